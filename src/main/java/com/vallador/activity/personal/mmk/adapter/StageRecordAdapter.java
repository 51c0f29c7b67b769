/*
 * Shows one row per StageRecordDTO, with the stage text and a nested list of that stage's records.
 * Each bind builds a new StageListAdapter from the row's getList(). It gives the inner
 * RecyclerView a new LinearLayoutManager and that adapter, then sets the stage label.
 */
package com.vallador.activity.personal.mmk.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.personal.mmk.Bean.StageRecordDTO;
import com.vallador.activity.personal.mmk.MMKBaseActivity;

import java.util.List;

public class StageRecordAdapter extends BaseRecylerAdapter<StageRecordDTO> {
    /**
     * Holds only the most recently created inner adapter, because each bind replaces it.
     */
    private StageListAdapter adapter;

    public StageRecordAdapter(MMKBaseActivity context) {
        super(context);
    }

    @Override
    public void setList(List<StageRecordDTO> list) {
        super.setList(list);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, R.layout.item_stage_record));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // A raw List, so its elements go unchecked into StageListAdapter, which reads them as
        // PostpartumLactationEntity.
        List strings = mList.get(position).getList();
        try {
            adapter = new StageListAdapter(mContext);
            adapter.setList(strings);
            // If getList() returned null, the code throws here at the latest, inside the try. The
            // inner list and the stage label then keep whatever the recycled holder showed before.
            Log.d("hhhh", "onBindViewHolder: " + strings.size());
            // A new LinearLayoutManager built from a context lays out the inner rows vertically.
            viewHolder.lv.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.lv.setAdapter(adapter);
            String stage = mList.get(position).getStage();
            viewHolder.stage_num.setText(stage);
        } catch (Exception e) {

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.stage_num)
        TextView stage_num;
        @BindView(R.id.lv)
        RecyclerView lv;

        public ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }
}
