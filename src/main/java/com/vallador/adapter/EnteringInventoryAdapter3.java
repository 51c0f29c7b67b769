/*
 * Keeps typed stock counts for a list of products while rows are recycled. getView reuses a
 * holder, marks the edit field with its row position, and swaps in a new watcher. The watcher
 * reads that tag at the moment of each change, so edits reach the bean and saveMap for the row the
 * field shows now. Callers read the typed values through getSaveMap, keyed by row position.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.InventoryProductBean;

import java.util.HashMap;
import java.util.List;

public class EnteringInventoryAdapter3 extends BaseAdapter {

    private boolean isEdit;
    private TextWatcher mTextWatcher;
    Context context;
    List<InventoryProductBean> mDatas;

    /**
     * Maps a row position to the last text typed or set in that row.
     */
    HashMap<Integer, String> saveMap;

    /**
     * Returns the live map itself.
     */
    public HashMap<Integer, String> getSaveMap() {
        return saveMap;
    }


    public EnteringInventoryAdapter3(final Context context, final List<InventoryProductBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
        this.saveMap = new HashMap<>();
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null; rows are reached through mDatas by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Inflates a row only once and keeps its holder in the view's tag for reuse.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_entering_inventory2, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.et_conten.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        viewHolder.et_conten.setHintTextColor(Color.parseColor("#BBBBBB"));
        viewHolder.et_conten.setTextColor(Color.parseColor("#333333"));
        viewHolder.et_conten.setTextSize(17);

        viewHolder.et_conten.setHint("现有" + mDatas.get(position).getUnit() + "数");
        viewHolder.tv_title.setText(mDatas.get(position).getPname());
        viewHolder.tv_unit.setText(mDatas.get(position).getUnit());

        // the tag tracks which row the recycled EditText currently belongs to
        viewHolder.et_conten.setTag(position);

        viewHolder.et_conten.clearFocus();
        // Any watcher still attached from an earlier bind fires here and writes to the row named
        // by the tag just set, not to its old row. A missing map entry gives null, which shows as
        // empty text.
        viewHolder.et_conten.setText(saveMap.get(position));

        final ViewHolder holder = viewHolder;
        // The old watcher is removed before the new one is added, so each field carries only one
        // watcher.
        if (viewHolder.watcher != null) {
            viewHolder.et_conten.removeTextChangedListener(viewHolder.watcher);
        }
        viewHolder.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start,
                                          final int count, final int after) {
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before,
                                      final int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the tag instead of capturing position, so the watcher follows whichever
                // row the field holds when the change happens.
                int tag = (int) holder.et_conten.getTag();
                mDatas.get(tag).setContent(s + "");
                saveMap.put(tag, s.toString());

            }

        };
        viewHolder.et_conten.addTextChangedListener(viewHolder.watcher);

        InventoryProductBean productBean = mDatas.get(position);
        Log.d("test", position + "~~~~" + productBean.getContent());


        // This text replaces the one taken from saveMap and passes through the new watcher. The
        // bean's content is what stays on screen, and it is copied into saveMap; empty content
        // shows an empty field.
        if (!TextUtils.isEmpty(productBean.getContent())) {
            viewHolder.et_conten.setText(productBean.getContent());
        } else {
            viewHolder.et_conten.setText("");
        }


        return convertView;
    }


    /**
     * Holds the row's views and its current watcher, so the next bind can remove that watcher.
     */
    public class ViewHolder {
        private TextView tv_title;
        private EditText et_conten;
        private TextView tv_unit;
        private TextWatcher watcher;

        public ViewHolder(View view) {
            et_conten = view.findViewById(R.id.et_conten);
            tv_title = view.findViewById(R.id.tv_title);
            tv_unit = view.findViewById(R.id.tv_unit);
        }
    }
}
