/*
 * Shows stock-check items in a two-column grid and keeps the item being edited above the on-screen
 * keyboard. Callers create it with newInstance. Once the view exists, they push rows in with
 * bindData, which refills the shared list and refreshes the footer wrapper. A global layout
 * listener on the activity's decor view compares the focused row with the visible window frame and
 * scrolls the grid up; onDestroyView removes it.
 */
package com.vallador.activity.inventory.stockcheck.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.adapter.StockCheckCreateAdapter;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.vallador.base.TabFragment;
import com.vallador.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.vallador.utils.GridSpaceItemDecoration;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点的Fragment
 */
public class StockCheckFragment extends TabFragment {
    public StockCheckCreateAdapter stockCheckAdapter;
    public RecyclerView xrv_stock_check;
    public List<ProductStockBo> stockCheckBeans = new ArrayList<>();
    HeaderAndFooterWrapper<StockCheckCreateAdapter> adapterHeaderAndFooterWrapper;
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private String kind;
    private int currentPosition = 0;

    public static StockCheckFragment newInstance(String kind) {
        Bundle args = new Bundle();
        args.putString("type", kind);
        StockCheckFragment fragment = new StockCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_stock_check, container, false);
        kind = getArguments().getString("type");
        initView(contentView);
        return contentView;
    }

    /**
     * Only valid after onCreateView, since the wrapper is built in initView. The list is refilled
     * in place because the adapter was created with this same object.
     */
    public void bindData(List<ProductStockBo> stockBoList) {
        stockCheckBeans.clear();
        stockCheckBeans.addAll(stockBoList);
        adapterHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    private void initView(View contentView) {
        xrv_stock_check = (RecyclerView) contentView.findViewById(R.id.xrv_stock_check);
        stockCheckAdapter = new StockCheckCreateAdapter(getActivity(), stockCheckBeans);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        if (xrv_stock_check.getItemDecorationCount() == 0) {
            xrv_stock_check.addItemDecoration(new GridSpaceItemDecoration(mContext, DeviceHelper.dip2px(mContext, 6), 2, 0));
        }
        xrv_stock_check.setLayoutManager(gridLayoutManager);
        adapterHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(stockCheckAdapter);
        // A blank footer at least size_200 tall leaves room below the last row, so that row can
        // still scroll upward.
        View footView = new View(mContext);
        footView.setMinimumHeight(mContext.getResources().getDimensionPixelOffset(R.dimen.size_200));
        footView.setMinimumWidth(1);
        adapterHeaderAndFooterWrapper.addFootView(footView);
        stockCheckAdapter.setHeaderAndFooterWrapper(adapterHeaderAndFooterWrapper);
        xrv_stock_check.setAdapter(adapterHeaderAndFooterWrapper);
        xrv_stock_check.setNestedScrollingEnabled(false);
        // Stops rows from cross-fading when only their contents change; the cast assumes the
        // default animator is a SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = xrv_stock_check.getItemAnimator();
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        /**
         *  注册一个回调函数，实现 View.OnGlobalLayoutListener接口
         */
        onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //  获取当前根视图在屏幕上显示的大小
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom;
                // When the focused row is not laid out there is nothing to measure, so the
                // callback does nothing.
                View view = xrv_stock_check.getLayoutManager().findViewByPosition(stockCheckAdapter.getCurrentFcousPosition());
                if (view == null) {
                    return;
                }
                int top = view.getTop();
                int itemHeight = view.getHeight();
                //输入框到底部的距离
                int differ = top + itemHeight - visibleHeight + mContext.getResources().getDimensionPixelSize(R.dimen.size_295);
                Log.d("onGlobalLayout", "onGlobalLayout:focusViewTop " + top + "~~~" + stockCheckAdapter.getCurrentFcousPosition() / 4);
                Log.d("onGlobalLayout", "onGlobalLayout:itemHeight " + itemHeight + "~~~" + mContext.getResources().getDimensionPixelOffset(R.dimen.size_100));
                Log.d("onGlobalLayout", "onGlobalLayout:differ " + differ);
                if (differ > 0 && currentPosition == 0) {
                    xrv_stock_check.smoothScrollBy(0, differ);
                }
            }
        };

        // Registered on the decor view, which outlives this fragment's view, so it has to be
        // removed in onDestroyView.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    @Override
    public void onDestroyView() {
        // The activity check skips removal when the fragment is already detached, since the decor
        // view can then no longer be reached.
        if (onGlobalLayoutListener != null && getActivity() != null) {
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            onGlobalLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onNetworkAction(Response<?> response) {
        response.getCommand();
    }

    @Override
    public void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Only a failure of the stock-check submit command is shown as a toast.
        if ("storeStockCheck/3.1.100/storeStockCheck".equals(response.getCommand())) {
            Util.showToast(mContext, response.getMsg());
        }
    }


}
