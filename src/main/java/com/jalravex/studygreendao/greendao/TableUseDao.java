/*
 * Maps TableUse objects to the Use table, whose numeric key _id is declared INTEGER PRIMARY KEY
 * and so is SQLite's rowid. id and time are primitive longs, bound and read without null checks,
 * while path and num are nullable text. After an insert the rowid SQLite reports is written back
 * into the entity as its id.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.TableUse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "Use".
*/
public class TableUseDao extends AbstractDao<TableUse, Long> {

    public static final String TABLENAME = "Use";

    /**
     * Properties of entity TableUse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */

    public static class Properties {
        /**
         * long.class rather than a wrapper, so the id held in the entity is never null; the column
         * is named _id.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        /**
         * The column name is lowercase num, unlike the uppercase names of the other columns, and
         * queries must use it as declared.
         */
        public final static Property Num = new Property(3, String.class, "num", false, "num");
    }


    /**
     * Both constructors hand the configuration to AbstractDao; the second also passes the
     * DaoSession.
     */
    public TableUseDao(DaoConfig config) {
        super(config);
    }
    
    public TableUseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an alias of SQLite's rowid; TIME is NOT NULL and always receives a value from a
        // primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"Use\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"TIME\" INTEGER NOT NULL ," + // 1: time
                "\"PATH\" TEXT," + // 2: path
                "\"num\" TEXT);"); // 3: num
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Use\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TableUse entity) {
        stmt.clearBindings();
        // Both longs are bound unconditionally, since primitives cannot be null.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTime());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TableUse entity) {
        stmt.clearBindings();
        // Same order and indexes as the DatabaseStatement overload; change both together.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getTime());
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }
 
        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(4, num);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Read without an isNull check because the key column is NOT NULL and the id is a
        // primitive.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TableUse readEntity(Cursor cursor, int offset) {
        // id and time are read directly; only path and num are checked for NULL.
        TableUse entity = new TableUse( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // num
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TableUse entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setTime(cursor.getLong(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNum(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TableUse entity, long rowId) {
        // Because _id aliases the rowid, the rowId from the insert is the new key: rowId 42 sets
        // id 42 on the entity and returns 42.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TableUse entity) {
        if(entity != null) {
            // getId gives a primitive long, boxed to Long here; only a null entity gives null.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TableUse entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets AbstractDao refill an existing entity through the three-argument readEntity.
        return true;
    }
    
}
