/*
 * DAO for ValladorReceiptAddrBean with no methods of its own; everything comes from BaseDaoImpl
 * over a DBHelper.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorReceiptAddrBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

public class ValladorReceiptAddrDaoImpl extends BaseDaoImpl<ValladorReceiptAddrBean> {

    public ValladorReceiptAddrDaoImpl(Context context) {
        super(new DBHelper(context));
    }
}
