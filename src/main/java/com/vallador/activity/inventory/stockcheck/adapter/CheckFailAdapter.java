/*
 * Binds products to rows where the user types an actual count. Each edit is written back into the
 * adapter's list item, together with a converted count equal to the count times the item's radix.
 * A row's text watcher is attached only while its EditText has focus and removed when focus
 * leaves, and the row's position is stored as the view tag. Edits therefore go to the item the row
 * is bound to, not to an earlier item from a recycled view. getCurrentFcousPosition exposes which
 * row is being edited.
 */
package com.vallador.activity.inventory.stockcheck.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.stockcheck.bean.ProductStockBo;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.util.List;

public class CheckFailAdapter extends BaseRecyclerViewAdapter<ProductStockBo> {

    /**
     * The same list is handed to the base adapter, so edits written here change the items the
     * adapter displays.
     */
    List<ProductStockBo> mDatas;
    Context mContext;

    public CheckFailAdapter(Context context, List<ProductStockBo> datas) {
        super(context, datas, R.layout.item_stock_check_fail);
        this.mContext = context;
        this.mDatas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProductStockBo productStockBo, int position) {
        TextView tv_product_name = holder.getView(R.id.tv_product_name);
        TextView tv_sys_count = holder.getView(R.id.tv_sys_count);
        TextView tv_sys_calc_count = holder.getView(R.id.tv_sys_calc_count);
        EditText et_real_count = holder.getView(R.id.et_real_count);
        TextView tv_real_calc_count = holder.getView(R.id.tv_real_calc_count);
        tv_product_name.setText(productStockBo.getProductName());
        tv_sys_count.setText(productStockBo.getCurrentStock() + "");
        tv_sys_calc_count.setText(Util.getDoubleString(productStockBo.getCurrentStockRadix()) + "");
        // The tag holds the position of this bind; the watcher and the focus listener both compare
        // against it.
        et_real_count.setTag(position);
        et_real_count.setText(StringHelper.isNull(productStockBo.getCount()) ? "" : productStockBo.getCount());
        tv_real_calc_count.setText(StringHelper.isNull(productStockBo.getConvertCount()) ? "" : productStockBo.getConvertCount());
        et_real_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.d("CheckFailAdapter", "afterTextChanged: " + s.toString());
                // Writes only when this field is focused and its tag still equals the position
                // captured by this bind. Example: typing "3" with radix 2.5 stores count "3" and
                // passes 7.5 to getDoubleString for the converted count.
                if (et_real_count.hasFocus() && (int) et_real_count.getTag() == position) {
                    ProductStockBo item = mDatas.get(position);
                    item.setCount(s.toString());
                    try {
                        tv_real_calc_count.setText(Util.getDoubleString(Integer.valueOf(s.toString()) * item.getRadix()));
                        item.setConvertCount(Util.getDoubleString(Integer.valueOf(s.toString()) * item.getRadix()));
                    } catch (NumberFormatException e) {
                        tv_real_calc_count.setText("");
                        item.setConvertCount("");
                        e.printStackTrace();
                    }
                }
            }
        };

        // Each bind creates a new watcher and a new focus listener; the new listener replaces the
        // old one, so focus events always use the watcher captured for the current position.
        et_real_count.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    currentFcousPosition = (int) v.getTag();
                    et_real_count.addTextChangedListener(watcher);
                } else {
                    // The shared position is reset to -1 only if it still points at this field, so
                    // another field's claim on focus is not erased.
                    if (currentFcousPosition == (int) v.getTag()) {
                        currentFcousPosition = -1;
                    }
                    et_real_count.removeTextChangedListener(watcher);
                }
            }
        });
    }

    /**
     * Returns -1 when no row's field has focus.
     */
    public int getCurrentFcousPosition() {
        return currentFcousPosition;
    }

    private int currentFcousPosition = -1;
}
