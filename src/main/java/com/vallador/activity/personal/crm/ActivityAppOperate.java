/*
 * Browses the customer-service help tree one level per screen. The "level" extra picks the query:
 * 1 loads the child categories of "pId", and 2 loads the questions under it. Results arrive in
 * onNetworkAction, which replaces mDatas and refreshes the adapter, and the LoadView decides
 * whether there is data from that same list. Tapping a row without content opens another instance
 * of this screen for that row, while a row with content opens ActivityAppAnswer.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.vallador.R;
import com.vallador.adapter.ServiceSearchAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ServiceCentryBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.CustomerServiceWebChatHelper;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class ActivityAppOperate extends NavigationActivity {
    private ServiceSearchAdapter adapter;
    private ListView lv;
    private FrameLayout fl_contain;
    private ArrayList<ServiceCentryBean> mDatas;
    private String pId;
    private LoadView loadView;
    private String level;

    @Override
    protected void initVariables() {
        setASContentView(R.layout.activity_app_operate);
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        mDatas = new ArrayList<>();
        pId = getIntent().getStringExtra("pId");
        level = getIntent().getStringExtra("level");
        // isHasData reads the field rather than a captured list, so it sees whatever list
        // onNetworkAction last assigned.
        loadView = new LoadView(this, fl_contain) {

            @Override
            public boolean isHasData() {
                if (mDatas != null && mDatas.size() > 0) {
                    return true;

                }
                return false;
            }
        };
    }

    @Override
    protected void initViews() {
        setTitle();
        // level must be a numeric string: a null or non-numeric extra throws
        // NumberFormatException, and any number other than 1 or 2 sends no request and leaves the
        // list empty.
        if (Integer.parseInt(level) == 1) {//categoryByPID
            ConnectionManager.getInstance().requestQueryCategoryByPId(pId, true, networkProcess, loadView);
        } else if (Integer.parseInt(level) == 2) {
            ConnectionManager.getInstance().requestQueryQuestionByCId(pId, true, networkProcess, loadView);
        }
        lv = (ListView) findViewById(R.id.lv);
        adapter = new ServiceSearchAdapter(mContext, mDatas);

        lv.setAdapter(adapter);
        //lv - item 点击事件
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null content marks a row to drill into: its id becomes the next screen's pId and
                // its level the next query type, so a row whose level is "2" opens a screen that
                // requests its questions.
                if (mDatas.get(position).getContent() == null) {
                    Intent mIntent = new Intent(mContext, ActivityAppOperate.class);
                    mIntent.putExtra("pId", mDatas.get(position).getId());
                    mIntent.putExtra("level", mDatas.get(position).getLevel());
                    startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(mContext, ActivityAppAnswer.class);
                    mIntent.putExtra("title", mDatas.get(position).getTitle());
                    mIntent.putExtra("content", mDatas.get(position).getContent());
                    startActivity(mIntent);
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }
    private void setTitle() {
        registerHeadComponent("App操作", 0, "", 0, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "", R.drawable.icon_service, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomerServiceWebChatHelper.open(mContext);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        header.setRightColor(3);
    }
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The content is cast to a list of ServiceCentryBean without a check; mDatas is replaced
        // even when the content is null, so isHasData then reports no data while the adapter keeps
        // its previous rows.
        ArrayList<ServiceCentryBean> data = (ArrayList<ServiceCentryBean>) response.getContent();
        mDatas = data;
        if (data != null) {

            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

}
