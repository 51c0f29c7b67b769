/*
 * Maps beans to SQLite rows by reflection. The constructor works out T from the subclass's generic
 * superclass, then caches the table name, the @Column fields and the key field, and every later
 * call works from that cached metadata. Writes go through toContentValues, which turns field
 * values into column values. Reads go through fromCursor, which builds a bean with its no-argument
 * constructor and fills its fields by column name. The key field decides both whether an insert
 * leaves the id to SQLite and which row update overwrites.
 */
package com.melvetix.db.dao.impl;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvetix.db.annotation.Column;
import com.melvetix.db.annotation.Id;
import com.melvetix.utils.TableHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Saves, finds and deletes beans of type T in the SQLite table that T's @Table names, one column
 * per @Column field. Subclasses name T: {@code class XDaoImpl extends BaseDaoImpl<X>}.
 */
public class BaseDaoImpl<T> {

    /**
     * The connection source: every method asks it for a readable or writable database at call time
     * instead of holding one.
     */
    private final SQLiteOpenHelper dbHelper;
    private final Class<T> clazz;
    private final String tableName;
    private final List<Field> columnFields;
    private final Field idField;

    @SuppressWarnings("unchecked")
    public BaseDaoImpl(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        Type type = getClass().getGenericSuperclass();
        // Walks up until it finds a parameterized superclass, so for YDaoImpl extends XDaoImpl,
        // where XDaoImpl extends BaseDaoImpl<X>, T still resolves to X.
        while (!(type instanceof ParameterizedType)) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        this.clazz = (Class<T>) ((ParameterizedType) type).getActualTypeArguments()[0];
        this.tableName = TableHelper.getTableName(clazz);
        this.columnFields = TableHelper.getColumnFields(clazz);
        Field key = null;
        // If several fields carry @Id, the last one in columnFields wins.
        for (Field field : columnFields) {
            if (field.isAnnotationPresent(Id.class)) {
                key = field;
            }
        }
        if (key == null) {
            // Without any @Id, the field whose column is named exactly "id" becomes the key;
            // update can use it, but it never counts as auto-assigned, because isAutoId requires
            // @Id.
            for (Field field : columnFields) {
                if ("id".equals(field.getAnnotation(Column.class).name())) {
                    key = field;
                }
            }
        }
        this.idField = key;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Adds the bean as a new row and returns its row id (-1 on failure). An @Id integer field that
     * is 0 is left to SQLite and then set to the new id.
     */
    public long insert(T object) {
        ContentValues values = toContentValues(object, true);
        long rowId = dbHelper.getWritableDatabase().insert(tableName, null, values);
        // The id is written back only for an auto key: an @Id int field holding 0 is left out of
        // the insert, SQLite returns row id 12, and the field becomes 12.
        if (rowId != -1 && isAutoId(object)) {
            setIdValue(object, rowId);
        }
        return rowId;
    }

    /**
     * Adds all beans in one transaction and returns how many rows were added.
     */
    public long inserts(List<T> list) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long count = 0;
        // All inserts share one transaction and are committed together; if any insert throws,
        // endTransaction runs without setTransactionSuccessful and every row of the batch is
        // rolled back.
        db.beginTransaction();
        try {
            for (T object : list) {
                // An insert that returns -1 does not stop the loop; it is just not counted, so the
                // result can be smaller than the list while the other rows are still committed.
                if (insert(object) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    /**
     * Writes the bean over the row with the same key (the @Id column, else the "id" column).
     */
    public void update(T object) {
        if (idField == null) {
            return;
        }
        // With forInsert false the key field is left out of the values, so the key column is never
        // changed, only matched in the where clause.
        ContentValues values = toContentValues(object, false);
        Object key = getFieldValue(idField, object);
        dbHelper.getWritableDatabase().update(tableName, values,
                idField.getAnnotation(Column.class).name() + " = ?", new String[]{toSqlString(key)});
    }

    /**
     * All rows of the table.
     */
    public List<T> find() {
        return rawQuery("select * from " + tableName, null);
    }

    /**
     * The rows that the query returns, read into beans.
     */
    public List<T> rawQuery(String sql, String[] selectionArgs) {
        List<T> list = new ArrayList<T>();
        // Beans come back in cursor order, and the finally closes the cursor even when fromCursor
        // throws.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean isExist(String sql, String[] selectionArgs) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            // Only the row count is checked, so any query that returns at least one row gives
            // true.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Deletes every row and returns how many went.
     */
    public int delete() {
        // A where clause of "1" matches every row and makes SQLite report how many rows it
        // deleted.
        return dbHelper.getWritableDatabase().delete(tableName, "1", null);
    }

    /**
     * Deletes the rows whose column holds the value and returns how many went.
     */
    public int delete(String column, String value) {
        // The value is bound to the ? placeholder, while column goes into the SQL text as given,
        // so it must be an existing column name.
        return dbHelper.getWritableDatabase().delete(tableName, column + " = ?", new String[]{value});
    }

    public void execSql(String sql, Object[] bindArgs) {
        // Picks the execSQL overload without arguments when bindArgs is null.
        if (bindArgs == null) {
            dbHelper.getWritableDatabase().execSQL(sql);
        } else {
            dbHelper.getWritableDatabase().execSQL(sql, bindArgs);
        }
    }

    private boolean isAutoId(T object) {
        // Only an integer field marked @Id counts as auto-assigned; a String key or the "id"
        // fallback field is always written as given.
        if (idField == null || !idField.isAnnotationPresent(Id.class) || !isIntegerType(idField.getType())) {
            return false;
        }
        Object value = getFieldValue(idField, object);
        // A boxed key that is still null counts as unassigned, and so does 0.
        return value == null || ((Number) value).longValue() == 0;
    }

    private ContentValues toContentValues(T object, boolean forInsert) {
        ContentValues values = new ContentValues();
        for (Field field : columnFields) {
            // The key is skipped on updates and on inserts where SQLite should pick it; a non-zero
            // @Id value is inserted as given.
            if (field == idField && (!forInsert || isAutoId(object))) {
                continue;
            }
            String column = field.getAnnotation(Column.class).name();
            Object value = getFieldValue(field, object);
            if (value == null) {
                values.putNull(column);
            } else if (value instanceof Boolean) {
                // Booleans and Dates become 1/0 and epoch milliseconds, matching what fromCursor
                // reads back.
                values.put(column, (Boolean) value ? 1 : 0);
            } else if (value instanceof Date) {
                values.put(column, ((Date) value).getTime());
            } else if (value instanceof Long || value instanceof Integer || value instanceof Short) {
                values.put(column, ((Number) value).longValue());
            } else if (value instanceof Double || value instanceof Float) {
                values.put(column, ((Number) value).doubleValue());
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else {
                // Any other value, BigDecimal included, is stored as text: a BigDecimal of 1E+3 is
                // stored as "1000" because toSqlString uses toPlainString.
                values.put(column, toSqlString(value));
            }
        }
        return values;
    }

    private T fromCursor(Cursor cursor) {
        try {
            // T needs a no-argument constructor, and setAccessible lets a private one be used.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Field field : columnFields) {
                int index = cursor.getColumnIndex(field.getAnnotation(Column.class).name());
                // A column the query did not select, or a NULL value, leaves the field at whatever
                // the constructor set.
                if (index == -1 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(object, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(object, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(object, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(object, cursor.getShort(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(object, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(object, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(object, cursor.getFloat(index));
                } else if (type == BigDecimal.class) {
                    // A BigDecimal is rebuilt from the text that toContentValues stored.
                    field.set(object, new BigDecimal(cursor.getString(index)));
                } else if (type == Date.class) {
                    field.set(object, new Date(cursor.getLong(index)));
                } else if (type == byte[].class) {
                    // A field of any type not handled above is left unset, without an error.
                    field.set(object, cursor.getBlob(index));
                }
            }
            return object;
        } catch (Exception e) {
            // Reflection failures, including a missing constructor, surface as an unchecked
            // exception naming the class and the table.
            throw new RuntimeException("Can't read a " + clazz.getName() + " from " + tableName, e);
        }
    }

    private static boolean isIntegerType(Class<?> type) {
        return type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class;
    }

    private static Object getFieldValue(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private void setIdValue(T object, long rowId) {
        try {
            Class<?> type = idField.getType();
            if (type == int.class || type == Integer.class) {
                // The row id is narrowed to the field's type and wraps once it exceeds that type's
                // range: row id 70000 put into a short field becomes 4464.
                idField.set(object, (int) rowId);
            } else if (type == short.class || type == Short.class) {
                idField.set(object, (short) rowId);
            } else {
                idField.set(object, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static String toSqlString(Object value) {
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof Boolean) {
            // Matches the 1/0 that toContentValues stores, so a boolean key compares equal to its
            // column.
            return (Boolean) value ? "1" : "0";
        }
        if (value instanceof Date) {
            return String.valueOf(((Date) value).getTime());
        }
        return String.valueOf(value);
    }
}
