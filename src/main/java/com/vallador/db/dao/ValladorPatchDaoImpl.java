/*
 * Stores one patch row per app version; getVersionPatchNo returns the stored patch version for a
 * version, or 0 when none is stored.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorPatchBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorPatchDaoImpl extends BaseDaoImpl<ValladorPatchBean> {

    public ValladorPatchDaoImpl(Context context) {
        super(new DBHelper(context));
    }

    public int getVersionPatchNo(String version){
       List<ValladorPatchBean> list = rawQuery("select * from patch where version = ? ", new String[]{version});

        return list.size()==0?0:list.get(0).getPatchVersion();
    }
    public void pullData(ValladorPatchBean data){
        // The version column is matched against versionName, and the row is updated if it exists
        // and inserted otherwise.
        boolean hasData = rawQuery("select * from patch where version = ? ", new String[]{data.getVersionName()}).size()>0;
        if (hasData) {
            update(data);
        } else {
            insert(data);
        }
    }
}
