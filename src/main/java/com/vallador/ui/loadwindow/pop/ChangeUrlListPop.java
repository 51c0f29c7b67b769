/*
 * Pop-up for switching network settings. bindView fills a list of ChangeUrlBean entries, shows the
 * current network name, and closes when the adapter reports a selection. Two labels switch the
 * contract-download address on the ConnectionManager singleton between JX_AXQ and DANIU_AXQ, save
 * the choice under the "currentDownloadUrl" preference and update a title label, and onViewCreated
 * reads that preference back so the label matches the last choice. A confirm label opens a fixed
 * download page in a web view, then closes the pop-up and, when it is hosted by
 * OpenStoreWebViewActivity, that activity as well.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.OpenStoreWebViewActivity;
import com.vallador.adapter.ChangeUrlListAdapter;
import com.vallador.model.ChangeUrlBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.GotoWebViewHelp;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

public class ChangeUrlListPop extends BasePopupWindow implements View.OnClickListener {

    /**
     * Every constructor sets this, and for fragments it is the hosting activity, so the
     * OpenStoreWebViewActivity check in the confirm handler can match.
     */
    Context mContext;
    RecyclerView rv_list;
    TextView tv_cofirm,tv_title_axq,tv_title,tv_axq_mq,tv_axq_daniu;


    public ChangeUrlListPop(Context context) {
        super(context);
        mContext = context;
    }

    public ChangeUrlListPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    public ChangeUrlListPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getActivity();
    }

    public ChangeUrlListPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getActivity();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.change_url_list_pop);
    }

    @Override
    public void onViewCreated(View contentView) {
        tv_title_axq = (TextView)findViewById(R.id.tv_title_axq);
        tv_cofirm = (TextView) findViewById(R.id.tv_cofirm);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_axq_mq = (TextView) findViewById(R.id.tv_axq_mq);
        tv_axq_daniu = (TextView) findViewById(R.id.tv_axq_daniu);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);

        // The default LinearLayoutManager gives a vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_list.setLayoutManager(linearLayoutManager);
        tv_cofirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoWebViewHelp.gotoToWebView(mContext,"https://download.example/app");
                dismiss();
                // The host is finished only when the context is that activity; with any other
                // context only the pop-up closes.
                if(mContext instanceof OpenStoreWebViewActivity){
                    ((OpenStoreWebViewActivity)mContext).finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_axq_mq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory setting and the stored preference change together, so this session
                // and the label restored by the next onViewCreated agree, and commit writes
                // synchronously before the toast.
                ConnectionManager.getInstance().setDownloadContractUrl(ConnectionManager.JX_AXQ);
                SharedPreferencesHelper.getSharedPreferences().edit().putString("currentDownloadUrl",ConnectionManager.JX_AXQ).commit();
                tv_title_axq.setText("当前安心签~~健翔~~");
                Util.showToast(mContext,"安心签切换为健翔服务");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        tv_axq_daniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionManager.getInstance().setDownloadContractUrl(ConnectionManager.DANIU_AXQ);
                SharedPreferencesHelper.getSharedPreferences().edit().putString("currentDownloadUrl",ConnectionManager.DANIU_AXQ).commit();
                tv_title_axq.setText("当前安心签~~大牛~~");
                Util.showToast(mContext,"安心签切换为大牛服务");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The default "" matches neither constant, so before any choice has been saved the label
        // keeps whatever text the layout gives it.
        String axq = SharedPreferencesHelper.getSharedPreferences().getString("currentDownloadUrl","");
        if(ConnectionManager.JX_AXQ.equals(axq)){
            tv_title_axq.setText("当前安心签~~健翔~~");
        }else if(ConnectionManager.DANIU_AXQ.equals(axq)){
            tv_title_axq.setText("当前安心签~~大牛~~");
        }

    }
    /**
     * Must run after onViewCreated, because it uses rv_list and tv_title from there, and each call
     * replaces the list's adapter with a new one.
     */
    public ChangeUrlListPop bindView(ArrayList<ChangeUrlBean> list, String network) {
        ChangeUrlListAdapter changeUrlListAdapter = new ChangeUrlListAdapter(mContext,list);
        changeUrlListAdapter.setmSelectedInterface(new ChangeUrlListAdapter.SelectedInterface() {
            @Override
            public void selected() {
                dismiss();
            }
        });
        rv_list.setAdapter(changeUrlListAdapter);
        // For example, a network value of WIFI shows as 当前网络~~WIFI~~.
        tv_title.setText("当前网络~~"+network+"~~");
        return this;
    }

    @Override
    public void onClick(View v) {
        // Any view registered with this listener simply closes the pop-up.
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
