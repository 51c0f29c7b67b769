/*
 * Binds editable product rows. Each row shows a numbered label, a name, an editable count and,
 * optionally, a price and specification. Every count edit is reported to the owner through
 * Callback, with the row position and the trimmed text. Name taps and delete taps reach the owner
 * through the base adapter's child click listeners. Holders are marked non-recyclable, so the
 * position captured by a watcher is not carried over to another item.
 */
package com.vallador.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.OverflowBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OverflowProductAdapter extends BaseQuickAdapter<OverflowBean, BaseViewHolder> {

    /**
     * Positions collected between callback calls; every row's watcher shares this list.
     */
    private List<Integer> list = new ArrayList<>();
    public Callback callback;

    public OverflowProductAdapter(Callback cb) {
        super(R.layout.item_overflow_product);
        callback = cb;
    }

    @Override
    protected void convert(BaseViewHolder holder, OverflowBean item) {
        holder.setIsRecyclable(false);//设置不复用
        holder.setText(R.id.tv_product_no, "产品（" + item.getNo() + "）");
        holder.addOnClickListener(R.id.tv_product_name);
        holder.setText(R.id.tv_product_name, item.getName() + "");
        // Set before this bind's watcher is added, so that watcher does not report this first
        // value.
        holder.setText(R.id.et_count, item.getNum() + "");
        EditText editText = holder.getView(R.id.et_count);
        // Captured once at bind time; the watcher keeps reporting this position even if rows are
        // later inserted or removed.
        final int adapterPosition = holder.getAdapterPosition();
        editText.setTag(adapterPosition);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or whitespace-only text is not reported.
                if (!"".equals(s.toString().trim())) {
                    list.add(adapterPosition);//添加当前待输入数量的下标
                    // The list grows by one on each edit. On a one-entry edit the bound position
                    // is reported; on the next edit the list holds two entries, the last one (this
                    // row's position) is reported and the list is cleared. So both paths report
                    // adapterPosition.
                    if (list.size() > 1) {//有多个下标时取最后一个
                        callback.call(list.get(list.size() - 1), s.toString().trim());
                        list.clear();//清除所有
                    } else {
                        callback.call(adapterPosition, s.toString().trim());
                    }
                }
            }
        });
        //删除按钮
        holder.addOnClickListener(R.id.tv_delete);
        TextView tv_delete = holder.getView(R.id.tv_delete);
        if (item.isShowDelete()) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        LinearLayout contentLayout = holder.getView(R.id.ll_content);
        // Price and specification must both be non-null for the block to show.
        if (item.getPrice()!=null && item.getSpecification()!=null) {
            holder.setText(R.id.tv_price, item.getPrice() + "");
            holder.setText(R.id.tv_specification, item.getSpecification() + "");
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the edited row's position and its trimmed count text.
     */
    public interface Callback {
        void call(int position, String carryWater);
    }
}
