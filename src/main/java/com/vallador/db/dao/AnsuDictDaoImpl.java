/*
 * Looks up DictItem rows of one type in vallador_dict with the type bound as a parameter;
 * String.valueOf turns a null type into the text null.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.DictItem;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class AnsuDictDaoImpl extends BaseDaoImpl<DictItem> {
    public AnsuDictDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    public List<DictItem> query(String type){
        return rawQuery("select * from vallador_dict where type = ?",new String[]{String.valueOf(type)});
    }
}
