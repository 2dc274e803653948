/*
 * Maps annotated entity classes to rows of rrcc.db by reflection. @Table names the table, @Column
 * maps fields to columns, and @SkipValue marks fields left out of writes as well as the row id
 * field. A concrete subclass fixes M, and createEntity reads M from the generic superclass to
 * build an entity for each query row and for finding the table name. Writes copy field values as
 * text into ContentValues through fillValues, and reads copy cursor text back through
 * fillFromCursor. The database handle opened in the constructor is kept for the object's life.
 */
package com.garradex.storage.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garradex.storage.db.RrccDbHelper;
import com.garradex.storage.db.annotation.Column;
import com.garradex.storage.db.annotation.SkipValue;
import com.garradex.storage.db.annotation.Table;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 * @param <M> 实体类型
 */
public abstract class BaseDao<M> {
    protected SQLiteDatabase database;
    protected RrccDbHelper dbHelper;
    
    public static  String dbTag = "rrcc";

    public BaseDao(Context context) {
        dbHelper = new RrccDbHelper(context);
        // Opened once here and never closed by this class.
        database = dbHelper.getWritableDatabase();
    }

    
    /**从数据库中赋值到实体中
     */
    private void fillFromCursor(Cursor cursor, M instance) {
        Class<?> clazz = instance.getClass();
        // Only fields declared on the entity's own class are seen; inherited fields are not
        // mapped.
        for (Field f : clazz.getDeclaredFields()) {
            f.setAccessible(true);
            Column col = f.getAnnotation(Column.class);
            if (col != null) {
                String colName = col.name();
                // A @Column name missing from the cursor gives index -1 outside the try, so that
                // failure is not caught here. A narrower columns list must therefore still hold
                // every mapped column.
                String colValue = cursor.getString(cursor.getColumnIndex(colName));
                String name = f.getName();

                try {
                    // A field named id must accept an Integer; a null column makes Integer.valueOf
                    // throw, which is caught and leaves the field unset. Every other mapped field
                    // must be a String.
                    if (f.getName().equals("id")){
                        f.set(instance, Integer.valueOf(colValue));
                    }else{
                        f.set(instance, colValue);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 把实体值 赋予 数据库值操作类中
     */
    private void fillValues(M instance, ContentValues val) {
        Class<?> clazz = instance.getClass();
        for (Field f : clazz.getDeclaredFields()) {
            f.setAccessible(true);
            Column col = f.getAnnotation(Column.class);
            if (col != null) {
                String colName = col.name();
                SkipValue skip = f.getAnnotation(SkipValue.class);
                // Only skip=true excludes a field; a @SkipValue field with skip=false is written
                // like any other column.
                if (skip!= null) { //必须是有注解的
                    if (!skip.skip()) { //未标记跳过
                        try {
                            val.put(colName, f.get(instance).toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // A null field makes toString throw, and the catch drops that column, so
                        // it is left out rather than written as NULL.
                        val.put(colName, f.get(instance).toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 返回此类对应的表的名称
     */
    private String getTableName() {
        // Builds a throwaway entity just to read its class annotation, so each call costs one
        // reflective construction.
        M instance = createEntity();
        Table table = instance.getClass().getAnnotation(Table.class);
        if (table != null) {
            return table.name();
        }
        return null;
    }

    /**
     * 返回id的主键值
     */
    private Serializable getIdValue(M instance) {
        Class<?> clazz = instance.getClass();
        for (Field f : clazz.getDeclaredFields()) {
            f.setAccessible(true);
            SkipValue skip = f.getAnnotation(SkipValue.class); //获取ID字段
            // Returns the first @SkipValue field in reflection order, whatever its skip flag;
            // returns null when there is none.
            if (skip != null) { //必须是有注解的
                    try {
                        return (Serializable) f.get(instance);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        return null;
    }

    /**
     * 插入数据
     */
    public long insert(M instance){
        ContentValues val = new ContentValues();
        fillValues(instance, val);
        // Returns the new row id, or -1 when SQLite rejects the row.
        return database.insert(getTableName(), null, val);
    }
    
    /**
     * 生成一个实体
     */
    @SuppressWarnings("unchecked")
    public M createEntity(){
        M instance = null;
        // This works only when the direct superclass is BaseDao with a concrete type argument, as
        // in NoticeDao extends BaseDao<Notice>; a subclass of NoticeDao would fail this cast. M
        // also needs an accessible no-arg constructor, otherwise this returns null.
        Type gType = getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType)gType).getActualTypeArguments();
        Class<?> clazz = (Class<?>)types[0];
        try{
            instance =  (M)clazz.newInstance();
        }catch(Exception e){
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * 查询返回List，orderBy 不使用，固定按 time desc 排序
     * @return 返回结果
     */
    public List<M>queryEntities(String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit){
        List<M> result = new ArrayList<M>();
        // The cursor is closed in finally even if filling an entity throws.
        Cursor cursor = database.query(table, columns, selection, selectionArgs, groupBy, having, "time desc", limit);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    M instance = createEntity();
                    fillFromCursor(cursor, instance);
                    result.add(instance);
                }
            } finally {
                cursor.close();
            }
            return result;
        } 
        return result;
    }

    /**
     * 查询返回
     * @return 返回List
     */
    public List<M>queryEntitiesWhere(String[] columns, String selection, String[] selectionArgs, String limit){
        // The selection uses ? placeholders bound from selectionArgs, e.g. "isread = ?" with
        // {"1"}; a null selection returns every row.
        return queryEntities(getTableName(), columns, selection, selectionArgs, null, null, null, limit);
    }

    /**
     * 更新一条记录
     */
    public int update(M instance){
        ContentValues val = new ContentValues();
        fillValues(instance, val);
        // The id is matched against _id whatever column name its field maps to, and the number of
        // changed rows is returned. Columns whose field is null are left out of val, so they keep
        // their stored value.
        return database.update(getTableName(), val, "_id=?", new String[]{getIdValue(instance).toString()});
    }

}
