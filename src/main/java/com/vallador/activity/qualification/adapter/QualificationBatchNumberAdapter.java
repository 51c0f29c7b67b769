/*
 * Binds each QualificationBatchNumberBean to a row showing its batch number. Tapping the row opens
 * QualificationDownLoadActivity with the construction-time type, the bean's images and that batch
 * number.
 */
package com.vallador.activity.qualification.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.qualification.QualificationDownLoadActivity;
import com.vallador.activity.qualification.model.QualificationBatchNumberBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.ClickFilter;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class QualificationBatchNumberAdapter extends CommonAdapter<QualificationBatchNumberBean> {

    private Context mContext;
    private String mType;

    public QualificationBatchNumberAdapter(Context context, String type, List<QualificationBatchNumberBean> data) {
        super(context, R.layout.adapter_qualification_batch_number, data);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, final QualificationBatchNumberBean qualificationBean, int position) {
        TextView tv_productName = (TextView) holder.getView(R.id.tv_productName);

        // An empty batch number is shown as empty text so a recycled row does not keep the
        // previous value.
        if (!StringHelper.isNull(qualificationBean.getBatchNos())) {
            tv_productName.setText("" + qualificationBean.getBatchNos());
        } else {
            tv_productName.setText("");
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A false result from ClickFilter.filter() only records the click for analytics.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The images are copied into a new list, and a null image list becomes an empty
                // one, so the next screen always receives a non-null list.
                ArrayList image = new ArrayList<>();
                if (qualificationBean.getImage() != null) {
                    image.addAll(qualificationBean.getImage());
                }
                QualificationDownLoadActivity.start(mContext, mType, image, qualificationBean.getBatchNos());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
