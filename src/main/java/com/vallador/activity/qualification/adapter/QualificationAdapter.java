/*
 * Binds each QualificationBean to a row showing its product image and name. Tapping the row opens
 * QualificationNumberListActivity with the bean's batch numbers as a JSON string and the type
 * given at construction.
 */
package com.vallador.activity.qualification.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.qualification.QualificationNumberListActivity;
import com.vallador.activity.qualification.model.QualificationBean;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.melvetix.utils.ClickFilter;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class QualificationAdapter extends CommonAdapter<QualificationBean> {

    private Context mContext;
    /**
     * One Gson instance serves every row; it only turns a bean's batch-number list into the JSON
     * string handed to the next screen.
     */
    private Gson gson = new Gson();
    private String mType;

    public QualificationAdapter(Context context, List<QualificationBean> data, String type) {
        super(context, R.layout.adapter_qualification, data);
        mContext = context;
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, final QualificationBean qualificationBean, int position) {
        ImageView iv_qualification = (ImageView) holder.getView(R.id.iv_qualification);
        TextView tv_productName = (TextView) holder.getView(R.id.tv_productName);

        // A non-empty URL is loaded as a bitmap with defaul_icon as the error fallback, and an
        // empty one loads defaul_icon directly, so a recycled row is always given a new image.
        if (!StringHelper.isNull(qualificationBean.getProductImage())) {
            Glide.with(mContext).asBitmap().load(qualificationBean.getProductImage()).error(R.drawable.defaul_icon).into(iv_qualification);
        } else {
            Glide.with(mContext).asBitmap().load(R.drawable.defaul_icon).into(iv_qualification);
        }

        // An empty name is written as empty text so a recycled row does not keep the previous
        // product's name.
        if (!StringHelper.isNull(qualificationBean.getProductName())) {
            tv_productName.setText("" + qualificationBean.getProductName());
        } else {
            tv_productName.setText("");
        }
        // A new listener is set on every bind, so a recycled row opens the bean it currently
        // shows.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter.filter() returns false the click is still reported to analytics
                // but opens nothing.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                QualificationNumberListActivity.start(mContext, mType, gson.toJson(qualificationBean.getBatchNos()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
