/*
 * Shows stock-in and stock-out totals with a list of per-product stock records, and opens
 * HouseProductActivity for a tapped row. onNetworkAction replaces the list's contents with the
 * response's stock list and fills in the two totals; the adapter shows that same list. A LoadView
 * over flContent decides whether data exists from the list size. On a failed request, the LoadView
 * is dismissed and the server's message is shown as a toast.
 */
package com.vallador.activity.inventory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.inventory.model.OutInHouseRecordBean;
import com.vallador.adapter.OutInHouseAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.ui.loadwindow.LoadView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OutInHouseRecordActivity extends NavigationActivity {

    @BindView(R.id.rv_outin_record)
    RecyclerView rvOutinRecord;
    @BindView(R.id.tv_inhouse_num)
    TextView tvInhouseNum;
    @BindView(R.id.tv_outhouse_num)
    TextView tvOuthouseNum;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private LoadView loadView;
    /**
     * Shared by the adapter, the LoadView's data check and the click handler, so an adapter
     * position indexes straight into it.
     */
    private List<OutInHouseRecordBean.StockListBean> list;
    private OutInHouseRecordBean content;
    private OutInHouseAdapter adapter;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_out_in_house_record);
    }

    @Override
    protected void initViews() {
        setTitle();
        list = new ArrayList<>();
        // isHasData reads the list at the moment it is asked, so it reflects the most recent
        // response.
        loadView = new LoadView(this,flContent) {
            @Override
            public boolean isHasData() {
                return list.size() > 0;
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvOutinRecord.setLayoutManager(manager);
        adapter = new OutInHouseAdapter();
        rvOutinRecord.setAdapter(adapter);
        getData();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, HouseProductActivity.class);
                // Passes the tapped row's product id as the "productId" extra.
                intent.putExtra("productId",list.get(position).getProductId());
                startActivity(intent);
            }
        });
    }
    private void getData() {
    }
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Cleared first, so each response replaces the rows instead of appending. A response with
        // null content still leaves the list empty.
        list.clear();
        content = (OutInHouseRecordBean) response.getContent();
        if (content != null){
            // Appending "" turns the totals into strings; a plain int would be taken by setText as
            // a resource id.
            tvInhouseNum.setText(content.getTotalStock()+"");
            tvOuthouseNum.setText(content.getTotalOut()+"");
            // The stock list must not be null, because addAll throws on a null collection.
            list.addAll(content.getStockList());
            adapter.setNewData(list);
            // With zero rows the empty-view layout is shown in place of the list.
            if (list.size() == 0){
                adapter.setEmptyView(R.layout.emptyview,rvOutinRecord);
            }
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Hides the loading overlay before the failure message from the response is shown.
        loadView.dismiss();
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String methodName, HandlerException handlerException) {
        super.onErrorAction(methodName, handlerException);
    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        String title = "出入库记录";
        registerHeadComponent(title, 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                }, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
