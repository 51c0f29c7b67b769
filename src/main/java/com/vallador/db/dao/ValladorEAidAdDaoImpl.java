/*
 * Keeps EAidAd rows grouped by the adPositionId column: removeByType deletes every row at that
 * position and getAidadByType reads them, taking the table name from the base DAO.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.EAidAd;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorEAidAdDaoImpl extends BaseDaoImpl<EAidAd> {

    public ValladorEAidAdDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    public void removeByType(String type){
        delete("adPositionId",type);
    }

    public List<EAidAd> getAidadByType(String type){
        return rawQuery("select * from "+getTableName()+" where adPositionId = ?",new String[]{type});
    }
}
