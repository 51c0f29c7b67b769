/*
 * Lists selectable server entries by name and switches the app to the tapped one. A tap points
 * ConnectionManager's login host at the entry's URL and saves it under "currentUrl". For entries
 * flagged as publish, it also switches and saves the contract download URL. It then shows a toast,
 * opens LoginActivity and fires the optional SelectedInterface callback.
 */
package com.vallador.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.model.ChangeUrlBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ChangeUrlListAdapter extends CommonAdapter<ChangeUrlBean> {

    private List<ChangeUrlBean> mDatas;
    private Context mContext;
    /**
     * Optional listener. When it is null, a click still switches the server, but nothing is
     * notified.
     */
    private SelectedInterface mSelectedInterface;

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    public ChangeUrlListAdapter(Context context, ArrayList<ChangeUrlBean> datas) {
        super(context, R.layout.item_change_url_list, datas);
        this.mDatas = datas;
        this.mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, final ChangeUrlBean changeUrlBean, int position) {
        TextView textView = (TextView) holder.getView(R.id.tv_content);
        textView.setText("" + changeUrlBean.getName());
        View view = holder.getView(R.id.view_gap);
        // Only the last row hides its separator. With three entries, positions 0 and 1 show
        // view_gap and position 2 hides it.
        if (position == mDatas.size() - 1) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionManager.getInstance().setLoginSERVER_HOST(changeUrlBean.getUrl());
                // commit() writes synchronously, so the URL is stored before the following steps
                // run.
                SharedPreferencesHelper.getSharedPreferences().edit().putString("currentUrl", changeUrlBean.getUrl()).commit();
                // Entries not flagged as publish leave the download URL and "currentDownloadUrl"
                // at whatever they were before.
                if (changeUrlBean.isPublish()){
                    ConnectionManager.getInstance().setDownloadContractUrl("https://sign-service.example/service");
                    SharedPreferencesHelper.getSharedPreferences().edit().putString("currentDownloadUrl", "https://sign-service.example/service").commit();
                }
                Util.showToast(mContext, "切换网络成功");
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                // The callback runs only after the server switch and the LoginActivity launch have
                // been issued.
                if (mSelectedInterface != null) {
                    mSelectedInterface.selected();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Fired once per row click, as the last step of the switch.
     */
    public interface SelectedInterface {
        void selected();
    }

}
