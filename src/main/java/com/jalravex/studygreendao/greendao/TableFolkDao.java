/*
 * Persists TableFolk records in the Folk table through greenDAO's AbstractDao, using consumerId as
 * the text primary key, so one consumer has at most one row. Both bindValues overloads write
 * consumerId, name and header to parameters 1 to 3. The readEntity methods read them back from
 * cursor columns offset to offset+2, turning SQL NULL into null. Ordinals, column order, bind
 * indexes and offsets must be changed together.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableFolk;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Folk".
*/
public class TableFolkDao extends AbstractDao<TableFolk, String> {

    public static final String TABLENAME = "Folk";

    /**
     * Properties of entity TableFolk.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag; the text value itself is the key, and no row id is
         * involved.
         */
        public final static Property ConsumerId = new Property(0, String.class, "consumerId", true, "CONSUMER_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Header = new Property(2, String.class, "header", false, "HEADER");
    }


    public TableFolkDao(DaoConfig config) {
        super(config);
    }
    
    public TableFolkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS prefix is added only when ifNotExists is true; otherwise creating over
        // an existing table fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Folk\" (" + //
                "\"CONSUMER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: consumerId
                "\"NAME\" TEXT," + // 1: name
                "\"HEADER\" TEXT);"); // 2: header
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table is an error; with true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Folk\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableFolk entity) {
        // Unbound parameters are NULL after clearing. A null consumerId therefore fails the NOT
        // NULL key constraint, while a null name or header is stored as NULL.
        stmt.clearBindings();
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(1, consumerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableFolk entity) {
        // Binds exactly as the DatabaseStatement overload does; both must change together.
        stmt.clearBindings();
 
        String consumerId = entity.getConsumerId();
        if (consumerId != null) {
            stmt.bindString(1, consumerId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String header = entity.getHeader();
        if (header != null) {
            stmt.bindString(3, header);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public TableFolk readEntity(Cursor cursor, int offset) {
        TableFolk entity = new TableFolk( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // consumerId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // header
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TableFolk entity, int offset) {
        // Overwrites every field of the given entity, the key included.
        entity.setConsumerId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeader(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(TableFolk entity, long rowId) {
        // Returns the existing consumerId and discards rowId, because SQLite does not assign this
        // key.
        return entity.getConsumerId();
    }
    
    @Override
    public String getKey(TableFolk entity) {
        if(entity != null) {
            return entity.getConsumerId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableFolk entity) {
        // Requires a non-null entity; a null consumerId means it has no key yet.
        return entity.getConsumerId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
