/*
 * Shows a grid of toggle buttons, one per PopEvent added, and tracks the selection in two lists:
 * datas holds each selected event's nameCN and names holds its display name. setValue preloads the
 * selection from a dot-separated string of nameCN values. Binding then styles each button and adds
 * names for preselected items as they are shown. Clicking a button toggles its entry in both lists
 * and restyles it. onAttachedToRecyclerView must run before setValue, which needs the
 * RecyclerView.
 */
package com.bluetooth.bluetoothdemo.main.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.utils.DimensionUtils;
import com.bluetooth.bluetoothdemo.utils.bus.event.PopEvent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopGridAdapter extends RecyclerView.Adapter<PopGridAdapter.ViewHolder> {
    /**
     * Item source; it only grows, through addItem.
     */
    private List<PopEvent> events = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Selected nameCN values; getValue returns this same list.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Display names of selected items; filled on click and during binding, so it can hold fewer
     * entries than datas until every preselected item is bound.
     */
    private List<String> names = new ArrayList<>();
    private Activity mActivity;

    public PopGridAdapter(Activity act) {
        mActivity = act;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a Button built in code, sized 120 by 50 after DimensionUtils converts those
        // values to pixels.
        Button button = new Button(mActivity);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(DimensionUtils.getSizeInPixels(120, parent.getContext()),
                DimensionUtils.getSizeInPixels(50, parent.getContext()));
        button.setLayoutParams(lp);
        button.setAllCaps(false);
        button.setPadding(10, 0, 0, 0);
        button.setGravity(Gravity.CENTER);
        // The tag lets ViewHolder find the button again with findViewWithTag.
        button.setTag("listButton");
        return new ViewHolder(button);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String name = events.get(position).getName();
        final String nameCN = events.get(position).getNameCN();
        final Button button = holder.button;
        final int pos = holder.getAdapterPosition();
        button.setText(name);
        //设置按钮默认点击状态
        boolean isSelect = datas.contains(nameCN);
        // Passing name lets buttonStat add it to names, syncing names with selections loaded by
        // setValue.
        buttonStat(button, position, isSelect, name);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果已被选中，反向设置
                boolean isSelect = datas.contains(nameCN);
                if (isSelect) {
                    //已选中时点击取消，从名字和数据中删除
                    names.remove(name);
                    datas.remove(nameCN);
                } else {
                    names.add(name);
                    datas.add(nameCN);
                }
                // A null name skips the names update in buttonStat, since both lists were already
                // changed above.
                buttonStat(holder.button, pos, !isSelect, null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void addItem(PopEvent e) {
        events.add(e);
        // Only the new last row is announced, so existing rows are not rebound.
        notifyItemInserted(events.size() - 1);
    }

    /**
     * 传入值以"."分隔，如"11.22.33"
     */
    public void setValue(String s) {
        datas.clear();
        names.clear();
        // Null or empty input leaves the selection empty instead of splitting.
        if (!TextUtils.isEmpty(s)) {
            // split takes a regular expression, hence the escaped dot.
            Collections.addAll(datas, s.split("\\."));
        }
        // Calling notifyDataSetChanged while the RecyclerView is computing a layout throws, so the
        // refresh is posted to run after that pass.
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        } else {
            notifyDataSetChanged();
        }
    }


    /**
     * Returns the adapter's own list, so a caller's changes alter the selection.
     */
    public List<String> getValue() {
        return datas;
    }

    public List<String> getNames() {
        return names;
    }

    /**
     * Clears both lists without notifying, so shown buttons keep their look until rebound.
     */
    public void clearDate() {
        datas.clear();
        names.clear();
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        Button button;

        public ViewHolder(Button v) {
            super(v);
            // findViewWithTag also matches the view itself, so button is the same view passed in.
            button = (Button) v.findViewWithTag("listButton");
        }
    }

    /**
     * Selected state gives white text, the event's pressed drawable at the left and the selected
     * background; unselected gives grey text, the normal drawable and a transparent background. A
     * non-empty name is added to names only if absent, so rebinding adds no duplicates.
     */
    private void buttonStat(Button button, int pos, boolean isSelect, String name) {
        if (isSelect) {
            button.setTextColor(Color.WHITE);
            button.setCompoundDrawablesWithIntrinsicBounds(events.get(pos).getDrawPress(),
                    null, null, null);
            button.setBackgroundResource(R.drawable.pop_button_back_ok);
            if (!TextUtils.isEmpty(name) && !names.contains(name)) {
                names.add(name);
            }
        } else {
            button.setTextColor(0xFFA0A0A0);
            button.setCompoundDrawablesWithIntrinsicBounds(events.get(pos).getDrawNormal(),
                    null, null, null);
            button.setBackgroundResource(R.color.transparent);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for setValue's layout check.
        mRecyclerView = recyclerView;
    }
}
