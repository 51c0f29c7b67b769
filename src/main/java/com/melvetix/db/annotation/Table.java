/*
 * Holds the table name for a bean class; runtime retention lets reflection read it when a DAO is
 * built.
 */
package com.melvetix.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The SQLite table that holds a bean class (see BaseDaoImpl).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name();
}
