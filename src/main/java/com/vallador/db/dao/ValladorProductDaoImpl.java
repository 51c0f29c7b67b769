/*
 * DAO for ValladorProductBean with no methods of its own; everything comes from BaseDaoImpl over a
 * DBHelper.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorProductBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

public class ValladorProductDaoImpl extends BaseDaoImpl<ValladorProductBean> {
    public ValladorProductDaoImpl(Context context) {
        super(new DBHelper(context));
    }
}
