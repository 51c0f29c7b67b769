/*
 * Maps TableSportRecord objects to the SportRecord table, keyed by the text sportOrder in the
 * first column. Its columns match the Sport table's plus that key, but SPORT_DATE here is an
 * ordinary nullable column with no uniqueness, so many rows may share one date. Property ordinals,
 * CREATE TABLE order, statement parameters (ordinal + 1) and cursor positions (offset + ordinal)
 * must stay aligned. AbstractDao drives the class: bindValues on writes, readKey and readEntity on
 * reads, and getKey and hasKey to find an entity's identity.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableSportRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "SportRecord".
*/
public class TableSportRecordDao extends AbstractDao<TableSportRecord, String> {

    public static final String TABLENAME = "SportRecord";

    /**
     * Properties of entity TableSportRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */

    public static class Properties {
        /**
         * Ordinal 0 with the key flag set: the primary key is the first column here, whereas in
         * the Sport table the date at ordinal 1 is the key.
         */
        public final static Property SportOrder = new Property(0, String.class, "sportOrder", true, "SPORT_ORDER");
        public final static Property SportDate = new Property(1, String.class, "sportDate", false, "SPORT_DATE");
        /**
         * The field is spelled consumerID with capital ID, and the getter and setter calls below
         * use that spelling, so a rename must cover all of them.
         */
        public final static Property ConsumerID = new Property(2, String.class, "consumerID", false, "CONSUMER_ID");
        public final static Property WareAddress = new Property(3, String.class, "wareAddress", false, "WARE_ADDRESS");
        public final static Property Step = new Property(4, Integer.class, "step", false, "STEP");
        public final static Property Energy = new Property(5, Integer.class, "energy", false, "ENERGY");
        public final static Property Distance = new Property(6, Integer.class, "distance", false, "DISTANCE");
        public final static Property ActivityTime = new Property(7, Integer.class, "activityTime", false, "ACTIVITY_TIME");
        /**
         * Ordinal 8 maps to statement parameter 9 and cursor position offset+8.
         */
        public final static Property Update = new Property(8, Boolean.class, "update", false, "UPDATE");
    }


    /**
     * Both constructors pass configuration to AbstractDao; the second also supplies the
     * DaoSession.
     */
    public TableSportRecordDao(DaoConfig config) {
        super(config);
    }
    
    public TableSportRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept and no error is raised.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SPORT_ORDER is NOT NULL while every other column accepts NULL, so a record needs only
        // its key to be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"SportRecord\" (" + //
                "\"SPORT_ORDER\" TEXT PRIMARY KEY NOT NULL ," + // 0: sportOrder
                "\"SPORT_DATE\" TEXT," + // 1: sportDate
                "\"CONSUMER_ID\" TEXT," + // 2: consumerID
                "\"WARE_ADDRESS\" TEXT," + // 3: wareAddress
                "\"STEP\" INTEGER," + // 4: step
                "\"ENERGY\" INTEGER," + // 5: energy
                "\"DISTANCE\" INTEGER," + // 6: distance
                "\"ACTIVITY_TIME\" INTEGER," + // 7: activityTime
                "\"UPDATE\" INTEGER);"); // 8: update
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SportRecord\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableSportRecord entity) {
        // Reset first, so that a field skipped below because it is null binds NULL instead of
        // whatever an earlier entity left on the same statement.
        stmt.clearBindings();
 
        String sportOrder = entity.getSportOrder();
        if (sportOrder != null) {
            // The key goes to parameter 1, matching the first column; if sportOrder is null it
            // stays NULL and the NOT NULL constraint rejects the row.
            stmt.bindString(1, sportOrder);
        }
 
        String sportDate = entity.getSportDate();
        if (sportDate != null) {
            stmt.bindString(2, sportDate);
        }
 
        String consumerID = entity.getConsumerID();
        if (consumerID != null) {
            stmt.bindString(3, consumerID);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(4, wareAddress);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            // Integers widen to long for bindLong; a step of 1200 binds as 1200L at index 5.
            stmt.bindLong(5, step);
        }
 
        Integer energy = entity.getEnergy();
        if (energy != null) {
            stmt.bindLong(6, energy);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(7, distance);
        }
 
        Integer activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindLong(8, activityTime);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            // true binds 1 and false binds 0; a null Boolean is left NULL.
            stmt.bindLong(9, update ? 1L: 0L);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableSportRecord entity) {
        // Mirrors the DatabaseStatement overload on Android's SQLiteStatement; the two must keep
        // the same indexes.
        stmt.clearBindings();
 
        String sportOrder = entity.getSportOrder();
        if (sportOrder != null) {
            stmt.bindString(1, sportOrder);
        }
 
        String sportDate = entity.getSportDate();
        if (sportDate != null) {
            stmt.bindString(2, sportDate);
        }
 
        String consumerID = entity.getConsumerID();
        if (consumerID != null) {
            stmt.bindString(3, consumerID);
        }
 
        String wareAddress = entity.getWareAddress();
        if (wareAddress != null) {
            stmt.bindString(4, wareAddress);
        }
 
        Integer step = entity.getStep();
        if (step != null) {
            stmt.bindLong(5, step);
        }
 
        Integer energy = entity.getEnergy();
        if (energy != null) {
            stmt.bindLong(6, energy);
        }
 
        Integer distance = entity.getDistance();
        if (distance != null) {
            stmt.bindLong(7, distance);
        }
 
        Integer activityTime = entity.getActivityTime();
        if (activityTime != null) {
            stmt.bindLong(8, activityTime);
        }
 
        Boolean update = entity.getUpdate();
        if (update != null) {
            stmt.bindLong(9, update ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at column 0, so with offset 2 it is read from cursor position 2; a NULL
        // there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableSportRecord readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order; isNull checks turn NULL columns into null
        // wrappers rather than 0 or empty strings.
        TableSportRecord entity = new TableSportRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // sportOrder
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // sportDate
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // consumerID
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // wareAddress
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // step
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // energy
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // distance
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // activityTime
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0 // update
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableSportRecord entity, int offset) {
        // Overwrites every field of an existing entity from the row, with the same null handling
        // as the constructor path.
        entity.setSportOrder(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSportDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setConsumerID(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setWareAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStep(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setEnergy(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDistance(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setActivityTime(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        // A stored 0 reads as false and any other value, such as 1, as true.
        entity.setUpdate(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(TableSportRecord entity, long rowId) {
        // rowId is SQLite's internal row number, unrelated to the text key, so the entity's own
        // sportOrder is returned.
        return entity.getSportOrder();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(TableSportRecord entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getSportOrder();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableSportRecord entity) {
        // Dereferences the entity, so it must not be null; true once sportOrder is set.
        return entity.getSportOrder() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao load a row into an existing entity through the three-argument
        // readEntity.
        return true;
    }
    
}
