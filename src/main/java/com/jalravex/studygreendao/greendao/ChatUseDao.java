/*
 * Maps ChatUse objects to rows of the ChatUse table for greenDAO's AbstractDao, keyed by the text
 * ID column. createTable and dropTable manage the schema. The two bindValues overloads write an
 * entity's fields into statement parameters in column order, and readKey and readEntity read them
 * back from a cursor starting at a given column offset. Property ordinals, CREATE TABLE column
 * order, bind indexes minus one and cursor offsets must all stay aligned.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ChatUse;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ChatUse".
*/
public class ChatUseDao extends AbstractDao<ChatUse, String> {

    public static final String TABLENAME = "ChatUse";

    /**
     * Properties of entity ChatUse.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark id as the primary key; the ordinal must equal the
         * column's position in createTable.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
    }


    public ChatUseDao(DaoConfig config) {
        super(config);
    }
    
    public ChatUseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ChatUse\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"PHONE\" TEXT);"); // 1: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ChatUse\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatUse entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite stores as
        // NULL; a null id therefore violates the NOT NULL primary key and the write fails.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatUse entity) {
        // Must bind the same indexes as the DatabaseStatement overload above, because AbstractDao
        // picks whichever overload matches the statement it holds.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(2, phone);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChatUse readEntity(Cursor cursor, int offset) {
        ChatUse entity = new ChatUse( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // phone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChatUse entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPhone(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChatUse entity, long rowId) {
        // The key is the caller-supplied id, so the SQLite rowId is ignored and the entity is left
        // unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(ChatUse entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatUse entity) {
        // Dereferences entity directly, so unlike getKey it needs a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
