/*
 * Persists Care beans in vallador.db through BaseDaoImpl's generic operations; each DAO opens its
 * own DBHelper.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.Care;
import com.melvetix.db.dao.impl.BaseDaoImpl;

/**
 * The customers' care records kept for offline use.
 */
public class CareDaoImpl extends BaseDaoImpl<Care> {

    public CareDaoImpl(Context context) {
        super(new DBHelper(context));
    }
}
