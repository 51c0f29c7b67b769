/*
 * Reads and updates news messages in vallador_news, where status 0 means unread and 1 means read.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.MessageBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorMessageDaoImpl extends BaseDaoImpl<MessageBean> {

    public ValladorMessageDaoImpl(Context context) {
        super(new DBHelper(context));
    }


    /**
     * Deletes the stored message with that id.
     */
    public int delete(String id) {
        return delete("id", id);
    }

    /**
     * Counts by loading every unread row and taking the size of the list.
     */
    public int getNoReadMessageSize(){
        return rawQuery("select * from vallador_news where status = 0 ",null).size();
    }

    /**
     * Does nothing when no unread row has this nId, so marking an already read message again has
     * no effect.
     */
    public void updateNewsStatus(String nId) {
        MessageBean messageBean = getNewItemByUid(nId);
        if (messageBean==null)return;
        messageBean.setStatus("1");
        update(messageBean);
    }
    /**
     * Matches the nId column and only unread rows, returning the first match or null.
     */
    public MessageBean getNewItemByUid(String uid){
        List<MessageBean> messageBeans = rawQuery("select * from vallador_news where nId = ? and status = 0 ", new String[]{uid});
        return messageBeans.size()>0?messageBeans.get(0):null;
    }
}
