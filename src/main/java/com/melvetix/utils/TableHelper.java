/*
 * Builds SQLite schema from annotated bean classes by reflection: getColumnFields collects the
 * @Column fields of the class chain, getSqlType maps each Java type to a SQLite type, and
 * createTablesByClasses joins them into a CREATE TABLE statement. The table name comes from
 * @Table, or else the simple class name.
 */
package com.melvetix.utils;

import android.database.sqlite.SQLiteDatabase;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Id;
import com.melvetix.db.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Tables of the beans that carry @Table, with one column per @Column field (fields of super
 * classes included).
 */
public class TableHelper {

    /**
     * Creates the table of each class if it does not exist yet (the database helper's onCreate
     * calls this).
     */
    public static void createTablesByClasses(SQLiteDatabase db, Class<?>... classes) {
        for (Class<?> clazz : classes) {
            // IF NOT EXISTS leaves an existing table as it is, so fields added later do not become
            // columns. E.g. class User without @Table, with @Id int "id" and String "name", gives
            // "CREATE TABLE IF NOT EXISTS User (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)".
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(getTableName(clazz)).append(" (");
            List<Field> fields = getColumnFields(clazz);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(field.getAnnotation(Column.class).name()).append(' ').append(getSqlType(field.getType()));
                if (field.isAnnotationPresent(Id.class)) {
                    // SQLite allows AUTOINCREMENT only on an INTEGER PRIMARY KEY, so other id
                    // types get a plain primary key.
                    sql.append(isInteger(field.getType()) ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
            }
            sql.append(")");
            db.execSQL(sql.toString());
        }
    }

    /**
     * Empties the table of each class.
     */
    public static void deleteTableByClasses(SQLiteDatabase db, Class<?>... classes) {
        for (Class<?> clazz : classes) {
            // A null where clause deletes every row, but the table itself stays.
            db.delete(getTableName(clazz), null, null);
        }
    }

    public static String getTableName(Class<?> clazz) {
        Table table = clazz.getAnnotation(Table.class);
        return table != null ? table.name() : clazz.getSimpleName();
    }

    /**
     * The @Column fields of the class and its super classes, made accessible.
     */
    public static List<Field> getColumnFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<Field>();
        // The class's own fields come before those of its super classes; the walk stops at Object.
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Static fields are skipped even when annotated.
                if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                    // Made accessible so private fields can be read and written through the
                    // returned Field objects.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static boolean isInteger(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class;
    }

    private static String getSqlType(Class<?> type) {
        // SQLite has no boolean or date type, so booleans and dates are stored as INTEGER. Any
        // type not listed, such as String, char or byte, becomes TEXT.
        if (isInteger(type) || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }
}
