/*
 * DAO for ValladorMciroBean rows; its update, find and insert overrides only call the base class,
 * so all behaviour comes from BaseDaoImpl over a DBHelper.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorMciroBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorMciroBeanDaoImpl extends BaseDaoImpl<ValladorMciroBean> {

    public ValladorMciroBeanDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    @Override
    public void update(ValladorMciroBean object) {
        super.update(object);
    }

    @Override
    public List<ValladorMciroBean> find() {
        return super.find();
    }

    @Override
    public long insert(ValladorMciroBean object) {
        return super.insert(object);
    }
}
