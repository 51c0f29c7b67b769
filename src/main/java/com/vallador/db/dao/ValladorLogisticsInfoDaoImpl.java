/*
 * Keeps one logistics header row per order number sn, together with its detail rows, which it
 * reads and writes through its own ValladorLogisticsDetailsDaoImpl.
 */
package com.vallador.db.dao;

import android.content.Context;

import com.vallador.db.util.DBHelper;
import com.vallador.model.ValladorLogisticsBean;
import com.vallador.model.ValladorLogisticsDetailsBean;
import com.melvetix.db.dao.impl.BaseDaoImpl;

import java.util.List;

public class ValladorLogisticsInfoDaoImpl extends BaseDaoImpl<ValladorLogisticsBean> {

    private ValladorLogisticsDetailsDaoImpl detailsDaoImpl;
    public ValladorLogisticsInfoDaoImpl(Context context) {
        super(new DBHelper(context));
        detailsDaoImpl = new ValladorLogisticsDetailsDaoImpl(context);
    }

    public ValladorLogisticsBean getLogisticsByOrderID(String sn){
        List<ValladorLogisticsBean> list = rawQuery("select * from logistics where sn = ? ", new String[]{sn});
        return list.size()>0?list.get(0):null;
    }
    public List<ValladorLogisticsDetailsBean> getLogisticsDetailsByOrderID(String sn){
        return detailsDaoImpl.getLogisticsByOrderID(sn);
    }

    /**
     * Updates the header when a row for this sn exists and inserts it otherwise. A null list
     * leaves the existing details alone. Any other list, even an empty one, replaces all details
     * for the sn, and each entry is stamped with the header's sn first.
     */
    public void insert(ValladorLogisticsBean object,List<ValladorLogisticsDetailsBean> list) {
        if(getLogisticsByOrderID(object.getSn())!=null){
            update(object);
        } else {
            super.insert(object);
        }
        if (list==null){
            return;
        }
        detailsDaoImpl.delete("sn", object.getSn());
        for (ValladorLogisticsDetailsBean bean:list){
            bean.setSn(object.getSn());
            detailsDaoImpl.insert(bean);
        }
    }
}
