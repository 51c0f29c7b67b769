/*
 * Stores ValladorUserBean rows in vallador.db through BaseDaoImpl alone and adds no queries of its
 * own.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorUserBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

/**
 * The logged-in member (one row: login deletes the old one before it inserts).
 */
public class ValladorUserDaoImpl extends BaseDaoImpl<ValladorUserBean> {

    public ValladorUserDaoImpl(Context context) {
        super(new DBHelper(context));
    }
}
