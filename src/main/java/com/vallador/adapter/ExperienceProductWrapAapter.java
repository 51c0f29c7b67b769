/*
 * Binds each scanned product to a row showing its name and a nested ListView of no more than three
 * of its QR codes, plus a "see more" link that sends the full code list to
 * ExperienceSeeMoreCodesActivity. convert makes two copies of the product's codes. The full copy
 * goes into the click intent, and the trimmed copy feeds an ExperienceProductRealAapter. The
 * context must be an ExperienceMakeSureOrderActivity, because the click handler casts to it in
 * order to start the screen for a result.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.experience.ExperienceMakeSureOrderActivity;
import com.vallador.activity.experience.ExperienceSeeMoreCodesActivity;
import com.vallador.activity.inventory.model.QRcodeInfo;
import com.vallador.activity.inventory.model.ScanProductInfo;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ExperienceProductWrapAapter extends CommonAdapter<ScanProductInfo> {
    private List<ScanProductInfo> mDatas;
    public ExperienceProductWrapAapter(Context context, List<ScanProductInfo> datas) {
        super(context, datas, R.layout.item_experience_product_wrap);
        mDatas=datas;
    }

    @Override
    public void convert(ViewHolder holder, int position, ScanProductInfo item) {
        TextView mTvSeeMore = (TextView) holder.getView(R.id.tv_see_more);
        final TextView mTvProductName = (TextView) holder.getView(R.id.tv_product_name);
        mTvProductName.setText(item.getName());

        ListView mLvProducts= (ListView) holder.getView(R.id.lv_products);
        final ArrayList<QRcodeInfo> qRcodeInfo = item.getqRcodeInfo();
        // Two separate lists are kept so that trimming the displayed copy never shrinks the list
        // that the see-more click sends.
        ArrayList<QRcodeInfo> qRcodeInfoList=new ArrayList<>();
        ArrayList<QRcodeInfo> mQRcodeInfos = new ArrayList<>();
        for (QRcodeInfo qRcodeInfo1 : qRcodeInfo) {
            qRcodeInfoList.add(qRcodeInfo1);
        }

        mQRcodeInfos.addAll(qRcodeInfoList);

        // Only the first three codes are shown here; the rest are reached via "see more"
        if(qRcodeInfoList.size()>3) {
            // With five codes, subList(3, 5).clear() removes indices 3 and 4 from the display copy
            // only, which leaves codes 0 to 2 in the nested list.
            mQRcodeInfos.subList(3, mQRcodeInfos.size()).clear();
        }
        ExperienceProductRealAapter mProductAdapter = new ExperienceProductRealAapter(mContext, mQRcodeInfos);
        mLvProducts.setAdapter(mProductAdapter);

        mTvSeeMore.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ExperienceSeeMoreCodesActivity.class);
                intent.putExtra("datas",qRcodeInfoList);
                ((ExperienceMakeSureOrderActivity)mContext).startActivityForResult(intent, 107);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
