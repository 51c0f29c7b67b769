/*
 * Holds the column name BaseDaoImpl uses for a field when writing and reading rows; runtime
 * retention lets reflection see it.
 */
package com.melvetix.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The SQLite column that holds a bean field (see BaseDaoImpl).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String name();
}
