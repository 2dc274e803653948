/*
 * Read by BaseDao: fillValues leaves out fields whose skip is true, and getIdValue picks the first
 * annotated field.
 */
package com.garradex.storage.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * skip为true的字段不写入数据库；带此注解的字段在更新时作为主键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface SkipValue {
	// This has no default, so every use must state it.
	public boolean skip();
}
