/*
 * Edits a list of scanned express codes in a ListView, where an empty string marks a slot still
 * waiting for a scan. Each row's image button either launches QrCodeActivity for an empty slot or
 * removes a filled code. The tapped position is kept in mLocation and exposed through getLocation
 * for use when request 1's result returns. Deleting shrinks the list and resizes the ListView with
 * Util.setListViewHeightBasedOnChildren. When only one code remains, that code is blanked instead,
 * so one slot always stays.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.activity.personal.order.QrCodeActivity;
import com.melvetix.activity.BaseActivity;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 扫快递码
 */
public class ExpressCodeListAdapter2 extends CommonAdapter<String> implements View.OnClickListener {
    private ListView mListView;
    private int mLocation;

    public ExpressCodeListAdapter2(Context context, List<String> datas, ListView lv) {
        super(context, datas, R.layout.item_express_code2);
        mListView = lv;
    }

    @Override
    public void convert(ViewHolder helper, int position, String item) {
        View textView = helper.getView(R.id.textView);
        // INVISIBLE keeps the label's space, so later rows keep the same layout as the first row.
        textView.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        helper.setText(R.id.txt_qr_code, StringHelper.isNull(item) ? "" : item);
        ImageView mImgScan = (ImageView) helper.getView(R.id.img_scan);
        mImgScan.setImageResource(StringHelper.isNull(item) ? R.drawable.icon_scan : R.drawable.ico_close);
        mImgScan.setTag(position);
        mImgScan.setOnClickListener(this);
        // 判断要不要显示删除按钮
        if (position != 0 || StringHelper.isNull(item)) {
            mImgScan.setVisibility(View.VISIBLE);
        } else {
            // A filled first row shows its delete icon only when it is the sole entry. With codes
            // ["A","B"], row 0 hides its icon while row 1 shows it.
            mImgScan.setVisibility(mDatas.size() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public int getLocation() {
        return mLocation;
    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set in convert, so it matches the row as it was last
        // bound.
        mLocation = (Integer) v.getTag();
        if (StringHelper.isNull(mDatas.get(mLocation))) {

            BaseActivity activity = (BaseActivity) mContext;

            Intent intent = new Intent(mContext, QrCodeActivity.class);
            intent.putExtra("max",1);
            activity.startActivityForResult(intent, 1);
        } else {
            // 可以删除
            if (mDatas.size() != 1) {
                mDatas.remove(mLocation);
                Util.setListViewHeightBasedOnChildren(mListView);
            } else {
                // Blanking instead of removing keeps one slot, so the list never becomes empty and
                // the scan icon reappears.
                mDatas.set(0, "");
            }
            notifyDataSetChanged();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
