/*
 * Binds each product row of a stock-check entry list. Each row switches between a tappable label
 * and a numeric EditText, and typed counts are written back into the shared ProductStockBo list.
 * The focus listener sets currentFcousPosition, and convert reads it to keep the focused row in
 * edit mode. Losing focus clears it and, 100 ms later, asks headerAndFooterWrapper to rebind that
 * row so it redraws from the stored count. requestFcousPosition is a one-shot request that opens
 * the keyboard on the next bind of that row. setHeaderAndFooterWrapper must be called before any
 * input loses focus, because the delayed rebind calls it.
 */
package com.vallador.activity.inventory.stockcheck.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.vallador.activity.inventory.stockcheck.utils.Utils;
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.vallador.ui.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 创建 盘点单适配器
 */
public class StockCheckCreateAdapter extends CommonAdapter<ProductStockBo> {
    /**
     * Same list instance handed to the superclass; afterTextChanged changes its beans in place, so
     * the caller sees entered counts directly.
     */
    private List<ProductStockBo> mDatas;
    /**
     * Row to open with a cleared input and the keyboard on its next bind; -1 means none.
     */
    private int requestFcousPosition = -1;
    /**
     * Index of the row whose input currently holds focus, or -1 when none does.
     */
    private int currentFcousPosition = -1;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    private int lastFcousPosition;

    public StockCheckCreateAdapter(Context context, List<ProductStockBo> list) {
        super(context, R.layout.item_stock_check_create, list);
        mDatas = list;
    }


    public void setRequestFcousPosition(int requestFcousPosition) {
        this.requestFcousPosition = requestFcousPosition;
    }

    public int getCurrentFcousPosition() {
        return currentFcousPosition;
    }

    public void setCurrentFcousPosition(int currentFcousPosition) {
        this.currentFcousPosition = currentFcousPosition;
    }

    public void setHeaderAndFooterWrapper(HeaderAndFooterWrapper headerAndFooterWrapper) {
        this.headerAndFooterWrapper = headerAndFooterWrapper;
    }

    @Override
    protected void convert(ViewHolder holder, final ProductStockBo bo, final int position) {
        holder.setText(R.id.tv_product_name, bo.getProductName() + "");
        holder.setText(R.id.tv_currentStock, bo.getCurrentStock() + "");
        holder.setText(R.id.tv_currentStockRadix, bo.getCurrentStockRadix() + "");
        holder.setText(R.id.tv_checkStockRadix, bo.getConvertCount() + "");
        LinearLayout view = (LinearLayout) holder.getView(R.id.ll_root);
        final TextView tv_input = (TextView) holder.getView(R.id.tv_input);
        final EditText et_input = (EditText) holder.getView(R.id.et_input);
        // Restricts the keyboard to digits, so most input can be parsed by Integer.valueOf below.
        et_input.setInputType(InputType.TYPE_CLASS_NUMBER);

        tv_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label starts a fresh entry: the input is emptied and shown in place
                // of the label.
                et_input.setText("");
                et_input.setVisibility(View.VISIBLE);
                tv_input.setVisibility(View.GONE);
                Utils.showSoftInputFromWindow(et_input);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /*
         *  currentFcousPosition 表示当前焦点
         */

        // 焦点 显示 输料框
        if (position == currentFcousPosition) {
            // The focused row stays in edit mode and its converted field is blanked; its text is
            // not reset here, so a rebind while typing keeps what is being entered.
            et_input.setVisibility(View.VISIBLE);
            tv_input.setVisibility(View.GONE);
            // 当前规格盘点数量
            holder.setText(R.id.tv_checkStockRadix, "");
        } else {
            // A stored count means the row was filled in before, so the input is shown pre-filled
            // with it and the converted quantity is restored; otherwise the label is shown.
            if (!StringHelper.isNull(mDatas.get(position).getCount())) { // 输入过
                Log.d("AlloctProductAdapter", "刷新页面:position " + position);
                et_input.setVisibility(View.VISIBLE);
                tv_input.setVisibility(View.GONE);
                et_input.setText(mDatas.get(position).getCount());
                // 当前规格盘点数量
                holder.setText(R.id.tv_checkStockRadix, mDatas.get(position).getConvertCount() + "");
            } else {// 没有输入
                et_input.setVisibility(View.GONE);
                tv_input.setVisibility(View.VISIBLE);
                // 当前规格盘点数量
                holder.setText(R.id.tv_checkStockRadix, "");
            }
        }
        // The tag records which row this possibly reused view is bound to, and both listeners
        // below read it.
        et_input.setTag(position);
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // On gaining focus the cursor moves to the end of any existing count, e.g.
                    // count "12" puts it at index 2.
                    currentFcousPosition = (int) v.getTag();
                    String count = mDatas.get(currentFcousPosition).getCount();
                    if (!StringHelper.isNull(count)) {
                        ((EditText) v).setSelection(count.length());
                    }
                    Log.d("AlloctProductAdapter", "onFocusChange:获得焦点 " + v.getTag());
                } else {
                    // Clears the marker only if it still points at this row, so a focus gain that
                    // already moved it to another row is kept.
                    if (currentFcousPosition == ((int) v.getTag())) {
                        currentFcousPosition = -1;
                    }
                    lastFcousPosition = (int) v.getTag();
                    Log.d("AlloctProductAdapter", "onFocusChange:失去焦点 " + v.getTag());
                    // The rebind runs 100 ms later, not inside the focus callback, and uses the
                    // tag so it targets the row this view was last bound to.
                    et_input.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            headerAndFooterWrapper.notifyItemChanged((int) v.getTag());
                        }
                    }, 100);
                }
            }
        });

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each bind adds another watcher to the same view. The focus check and the
                // tag-equals-position check ignore watchers left from earlier binds and text set
                // in code while unfocused.
                if (et_input.hasFocus() && (int) et_input.getTag() == position) {
                    Log.d("AlloctProductAdapter", "afterTextChanged: " + (int) et_input.getTag());
                    ProductStockBo bo = mDatas.get(position);
                    bo.setCount(s.toString());
                    try {

                        // Converted quantity is the entered integer times radix, e.g. input "3"
                        // with radix 2 formats 6 through Utils.getDoubleString; the stored
                        // convertCount is that string parsed to Double and turned back into text.
                        holder.setText(R.id.tv_checkStockRadix, Utils.getDoubleString(Integer.valueOf(s.toString()) * bo.getRadix()));
                        bo.setConvertCount(Double.valueOf(Utils.getDoubleString(Integer.valueOf(s.toString()) * bo.getRadix())) + "");
                    } catch (NumberFormatException e) {
                        holder.setText(R.id.tv_checkStockRadix, "");
                        bo.setConvertCount("");
                        e.printStackTrace();
                    }

                }
            }
        });
        // 如果是需要显示键盘
        if (requestFcousPosition != -1 && requestFcousPosition == position) {
            Log.d("requestFcousPosition", "convert: ");
            // Reset first so the request is used once and later rebinds of this row do not reopen
            // the keyboard.
            requestFcousPosition = -1;
            et_input.setText("");
            et_input.setVisibility(View.VISIBLE);
            tv_input.setVisibility(View.GONE);
            Utils.showSoftInputFromWindow(et_input);
        }
    }
}
