/*
 * Stores TableSleep nightly records in the Sleep table through greenDAO's AbstractDao, keyed by
 * the sleepDate text, so each date holds at most one row whatever its consumerId or wareAddress.
 * The bindValues overloads copy the nine fields into parameters 1 to 9. They write nothing, and so
 * NULL, for null fields, and 0 or 1 for the Boolean update flag; the readEntity methods reverse
 * this from cursor columns offset to offset+8. The key is the first column, so readKey reads
 * offset + 0 and updateKeyAfterInsert ignores the SQLite row id. Ordinals, column order, bind
 * indexes and offsets must stay aligned.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSleep;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Sleep".
*/
public class TableSleepDao extends AbstractDao<TableSleep, String> {

    public static final String TABLENAME = "Sleep";

    /**
     * Properties of entity TableSleep.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag. The key is compared as exact text, so two strings
         * written differently are different keys.
         */
        public final static Property SleepDate = new Property(0, String.class, "sleepDate", true, "SLEEP_DATE");
        /**
         * An ordinary nullable column, not part of the key.
         */
        public final static Property ConsumerId = new Property(1, String.class, "consumerId", false, "CONSUMER_ID");
        public final static Property WareAddress = new Property(2, String.class, "wareAddress", false, "WARE_ADDRESS");
        public final static Property StartTime = new Property(3, String.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
        /**
         * Integer objects, so a missing duration or sleep amount stays null instead of reading
         * back as 0.
         */
        public final static Property Duration = new Property(5, Integer.class, "duration", false, "DURATION");
        public final static Property ShallowSleep = new Property(6, Integer.class, "shallowSleep", false, "SHALLOW_SLEEP");
        public final static Property DeepSleep = new Property(7, Integer.class, "deepSleep", false, "DEEP_SLEEP");
        /**
         * Stored in an INTEGER column as 0 or 1; null is kept as NULL.
         */
        public final static Property Update = new Property(8, Boolean.class, "update", false, "UPDATE");
    }


    public TableSleepDao(DaoConfig config) {
        super(config);
    }
    
    public TableSleepDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All names are quoted, so the keyword UPDATE works as the last column's name.
        db.execSQL("CREATE TABLE " + constraint + "\"Sleep\" (" + //
                "\"SLEEP_DATE\" TEXT PRIMARY KEY NOT NULL ," + // 0: sleepDate
                "\"CONSUMER_ID\" TEXT," + // 1: consumerId
                "\"WARE_ADDRESS\" TEXT," + // 2: wareAddress
                "\"START_TIME\" TEXT," + // 3: startTime
                "\"END_TIME\" TEXT," + // 4: endTime
                "\"DURATION\" INTEGER," + // 5: duration
                "\"SHALLOW_SLEEP\" INTEGER," + // 6: shallowSleep
                "\"DEEP_SLEEP\" INTEGER," + // 7: deepSleep
                "\"UPDATE\" INTEGER);"); // 8: update
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Sleep\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableSleep entity) {
        // After clearing, each skipped null field is NULL in the row; a null sleepDate breaks the
        // NOT NULL key and the write fails.
        stmt.clearBindings();
 
        String sleepDate = entity.getSleepDate();
        if (sleepDate != null) {
            stmt.bindString(1, sleepDate);
        }
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(2, consumerId);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(3, wareAddress);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        Integer shallowSleep = entity.getShallowSleep();
        if (shallowSleep != null) {
            stmt.bindLong(7, shallowSleep);
        }
 
        Integer deepSleep = entity.getDeepSleep();
        if (deepSleep != null) {
            stmt.bindLong(8, deepSleep);
        }
 
        // Example: update false binds 0 at parameter 9, and true binds 1.
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(9, update ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableSleep entity) {
        // Must match the DatabaseStatement overload parameter for parameter.
        stmt.clearBindings();
 
        String sleepDate = entity.getSleepDate();
        if (sleepDate != null) {
            stmt.bindString(1, sleepDate);
        }
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(2, consumerId);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(3, wareAddress);
        }
 
        String startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindString(4, startTime);
        }
 
        String endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindString(5, endTime);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(6, duration);
        }
 
        Integer shallowSleep = entity.getShallowSleep();
        if (shallowSleep != null) {
            stmt.bindLong(7, shallowSleep);
        }
 
        Integer deepSleep = entity.getDeepSleep();
        if (deepSleep != null) {
            stmt.bindLong(8, deepSleep);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(9, update ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, read as text or null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TableSleep readEntity(Cursor cursor, int offset) {
        // Arguments follow column order. update is read with getShort and compared to 0, so a
        // stored 1 becomes true and 0 becomes false, while NULL stays null.
        TableSleep entity = new TableSleep( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sleepDate
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // consumerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wareAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // duration
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // shallowSleep
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // deepSleep
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // update
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableSleep entity, int offset) {
        // Overwrites every field of the given entity in place, the sleepDate key included.
        entity.setSleepDate(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setConsumerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWareAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStartTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setShallowSleep(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDeepSleep(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUpdate(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    @Override
    protected final String updateKeyAfterInsert(TableSleep entity, long rowId) {
        // sleepDate is the key, so the rowId SQLite reports is discarded and the entity is
        // unchanged.
        return entity.getSleepDate();
    }
    
    @Override
    public String getKey(TableSleep entity) {
        if(entity != null) {
            return entity.getSleepDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableSleep entity) {
        // A null sleepDate means the record has no key; the entity must not be null.
        return entity.getSleepDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True allows AbstractDao to issue UPDATE statements for these entities by their sleepDate
        // key.
        return true;
    }
    
}
