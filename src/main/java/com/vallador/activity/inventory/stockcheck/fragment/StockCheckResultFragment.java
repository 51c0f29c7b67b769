/*
 * Shows the surplus or loss side of a stock-check result as a two-column grid with a count header.
 * The kind passed to newInstance decides which header is visible and which counter bindData
 * writes. bindData then refills the list the adapter was built with. The fragment must be hosted
 * by StockCheckResultActivity, whose check id is handed to the adapter.
 */
package com.vallador.activity.inventory.stockcheck.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.StockCheckResultActivity;
import com.vallador.activity.inventory.stockcheck.adapter.StockCheckResultAdapter;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.vallador.base.TabFragment;
import com.vallador.utils.GridSpaceItemDecoration;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘亏/盘盈Fragment
 */
public class StockCheckResultFragment extends TabFragment {
    private RecyclerView xrv_stock_check;
    private StockCheckResultAdapter stockCheckAdapter;
    private List<ProductStockBo> stockCheckBeans = new ArrayList<>();
    private String kind;
    private View ll_overflow_des;
    private View ll_less_des;
    private TextView tv_overflow_count;
    private TextView tv_less_count;

    /**
     * Stores the kind under "type". It should be the surplus or loss label, since initView and
     * bindData compare against those two strings.
     */
    public static StockCheckResultFragment newInstance(String kind) {
        Bundle args = new Bundle();
        args.putString("type", kind);
        StockCheckResultFragment fragment = new StockCheckResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_stock_check_result, container, false);
        // getArguments() is non-null here only when the fragment was created through newInstance.
        kind = getArguments().getString("type");
        initView(contentView);
        initData();
        return contentView;
    }

    /**
     * 刷新列表并显示盘盈/盘亏数量
     *
     * @param data
     * @param countZero
     */
    public void bindData(List<ProductStockBo> data, int countZero) {
        // Any kind other than the surplus label writes into the loss counter. A kind matching
        // neither label therefore still updates tv_less_count, even though both headers are
        // hidden. Must run after onCreateView.
        if ("盘盈".equals(kind)) {
            tv_overflow_count.setText("" + countZero);
        } else {
            tv_less_count.setText("" + countZero);
        }
        stockCheckBeans.clear();
        stockCheckBeans.addAll(data);
        stockCheckAdapter.notifyDataSetChanged();
    }

    private void initData() {
    }

    private void initView(View contentView) {
        ll_overflow_des = contentView.findViewById(R.id.ll_overflow_des);
        ll_less_des = contentView.findViewById(R.id.ll_less_des);
        tv_overflow_count = (TextView) contentView.findViewById(R.id.tv_overflow_count);
        tv_less_count = (TextView) contentView.findViewById(R.id.tv_less_count);
        // Exactly one header shows for the surplus or loss label; any other kind hides both.
        ll_overflow_des.setVisibility("盘盈".equals(kind) ? View.VISIBLE : View.GONE);
        ll_less_des.setVisibility("盘亏".equals(kind) ? View.VISIBLE : View.GONE);
        xrv_stock_check = (RecyclerView) contentView.findViewById(R.id.xrv_stock_check);
        stockCheckAdapter = new StockCheckResultAdapter(getActivity(), stockCheckBeans);
        // The cast throws ClassCastException if the fragment sits in any other activity. It also
        // needs getActivity() to be non-null, so this works only while the fragment is attached.
        stockCheckAdapter.setCheckId(((StockCheckResultActivity) getActivity()).alloctId);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // Spacing is added only when none exists, so gaps are not doubled.
        if (xrv_stock_check.getItemDecorationCount() == 0) {
            xrv_stock_check.addItemDecoration(new GridSpaceItemDecoration(mContext,
                    DeviceHelper.dip2px(mContext, 6), 2, 0));
        }
        xrv_stock_check.setLayoutManager(gridLayoutManager);
        xrv_stock_check.setAdapter(stockCheckAdapter);
    }

    @Override
    public void onNetworkAction(Response<?> response) {
        response.getCommand();
    }

    @Override
    public void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (response.getCommand() == "account/1.1.0/myWallet") {
            Util.showToast(mContext, response.getMsg());
        }
    }


}
