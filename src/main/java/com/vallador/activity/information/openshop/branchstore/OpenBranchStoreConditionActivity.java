/*
 * Lists the conditions for opening a branch store and lets the user continue to the branch store
 * info form. loadData requests the standard list. onNetworkAction turns each returned item into a
 * row with an icon, its name and its memo, and appends the rows to the list the adapter already
 * holds. The orderSn passed in by the caller is carried unchanged to OpenBranchStoreInfoActivity
 * when submit is tapped.
 */
package com.vallador.activity.information.openshop.branchstore;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.information.openshop.bean.BranchStoreBeanCondition;
import com.vallador.adapter.BranchStoreConditionAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.model.BranchStoreConditionBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class OpenBranchStoreConditionActivity extends NavigationActivity implements View.OnClickListener {

    RecyclerView rv_item;
    BranchStoreConditionAdapter branchStoreConditionAdapter;
    /**
     * Shared with the adapter by reference, so rows appended here appear after
     * notifyDataSetChanged without building a new adapter.
     */
    ArrayList<BranchStoreConditionBean> datas = new ArrayList<>();
    TextView btn_sumit;
    ImageView iv_back;

    /**
     * Icons for the condition rows in display order; item i of the reply takes icon i.
     */
    ArrayList<Integer> drawables = new ArrayList<>();
    private String orderSn;


    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_new_open_branch_store_condition);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // The reply is handled in onNetworkAction, which fills the rows the adapter shows.
        ConnectionManager.getInstance().requestListBranchStoreStandard(mContext, false, networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initViews() {
        iv_back = findViewById(R.id.iv_back);
        btn_sumit = findViewById(R.id.btn_sumit);
        rv_item = findViewById(R.id.rv_item);
        rv_item.setLayoutManager(new LinearLayoutManager(mContext));
        rv_item.setNestedScrollingEnabled(false);
        // The four icons are added in the order distance, standard, certification, fixture, and
        // are paired by position with the items the server returns, so only the first four items
        // have an icon to pair with.
        drawables.add(R.drawable.ico_branch_store_distance);
        drawables.add(R.drawable.ico_branch_store_standard);
        drawables.add(R.drawable.ico_branch_store_certification);
        drawables.add(R.drawable.ico_branch_store_fixture);
        branchStoreConditionAdapter = new BranchStoreConditionAdapter(mContext, datas);
        rv_item.setAdapter(branchStoreConditionAdapter);
        // Null if the caller did not supply it; it is forwarded as it is.
        orderSn = getIntent().getStringExtra("orderSn");
    }

    @Override
    protected void initEvents() {
        btn_sumit.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // Every successful reply is cast to the condition list without checking the command,
        // because requestListBranchStoreStandard is the only request sent here.
        super.onNetworkAction(response);
        ArrayList<BranchStoreBeanCondition> resultList = (ArrayList<BranchStoreBeanCondition>) response.getContent();
        BranchStoreBeanCondition branchStoreBeanCondition;
        // For example, a reply of two items yields two rows: the first with the distance icon and
        // the second with the standard icon, each showing that item's name and memo.
        for (int i = 0; i < resultList.size(); i++) {
            branchStoreBeanCondition = resultList.get(i);
            BranchStoreConditionBean branchStoreConditionBean = new BranchStoreConditionBean(drawables.get(i), branchStoreBeanCondition.getName(),
                    branchStoreBeanCondition.getMemo());
            // Rows are only appended, never cleared, so a second reply would add its items after
            // the first set.
            datas.add(branchStoreConditionBean);
        }
        branchStoreConditionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
    }

    @Override
    protected void onErrorAction(String command, HandlerException e) {
        super.onErrorAction(command, e);
    }

    @Override
    public void onClick(View v) {
        // Each tap on submit starts a new info activity carrying orderSn, while the back icon just
        // finishes this screen.
        switch (v.getId()) {
            case R.id.btn_sumit:
                Intent intent = new Intent(mContext, OpenBranchStoreInfoActivity.class);
                intent.putExtra("orderSn", orderSn);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
