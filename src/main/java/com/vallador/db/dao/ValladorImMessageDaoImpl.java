/*
 * Reads instant-message rows from vallador_im_message by sender id, either all of them or only the
 * last one.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.immodel.Message;
import com.vallador.db.util.DBHelper;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorImMessageDaoImpl extends BaseDaoImpl<Message> {

    public ValladorImMessageDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    public List<Message> query(String senderId){
        return rawQuery("select * from vallador_im_message where senderId = ?",new String[]{String.valueOf(senderId)});
    }
    public List<Message> queryLastMessage(String senderId){
        // The offset is the sender's row count minus one, so only the final row of the result
        // comes back. No ORDER BY is given, so that order is whatever SQLite returns.
        return rawQuery("select * from vallador_im_message where senderId = ? " +
                "limit 1 offset (select count(*) - 1  from vallador_im_message where senderId = ?)",
                new String[]{String.valueOf(senderId), String.valueOf(senderId)});
    }
}
