/*
 * Lists QR code entries as one line of text per row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class ExperienceProductRealAapter extends CommonAdapter<QRcodeInfo> {
    private List<QRcodeInfo> mDatas;

    public ExperienceProductRealAapter(Context context, List<QRcodeInfo> datas) {
        super(context, datas,R.layout.item_experience_product_real);
        mDatas=datas;
    }

    @Override
    public void convert(ViewHolder viewHolder, int position, QRcodeInfo item) {
        TextView textViewNo= (TextView) viewHolder.getView(R.id.tv_product_name);
        // The text joins the name, a literal "1", the unit and the id, so name "Kit", unit "box"
        // and id 7 give "Kit1box7".
        textViewNo.setText(item.getProName()+"1"+item.getUnit()+item.getId());
    }
}
