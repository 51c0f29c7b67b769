/*
 * Stores TableCalendar day records in the Calendar table through greenDAO's AbstractDao, keyed by
 * the DATE text column rather than by consumerId or a row id. Every field except the date is
 * optional: object fields become SQL NULL when null and become null again when read, and the
 * Boolean update flag is kept as 0 or 1. The key is the sixth column, so readKey reads offset + 5
 * and updateKeyAfterInsert ignores the SQLite row id. Property ordinals, CREATE TABLE order, bind
 * indexes and cursor offsets must stay in step.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableCalendar;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Calendar".
*/
public class TableCalendarDao extends AbstractDao<TableCalendar, String> {

    public static final String TABLENAME = "Calendar";

    /**
     * Properties of entity TableCalendar.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * consumerId is not the key, only an ordinary nullable column, so rows for different
         * consumers on the same date share one key.
         */
        public final static Property ConsumerId = new Property(0, String.class, "consumerId", false, "CONSUMER_ID");
        public final static Property IsMenstruation = new Property(1, Integer.class, "isMenstruation", false, "IS_MENSTRUATION");
        public final static Property Dysmenorrhea = new Property(2, Integer.class, "dysmenorrhea", false, "DYSMENORRHEA");
        public final static Property HaveSex = new Property(3, String.class, "haveSex", false, "HAVE_SEX");
        public final static Property Habit = new Property(4, String.class, "habit", false, "HABIT");
        /**
         * Ordinal 5 with the primary-key flag. The key is whatever string date holds, so two
         * records with the same date text are one row.
         */
        public final static Property Date = new Property(5, String.class, "date", true, "DATE");
        public final static Property Uncomfortable = new Property(6, String.class, "uncomfortable", false, "UNCOMFORTABLE");
        /**
         * A Boolean object, so update has three states: null, false and true, stored in the
         * database as NULL, 0 and 1.
         */
        public final static Property Update = new Property(7, Boolean.class, "update", false, "UPDATE");
        public final static Property Liuliang = new Property(8, Integer.class, "liuliang", false, "LIULIANG");
        public final static Property IsLove = new Property(9, Integer.class, "isLove", false, "IS_LOVE");
    }


    public TableCalendarDao(DaoConfig config) {
        super(config);
    }
    
    public TableCalendarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every name is quoted, which lets the SQL keyword UPDATE serve as a column name.
        db.execSQL("CREATE TABLE " + constraint + "\"Calendar\" (" + //
                "\"CONSUMER_ID\" TEXT," + // 0: consumerId
                "\"IS_MENSTRUATION\" INTEGER," + // 1: isMenstruation
                "\"DYSMENORRHEA\" INTEGER," + // 2: dysmenorrhea
                "\"HAVE_SEX\" TEXT," + // 3: haveSex
                "\"HABIT\" TEXT," + // 4: habit
                "\"DATE\" TEXT PRIMARY KEY NOT NULL ," + // 5: date
                "\"UNCOMFORTABLE\" TEXT," + // 6: uncomfortable
                "\"UPDATE\" INTEGER," + // 7: update
                "\"LIULIANG\" INTEGER," + // 8: liuliang
                "\"IS_LOVE\" INTEGER);"); // 9: isLove
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Calendar\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableCalendar entity) {
        // With bindings cleared, a null field leaves its parameter NULL; a null date then violates
        // the NOT NULL key and the write fails.
        stmt.clearBindings();
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(1, consumerId);
        }
 
        Integer isMenstruation = entity.getIsMenstruation();
        if (isMenstruation != null) {
            stmt.bindLong(2, isMenstruation);
        }
 
        Integer dysmenorrhea = entity.getDysmenorrhea();
        if (dysmenorrhea != null) {
            stmt.bindLong(3, dysmenorrhea);
        }
 
        String haveSex = entity.getHaveSex();
        if (haveSex != null) {
            stmt.bindString(4, haveSex);
        }
 
        String habit = entity.getHabit();
        if (habit != null) {
            stmt.bindString(5, habit);
        }
 
        // The key is bound at parameter 6, in its column position, not first.
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String uncomfortable = entity.getUncomfortable();
        if (uncomfortable != null) {
            stmt.bindString(7, uncomfortable);
        }
 
        // Example: update true binds 1, false binds 0, and null binds nothing, so the column is
        // stored as NULL.
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(8, update ? 1L: 0L);
        }
 
        Integer liuliang = entity.getLiuliang();
        if (liuliang != null) {
            stmt.bindLong(9, liuliang);
        }
 
        Integer isLove = entity.getIsLove();
        if (isLove != null) {
            stmt.bindLong(10, isLove);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableCalendar entity) {
        // Keep in step with the DatabaseStatement overload; AbstractDao chooses the overload that
        // matches its statement.
        stmt.clearBindings();
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(1, consumerId);
        }
 
        Integer isMenstruation = entity.getIsMenstruation();
        if (isMenstruation != null) {
            stmt.bindLong(2, isMenstruation);
        }
 
        Integer dysmenorrhea = entity.getDysmenorrhea();
        if (dysmenorrhea != null) {
            stmt.bindLong(3, dysmenorrhea);
        }
 
        String haveSex = entity.getHaveSex();
        if (haveSex != null) {
            stmt.bindString(4, haveSex);
        }
 
        String habit = entity.getHabit();
        if (habit != null) {
            stmt.bindString(5, habit);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(6, date);
        }
 
        String uncomfortable = entity.getUncomfortable();
        if (uncomfortable != null) {
            stmt.bindString(7, uncomfortable);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(8, update ? 1L: 0L);
        }
 
        Integer liuliang = entity.getLiuliang();
        if (liuliang != null) {
            stmt.bindLong(9, liuliang);
        }
 
        Integer isLove = entity.getIsLove();
        if (isLove != null) {
            stmt.bindLong(10, isLove);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key from offset + 5 because DATE is the sixth column of the entity's block.
        return cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
    }    

    @Override
    public TableCalendar readEntity(Cursor cursor, int offset) {
        // Nullable integer columns become null Integers rather than 0, so a missing value stays
        // distinct from zero. The update column is read with getShort and compared to 0, so a
        // stored 1 maps back to true and 0 to false.
        TableCalendar entity = new TableCalendar( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // consumerId
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // isMenstruation
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // dysmenorrhea
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // haveSex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // habit
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // date
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // uncomfortable
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // update
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // liuliang
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9) // isLove
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableCalendar entity, int offset) {
        entity.setConsumerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setIsMenstruation(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setDysmenorrhea(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setHaveSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHabit(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUncomfortable(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Uses the same 0/1-to-Boolean conversion as the constructor form. The existing entity is
        // overwritten field by field, including its date key.
        entity.setUpdate(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setLiuliang(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsLove(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TableCalendar entity, long rowId) {
        // The date is the key, so the row id SQLite returns is discarded and the entity keeps its
        // date.
        return entity.getDate();
    }
    
    @Override
    public String getKey(TableCalendar entity) {
        if(entity != null) {
            return entity.getDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableCalendar entity) {
        // A null date means the entity has no key; the entity itself must be non-null.
        return entity.getDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run updates on these entities by their date key.
        return true;
    }
    
}
