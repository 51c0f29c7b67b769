/*
 * Lists server entries by name. A tap switches ConnectionManager's login host to the entry's URL
 * and saves that URL in shared preferences under currentUrl. The entry's isPublish flag then picks
 * one of two fixed contract download addresses, which is applied to ConnectionManager and saved
 * under currentDownloadUrl. A toast confirms the switch and the optional SelectedInterface
 * callback runs last.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ChangeUrlBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchBankListAdapter extends CommonAdapter<ChangeUrlBean> {
    private List<ChangeUrlBean> mDatas;
    private Context mContext;
    private SelectedInterface mSelectedInterface ;

    public void setmSelectedInterface(SelectedInterface selectedInterface) {
        mSelectedInterface = selectedInterface;
    }

    public SearchBankListAdapter(Context context, ArrayList<ChangeUrlBean> datas) {
        super(context, R.layout.item_change_url_list, datas);
        // Keeps the same list given to CommonAdapter, so its size decides which row is the last.
        mDatas = datas;
        mContext = context;

    }

    @Override
    protected void convert(ViewHolder holder, final ChangeUrlBean bean, int position) {
        TextView tv_content= holder.getView(R.id.tv_content);
        // String concatenation turns a null name into the literal text null.
        tv_content.setText(""+bean.getName());
        final View view_gap = holder.getView(R.id.view_gap);
        // The gap view is hidden only below the last row.
        if(position == mDatas.size()-1){
            view_gap.setVisibility(View.GONE);
        }else {
            view_gap.setVisibility(View.VISIBLE);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换登录服务地址
                ConnectionManager.getInstance().setLoginSERVER_HOST(bean.getUrl());
                // commit() writes synchronously, so the chosen address is stored before the toast
                // and the callback.
                SharedPreferencesHelper.getSharedPreferences().edit().putString("currentUrl",bean.getUrl()).commit();

                //是否是正式网址
                if( bean.isPublish() ){
                    //下载合同url
                    ConnectionManager.getInstance().setDownloadContractUrl("https://contract.example/service");
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("currentDownloadUrl","https://contract.example/service").commit();
                }else {
                    //下载合同url
                    ConnectionManager.getInstance().setDownloadContractUrl("http://203.0.113.10:8083/service");
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("currentDownloadUrl","http://203.0.113.10:8083/service").commit();
                }
                Util.showToast(mContext,"切换网络成功");


                // The callback is optional and runs only after both addresses are applied and
                // saved.
                if( mSelectedInterface != null ){
                    mSelectedInterface.selected();
                }
                //hssdk:SensorsDataAutoTrackHelper 提交
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Notified each time a tapped server entry has been applied.
     */
    public interface SelectedInterface{
        void selected();
    }
}
