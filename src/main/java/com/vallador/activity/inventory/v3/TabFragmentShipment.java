/*
 * Lists shipment record items page by page in a pull-to-refresh XRecyclerView hosted by a
 * ShipmentDetailsActivity. The datas list is shared by the adapter, the LoadView's empty check and
 * the click handler, so it is changed only in place, and each change is followed by
 * notifyDataSetChanged. Refresh and load-more set mPageNum and call getData, which hands the
 * host's networkProcess to ConnectionManager. onNetworkAction and onRequestFaildAction then merge
 * replies for the queryOutRecordItems command into datas and end the refresh or load-more state.
 */
package com.vallador.activity.inventory.v3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.inventory.adapter.ShipmentAdapter;
import com.vallador.activity.inventory.model.RecordItemsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentShipment extends Fragment {
    private XRecyclerView rv_shipment;

    private LoadView loadView;
    List<RecordItemsBean> datas = new ArrayList<>();
    private Context mContext;
    private ShipmentAdapter shipmentAdapter;
    /**
     * isRefresh is set by onRefresh and cleared by whichever response handler then calls
     * refreshComplete.
     */
    private boolean isRefresh, isLoadmore;
    private String stockType;

    private int mPageNum = 1;

    public TabFragmentShipment() {
    }

    /**
     * The host context must be a ShipmentDetailsActivity, since getData casts it to that type;
     * with the empty constructor mContext stays null and getData does nothing.
     */
    public TabFragmentShipment(Context mContext, String stockType) {
        this.mContext = mContext;
        this.stockType = stockType;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_examine_child_exchange_goods, null);
        loadView = new LoadView((ShipmentDetailsActivity) getActivity(), (FrameLayout) view.findViewById(R.id.fl_container)) {
            @Override
            public boolean isHasData() {
                return datas.size() > 0;
            }
        };
        rv_shipment = view.findViewById(R.id.rv_exchange_goods);

        shipmentAdapter = new ShipmentAdapter(inflater.getContext(), datas);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rv_shipment.setLayoutManager(linearLayoutManager);
        rv_shipment.setAdapter(shipmentAdapter);

        rv_shipment.setFootViewText("正在加载中", "没有更多数据了");

        rv_shipment.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Start again from page 1 with an empty list so onNetworkAction rebuilds the list
                // instead of appending to stale rows.
                mPageNum = 1;
                datas.clear();
                shipmentAdapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onLoadMore() {
                isLoadmore = true;
                // The page advances before the request; a 404 on that page rolls it back.
                mPageNum += 1;
                getData();
            }
        });
        listner();
        return view;
    }

    private void listner() {
        shipmentAdapter.setOnItemClickListner(new BaseRecyclerViewAdapter.OnItemClickListner() {
            @Override
            public void onItemClickListner(View view, int position) {
                Intent intent = new Intent(mContext, ShipmentDetailDetailActivity.class);
                // position indexes the shared datas list, and the clicked bean travels to the
                // detail screen as the dataBean extra.
                intent.putExtra("dataBean", datas.get(position));
                startActivity(intent);
            }
        });
    }


    public void onRequestFaildAction(Response<?> t) {
        Util.showToast(mContext, t.getMsg());
        // For a 404 on the record-items command, page 1 empties the list so the load view sees no
        // data. A later page steps mPageNum back and stops load-more: a 404 for page 3 leaves
        // mPageNum at 2, so another load-more asks for page 3 again.
        if (t.getCode() == 404 && t.getCommand() == "storeStock/2.9.98/queryOutRecordItems") {
            if (mPageNum == 1) {
                datas.clear();
                rv_shipment.loadMoreComplete();
                shipmentAdapter.notifyDataSetChanged();
            } else {
                mPageNum -= 1;
                rv_shipment.setNoMore(true);
                rv_shipment.loadMoreComplete();
            }
            if (isRefresh) {
                rv_shipment.refreshComplete();
                isRefresh = false;
            }

        }
    }

    public void onNetworkAction(Response<?> t) {
        if (t.getCommand() == "storeStock/2.9.98/queryOutRecordItems") {
            ArrayList<RecordItemsBean> list = (ArrayList<RecordItemsBean>) t.getContent();
            if (mPageNum == 1) {
                datas.clear();
            }
            datas.addAll(list);
            // A page shorter than 10 items marks the end. With 7 items load-more is turned off,
            // while exactly 10 keep it on, so the next load-more requests one more page.
            if (list.size() < 10) {
                rv_shipment.setNoMore(true);
            } else {
                rv_shipment.setNoMore(false);
            }
            rv_shipment.loadMoreComplete();
            shipmentAdapter.notifyDataSetChanged();
            if (isRefresh) {
                rv_shipment.refreshComplete();
                isRefresh = false;
            }
        }
    }

    public void getData() {
        if (mContext == null) return;
        ConnectionManager.getInstance().queryOutRecordItems(mContext, stockType, mPageNum + "", true, ((ShipmentDetailsActivity) mContext).networkProcess, loadView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // This and each lifecycle override below call super first, then report the same event to
        // FragmentTrackHelper for analytics.
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
