/*
 * Persists ImMsgBean messages in the ImMsg table through greenDAO's AbstractDao, keyed by an
 * autoincrementing integer _id. bindValues copies the eleven fields into statement parameters 1 to
 * 11 in column order. readEntity builds or refills a bean from cursor columns offset to offset+10,
 * and updateKeyAfterInsert writes the row id SQLite assigns back into the bean. The four primitive
 * fields are always bound and declared NOT NULL, while object fields turn a Java null into SQL
 * NULL and back. Property ordinals, column order, bind indexes and cursor offsets must move
 * together.
 */
package com.jalravex.studygreendao.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bluetooth.bluetoothdemo.data.dataBase.model.ImMsgBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ImMsg".
*/
public class ImMsgBeanDao extends AbstractDao<ImMsgBean, Long> {

    public static final String TABLENAME = "ImMsg";

    /**
     * Properties of entity ImMsgBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long rather than long, so a bean that has no id yet can be told apart from a stored one;
         * bindValues and hasKey both depend on that null.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long: it is never null, so readEntity reads it without an isNull check and
         * bindValues always binds it.
         */
        public final static Property MsgCode = new Property(1, long.class, "msgCode", false, "MSG_CODE");
        public final static Property ReceiveUid = new Property(2, String.class, "receiveUid", false, "RECEIVE_UID");
        public final static Property FromUid = new Property(3, String.class, "fromUid", false, "FROM_UID");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
        public final static Property ContentType = new Property(5, int.class, "contentType", false, "CONTENT_TYPE");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        public final static Property MsgContent = new Property(7, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property Dt = new Property(8, long.class, "dt", false, "DT");
        public final static Property UserName = new Property(9, String.class, "userName", false, "USER_NAME");
        public final static Property Portrait = new Property(10, String.class, "portrait", false, "PORTRAIT");
    }


    public ImMsgBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ImMsgBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite pick ids above any ever used in this table, so an id freed by
        // a delete is not handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"ImMsg\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"MSG_CODE\" INTEGER NOT NULL ," + // 1: msgCode
                "\"RECEIVE_UID\" TEXT," + // 2: receiveUid
                "\"FROM_UID\" TEXT," + // 3: fromUid
                "\"TYPE\" INTEGER NOT NULL ," + // 4: type
                "\"CONTENT_TYPE\" INTEGER NOT NULL ," + // 5: contentType
                "\"CONTENT\" TEXT," + // 6: content
                "\"MSG_CONTENT\" TEXT," + // 7: msgContent
                "\"DT\" INTEGER NOT NULL ," + // 8: dt
                "\"USER_NAME\" TEXT," + // 9: userName
                "\"PORTRAIT\" TEXT);"); // 10: portrait
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ImMsg\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ImMsgBean entity) {
        // After clearing, an unbound parameter is NULL. A null id therefore lets SQLite assign the
        // next _id, and null text fields are stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // msgCode, type, contentType and dt are primitives and are always bound, matching their
        // NOT NULL columns; a value of 0 is stored as 0, not as NULL.
        stmt.bindLong(2, entity.getMsgCode());
 
        String receiveUid = entity.getReceiveUid();
        if (receiveUid != null) {
            stmt.bindString(3, receiveUid);
        }
 
        String fromUid = entity.getFromUid();
        if (fromUid != null) {
            stmt.bindString(4, fromUid);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getContentType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(8, msgContent);
        }
        stmt.bindLong(9, entity.getDt());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(11, portrait);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ImMsgBean entity) {
        // Same parameter layout as the DatabaseStatement overload; a column added to one must be
        // added to the other.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getMsgCode());
 
        String receiveUid = entity.getReceiveUid();
        if (receiveUid != null) {
            stmt.bindString(3, receiveUid);
        }
 
        String fromUid = entity.getFromUid();
        if (fromUid != null) {
            stmt.bindString(4, fromUid);
        }
        stmt.bindLong(5, entity.getType());
        stmt.bindLong(6, entity.getContentType());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
 
        String msgContent = entity.getMsgContent();
        if (msgContent != null) {
            stmt.bindString(8, msgContent);
        }
        stmt.bindLong(9, entity.getDt());
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(10, userName);
        }
 
        String portrait = entity.getPortrait();
        if (portrait != null) {
            stmt.bindString(11, portrait);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column of the entity's block, so only offset + 0 is read, and
        // SQL NULL becomes a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ImMsgBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Primitive columns are read without an isNull
        // check because the schema declares them NOT NULL.
        ImMsgBean entity = new ImMsgBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // msgCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // receiveUid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fromUid
            cursor.getInt(offset + 4), // type
            cursor.getInt(offset + 5), // contentType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // msgContent
            cursor.getLong(offset + 8), // dt
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userName
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // portrait
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ImMsgBean entity, int offset) {
        // Refills an existing bean in place, overwriting every field including the id, so the same
        // object can be reused for a different row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMsgCode(cursor.getLong(offset + 1));
        entity.setReceiveUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setFromUid(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
        entity.setContentType(cursor.getInt(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMsgContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setDt(cursor.getLong(offset + 8));
        entity.setUserName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPortrait(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ImMsgBean entity, long rowId) {
        // Example: a bean saved with a null id gets row 42 from SQLite; this sets its id to 42 and
        // returns 42 as the key AbstractDao tracks it by.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ImMsgBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ImMsgBean entity) {
        // A null id means the bean has not been stored yet; the entity itself must not be null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
