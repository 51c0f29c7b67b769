/*
 * Checks whether a vallador_check row with the given token already exists, through the base DAO's
 * isExist with the token bound.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorCheckBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

public class ValladorCheckDaoImpl extends BaseDaoImpl<ValladorCheckBean> {

    public ValladorCheckDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    public boolean isExists(String token){
        return isExist("select * from vallador_check where token=?",new String[]{token});
    }
}
