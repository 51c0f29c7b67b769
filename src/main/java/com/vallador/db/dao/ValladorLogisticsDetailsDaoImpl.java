/*
 * Reads the logistics detail rows for one order number, sn, from logistics_details with the number
 * bound; ValladorLogisticsInfoDaoImpl writes these rows.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorLogisticsDetailsBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorLogisticsDetailsDaoImpl extends BaseDaoImpl<ValladorLogisticsDetailsBean> {

    public ValladorLogisticsDetailsDaoImpl(Context context) {
        super(new DBHelper(context));
    }
    public List<ValladorLogisticsDetailsBean> getLogisticsByOrderID(String sn){
        return rawQuery("select * from logistics_details where sn = ? ",new String[]{sn});
    }
}
