/*
 * Reads every row of vallador_testbean as TestBean objects; the query binds no arguments, so null
 * is passed.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.TestBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorTestBeanImpl extends BaseDaoImpl<TestBean> {
    public ValladorTestBeanImpl(Context context) {
        super(new DBHelper(context));
    }

    public List<TestBean> query(){
        return rawQuery("select * from vallador_testbean",null);
    }
}
