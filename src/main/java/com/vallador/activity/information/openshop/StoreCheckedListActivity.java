/*
 * Lists the stores found near an intended address, passed in as the intent extra
 * "rigionStoreList", in a RecyclerView through StoreCheckedListAdapter. Below the list it shows
 * the search-rule text, whose distance depends on the "isZMDWaiteVerify" extra. loadData reads
 * both extras, and initViews then builds the header, the list and the rule text from them.
 */
package com.vallador.activity.information.openshop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.adapter.StoreCheckedListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.OpenStoreLocationBean;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 * 开店订单 -识别定位--列表
 */
public class StoreCheckedListActivity extends NavigationActivity {

    private RecyclerView rv_item;

    /**数据*/
    ArrayList<OpenStoreLocationBean.StoreListBean> rigionStoreList;

    TextView tv_des;

    boolean isZMDWaiteVerify;//为true时查询距离为1.5公里，否则为1公里
    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        /**停止手势滑动*/
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_store_checked_list);
    }

    @Override
    protected void loadData() {
        // Unchecked cast of the serialized list; if the extra is missing the field stays null
        // until initViews replaces it.
        rigionStoreList =  (ArrayList<OpenStoreLocationBean.StoreListBean>) getIntent().getSerializableExtra("rigionStoreList");
        // Defaults to false when the extra is absent, which selects the 1 km rule text.
        isZMDWaiteVerify = getIntent().getBooleanExtra("isZMDWaiteVerify",false);
    }

    @Override
    protected void initViews() {
        setTitle();

        tv_des = (TextView) findViewById(R.id.tv_des);

        rv_item = (RecyclerView) findViewById(R.id.rv_item);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_item.setLayoutManager(manager);


        // A missing list becomes an empty one so the adapter always gets a non-null list; an empty
        // list simply shows no rows.
        if(rigionStoreList==null){
            rigionStoreList = new ArrayList<OpenStoreLocationBean.StoreListBean>();
        }


        StoreCheckedListAdapter adapter = new StoreCheckedListAdapter(mContext,rigionStoreList);
        rv_item.setAdapter(adapter);

        // Only the explanatory text changes here; the list is shown exactly as received, with no
        // distance filtering done on this screen.
        if(isZMDWaiteVerify){
            tv_des.setText("*店铺查询规则：以意向地址为起点，附近门店为终点，查询步行导航距离低于1.5公里的店铺");
        }else{
            tv_des.setText("*店铺查询规则：以意向地址为起点，附近门店为终点，查询步行导航距离低于1公里的店铺");
        }


    }

    /**
     * Header titled with the store-list heading and a back button that finishes the activity.
     */
    private void setTitle() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        this.registerHeadComponent("店铺列表", 0, "返回", 0, backListener, "", 0,null);
    }

    @Override
    protected void initEvents() {

    }

}
