/*
 * Maps TableSport objects to rows of the Sport table for greenDAO, keyed by the text sportDate.
 * createTable and dropTable manage the schema. Four things share one column order: the Properties
 * ordinals, the CREATE TABLE columns, the statement parameters and the cursor positions. A column
 * at ordinal n is bound at parameter n+1 and read at offset+n. On writes AbstractDao calls a
 * bindValues overload, on reads it calls readKey or readEntity on a cursor at a row, so adding or
 * reordering a column means changing all four places together.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSport;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Sport".
*/
public class TableSportDao extends AbstractDao<TableSport, String> {

    /**
     * Must match the quoted table name in createTable and dropTable. The key is the String
     * sportDate, not an SQLite row id.
     */
    public static final String TABLENAME = "Sport";

    /**
     * Properties of entity TableSport.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */

    public static class Properties {
        /**
         * Ordinal 0 here means column 0 in createTable and cursor position offset+0; the fourth
         * argument flags the primary key, which only SportDate sets in this class.
         */
        public final static Property ConsumerId = new Property(0, String.class, "consumerId", false, "CONSUMER_ID");
        /**
         * The one property flagged as key; its String type matches the DAO's key type parameter.
         */
        public final static Property SportDate = new Property(1, String.class, "sportDate", true, "SPORT_DATE");
        public final static Property WareAddress = new Property(2, String.class, "wareAddress", false, "WARE_ADDRESS");
        /**
         * Integer rather than int, so a NULL column stays null in the entity instead of turning
         * into 0.
         */
        public final static Property Step = new Property(3, Integer.class, "step", false, "STEP");
        public final static Property Energy = new Property(4, Integer.class, "energy", false, "ENERGY");
        public final static Property Distance = new Property(5, Integer.class, "distance", false, "DISTANCE");
        public final static Property ActivityTime = new Property(6, Integer.class, "activityTime", false, "ACTIVITY_TIME");
        /**
         * SQLite has no boolean type, so this is kept in an INTEGER column as 0 or 1.
         */
        public final static Property Update = new Property(7, Boolean.class, "update", false, "UPDATE");
    }


    /**
     * Both constructors hand the configuration to AbstractDao; the second also passes the
     * DaoSession.
     */
    public TableSportDao(DaoConfig config) {
        super(config);
    }
    
    public TableSportDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of the statement
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every identifier is double-quoted, which lets the column UPDATE, an SQL keyword, serve
        // as a name.
        db.execSQL("CREATE TABLE " + constraint + "\"Sport\" (" + //
                "\"CONSUMER_ID\" TEXT," + // 0: consumerId
                "\"SPORT_DATE\" TEXT PRIMARY KEY NOT NULL ," + // 1: sportDate
                "\"WARE_ADDRESS\" TEXT," + // 2: wareAddress
                "\"STEP\" INTEGER," + // 3: step
                "\"ENERGY\" INTEGER," + // 4: energy
                "\"DISTANCE\" INTEGER," + // 5: distance
                "\"ACTIVITY_TIME\" INTEGER," + // 6: activityTime
                "\"UPDATE\" INTEGER);"); // 7: update
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Sport\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableSport entity) {
        // A statement can be reused across entities and SQLite keeps earlier bindings until
        // cleared, so clearing first makes each null field skipped below bind as NULL rather than
        // a previous entity's value.
        stmt.clearBindings();
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(1, consumerId);
        }
 
        String sportDate = entity.getSportDate();
        if (sportDate != null) {
            // Index 2 is the primary key. A null sportDate leaves it NULL, and the NOT NULL
            // constraint then rejects the insert.
            stmt.bindString(2, sportDate);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(3, wareAddress);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            // Parameters are 1-based, so step (ordinal 3) binds at index 4; the Integer unboxes
            // and widens to long, e.g. 1200 binds as 1200L.
            stmt.bindLong(4, step);
        }
 
        Integer energy = entity.getEnergy();
        if (energy != null) {
            stmt.bindLong(5, energy);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(6, distance);
        }
 
        Integer activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindLong(7, activityTime);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            // true binds 1 and false binds 0; a null Boolean is skipped and stays NULL.
            stmt.bindLong(8, update ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableSport entity) {
        // Same bindings as the DatabaseStatement overload but on Android's SQLiteStatement; both
        // must use identical indexes.
        stmt.clearBindings();
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(1, consumerId);
        }
 
        String sportDate = entity.getSportDate();
        if (sportDate != null) {
            stmt.bindString(2, sportDate);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(3, wareAddress);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(4, step);
        }
 
        Integer energy = entity.getEnergy();
        if (energy != null) {
            stmt.bindLong(5, energy);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(6, distance);
        }
 
        Integer activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindLong(7, activityTime);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(8, update ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. For example, offset 3 reads
        // the key from column 4 and update from column 10.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public TableSport readEntity(Cursor cursor, int offset) {
        // Arguments go to the constructor in column order, and each isNull check keeps a NULL
        // column as a null wrapper instead of 0 or an empty value.
        TableSport entity = new TableSport( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // consumerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sportDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wareAddress
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // step
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // energy
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // distance
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // activityTime
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0 // update
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableSport entity, int offset) {
        // Fills an existing entity in place with the same null handling as the constructor path,
        // for reloading an object already in memory.
        entity.setConsumerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSportDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWareAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStep(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setEnergy(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDistance(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setActivityTime(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        // Any nonzero stored value reads as true, so 1 gives true and 0 gives false.
        entity.setUpdate(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TableSport entity, long rowId) {
        // rowId is SQLite's internal row number, not this text key, so it is ignored and the
        // sportDate already on the entity is returned.
        return entity.getSportDate();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TableSport entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSportDate();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableSport entity) {
        // Unlike getKey this dereferences the entity, so it needs a non-null one; it is true as
        // soon as sportDate is set.
        return entity.getSportDate() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao load column values into an existing entity through the
        // three-argument readEntity.
        return true;
    }
    
}
