/*
 * Maps TableWarm objects to rows of the SQLite table "Warm" for greenDAO's AbstractDao, keyed by a
 * Long in the "_id" column. createTable and dropTable manage the schema. The two bindValues
 * overloads turn an entity into bound statement parameters for writes, and the readEntity methods
 * and readKey turn cursor columns back into objects. Everything here shares one column order:
 * property ordinal n is column n in the CREATE statement, bind index n + 1, and cursor column
 * offset + n, so adding or moving a column means changing all of them together. Dates are stored
 * as epoch milliseconds and booleans as 1 or 0.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableWarm;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Warm".
*/
public class TableWarmDao extends AbstractDao<TableWarm, Long> {

    public static final String TABLENAME = "Warm";

    /**
     * Properties of entity TableWarm.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark this as the primary key, and its column is "_id" rather
         * than "ID", matching the CREATE statement.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ConsumerId = new Property(1, String.class, "consumerId", false, "CONSUMER_ID");
        public final static Property WareAddress = new Property(2, String.class, "wareAddress", false, "WARE_ADDRESS");
        public final static Property Temperature = new Property(3, Integer.class, "temperature", false, "TEMPERATURE");
        public final static Property Duration = new Property(4, Integer.class, "duration", false, "DURATION");
        public final static Property StartTime = new Property(5, java.util.Date.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(6, java.util.Date.class, "endTime", false, "END_TIME");
        /**
         * The column name UPDATE is an SQL keyword, which is why every statement here puts column
         * names in double quotes.
         */
        public final static Property Update = new Property(7, Boolean.class, "update", false, "UPDATE");
    }


    public TableWarmDao(DaoConfig config) {
        super(config);
    }
    
    public TableWarmDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "Warm" (...), so
        // running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" as INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite pick the id when none is bound,
        // and updateKeyAfterInsert copies the id it picks back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"Warm\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"CONSUMER_ID\" TEXT," + // 1: consumerId
                "\"WARE_ADDRESS\" TEXT," + // 2: wareAddress
                "\"TEMPERATURE\" INTEGER," + // 3: temperature
                "\"DURATION\" INTEGER," + // 4: duration
                "\"START_TIME\" INTEGER," + // 5: startTime
                "\"END_TIME\" INTEGER," + // 6: endTime
                "\"UPDATE\" INTEGER);"); // 7: update
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Warm\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableWarm entity) {
        // Clearing first matters because the statement is reused: a null field is simply not
        // bound, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are one-based, so property ordinal 0 goes to index 1 and every later
            // column is its ordinal plus one.
            stmt.bindLong(1, id);
        }
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(2, consumerId);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(3, wareAddress);
        }
 
        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(4, temperature);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // A Date is stored as its getTime() value in milliseconds since the epoch, and
            // readEntity rebuilds it with new Date(long), so the round trip keeps millisecond
            // precision.
            stmt.bindLong(6, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            // true is stored as 1 and false as 0, and readEntity treats any non-zero value as
            // true.
            stmt.bindLong(8, update ? 1L: 0L);
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but for a raw Android SQLiteStatement;
     * the two must stay in step, or rows written through one path would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TableWarm entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(2, consumerId);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(3, wareAddress);
        }
 
        Integer temperature = entity.getTemperature();
        if (temperature != null) {
            stmt.bindLong(4, temperature);
        }
 
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(5, duration);
        }
 
        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(6, startTime.getTime());
        }
 
        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(7, endTime.getTime());
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(8, update ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset; offset is
        // non-zero when the cursor holds another table's columns before this one.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TableWarm readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getLong or getInt on a NULL column
        // returns 0, which would turn a missing value into a real one; for example, a NULL
        // TEMPERATURE stays null instead of becoming 0.
        TableWarm entity = new TableWarm( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // consumerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wareAddress
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // temperature
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // duration
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // startTime
            cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)), // endTime
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // update
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableWarm entity, int offset) {
        // Refills an existing object in place with the same column-to-field mapping as the
        // constructor form, overwriting every field, including ones that are now null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setConsumerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWareAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemperature(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDuration(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setStartTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setEndTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
        entity.setUpdate(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TableWarm entity, long rowId) {
        // Copies the row id SQLite assigned back into the entity, so after an insert with a null
        // id the object carries the same key as its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TableWarm entity) {
        // A null entity gives a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableWarm entity) {
        // Unlike getKey, this reads the id without a null check, so the entity passed in must not
        // be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true declares TableWarm objects mutable, which is what lets the in-place
        // readEntity refresh an existing instance.
        return true;
    }
    
}
