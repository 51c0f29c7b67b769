/*
 * Keeps the paged trade list of one product for one isOut value. Each request reads the member,
 * product, dates and out type from HouseProductActivity at call time, so changed filters apply to
 * the next getData. Unlike StockOverflowTab, nothing here loads on visibility or resume: loads
 * come only from the public getData, pull-to-refresh and load-more. The activity hands each answer
 * to onNetworkAction or onRequestFaildAction, which drop other commands, fill or roll back the
 * list and end the XRecyclerView's loading state.
 */
package com.vallador.activity.inventory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.vallador.R;
import com.vallador.activity.inventory.HouseProductActivity;
import com.vallador.activity.inventory.HouseProductDetailActivity;
import com.vallador.activity.inventory.model.QueryMonthTradtypeBean;
import com.vallador.adapter.TradeRecordAdapter;
import com.vallador.net.ConnectionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of HouseProductActivity: the stock trades of one product, paged, for isOut "2" (all),
 * "0" (in) or "1" (out), within the activity's dates and out type. The activity sends every
 * response of its requests here; a row opens HouseProductDetailActivity.
 */
public class TabProductAll extends Fragment {

    /**
     * Both response handlers ignore answers whose command differs from this.
     */
    private static final String COMMAND = "storeStock/2.9.28/queryStoreStockItems";
    /**
     * Rows per page; a shorter answer ends load-more, e.g. 4 rows on page 2.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Public, like mPageNum, so the activity can read or reset them; a page-1 answer replaces the
     * rows and later pages append.
     */
    public List<QueryMonthTradtypeBean.StockListBean> mDatas = new ArrayList<>();
    public int mPageNum = 1;

    /**
     * Sent with each request as the in/out filter; null after the no-arg constructor.
     */
    private String isOut;
    private XRecyclerView rvProduct;
    private TradeRecordAdapter adapter;

    public TabProductAll() {
    }

    public TabProductAll(String isOut) {
        this.isOut = isOut;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_product_all, container, false);
        rvProduct = view.findViewById(R.id.rv_product);
        rvProduct.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TradeRecordAdapter();
        adapter.setNewData(mDatas);
        rvProduct.setAdapter(adapter);
        rvProduct.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh only resets the page; the page-1 answer then replaces the rows.
                mPageNum = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                mPageNum++;
                getData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                Intent intent = new Intent(getActivity(), HouseProductDetailActivity.class);
                // The tapped trade goes to the detail screen as the "content" extra; position
                // indexes mDatas, the list handed to the adapter.
                intent.putExtra("content", mDatas.get(position));
                startActivity(intent);
            }
        });
        return view;
    }

    /** Asks for page mPageNum with the activity's member, product, dates and out type. */
    public void getData() {
        // A detached fragment sends no request; the host must be a HouseProductActivity or the
        // cast throws ClassCastException.
        HouseProductActivity activity = (HouseProductActivity) getActivity();
        if (activity == null) {
            return;
        }
        ConnectionManager.getInstance().queryStoreStockItems(activity, activity.userId, activity.productId,
                activity.startTime, activity.endTime, String.valueOf(PAGE_SIZE), String.valueOf(mPageNum), isOut,
                activity.outType, false, activity.networkProcess, null);
    }

    public void onNetworkAction(Response<?> response) {
        if (!COMMAND.equals(response.getCommand())) {
            return;
        }
        // A null content or null stock list counts as an empty page, so page 1 is cleared and
        // load-more stops.
        QueryMonthTradtypeBean content = (QueryMonthTradtypeBean) response.getContent();
        List<QueryMonthTradtypeBean.StockListBean> list = content == null || content.getStockList() == null
                ? new ArrayList<QueryMonthTradtypeBean.StockListBean>() : content.getStockList();
        // Only page 1 clears, and there is no isFirst flag here, so a reload must set mPageNum to
        // 1 before getData.
        if (mPageNum == 1) {
            mDatas.clear();
        }
        mDatas.addAll(list);
        if (rvProduct != null) {
            rvProduct.refreshComplete();
            rvProduct.loadMoreComplete();
            rvProduct.setNoMore(list.size() < PAGE_SIZE);
            adapter.notifyDataSetChanged();
        }
    }

    public void onRequestFaildAction(Response<?> response) {
        if (!COMMAND.equals(response.getCommand())) {
            return;
        }
        // A failed later page is undone so the next load-more asks for it again; a failed page 1
        // empties the list.
        if (mPageNum > 1) {
            mPageNum--;
        } else {
            mDatas.clear();
        }
        if (rvProduct != null) {
            rvProduct.refreshComplete();
            rvProduct.loadMoreComplete();
            adapter.notifyDataSetChanged();
        }
        // Code 404 shows no toast; other codes show the response's message while a context exists.
        if (getContext() != null && response.getCode() != 404) {
            Util.showToast(getContext(), response.getMsg());
        }
    }
}
