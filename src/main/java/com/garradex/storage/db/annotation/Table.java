/*
 * BaseDao.getTableName reads this from the entity class at runtime; an entity without it gives a
 * null table name.
 */
package com.garradex.storage.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 数据库操作，操作的表名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface Table {
	public String name();
}
