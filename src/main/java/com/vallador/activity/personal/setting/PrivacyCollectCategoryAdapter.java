/*
 * RecyclerView adapter for the manifest's category list, with one text row per category. setData
 * replaces the adapter's own copy of the list and redraws every row. Each holder shows the
 * category name, red for sensitive categories and black for the rest. A click hands the category
 * to the optional listener and then reports the click to the Sensors Data auto-track helper.
 */
package com.vallador.activity.personal.setting;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.engine.privacy.model.PersonalInfoCollectManifest;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class PrivacyCollectCategoryAdapter extends RecyclerView.Adapter<PrivacyCollectCategoryAdapter.CategoryViewHolder> {

    public interface OnCategoryClickListener {
        void onCategoryClick(PersonalInfoCollectManifest.InfoCategory category);
    }

    /**
     * Parsed once, when the class loads, and shared by all rows.
     */
    private static final int COLOR_SENSITIVE = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL = Color.parseColor("#000000");

    /**
     * The adapter's own list. setData copies the elements into it, so later changes to the
     * caller's list do not appear until setData is called again.
     */
    private final List<PersonalInfoCollectManifest.InfoCategory> categories = new ArrayList<>();
    private OnCategoryClickListener categoryClickListener;

    public void setData(List<PersonalInfoCollectManifest.InfoCategory> data) {
        categories.clear();
        if (data != null) {
            categories.addAll(data);
        }
        // A full refresh, because the whole list may have changed.
        notifyDataSetChanged();
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.categoryClickListener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_privacy_collect_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.privacy_collect_category_title);
        }

        void bind(final PersonalInfoCollectManifest.InfoCategory category) {
            // A null category shows an empty title and returns before the colour and click
            // listener are set.
            if (category == null) {
                titleView.setText("");
                return;
            }
            titleView.setText(category.categoryName);
            titleView.setTextColor(category.isSensitiveCategory() ? COLOR_SENSITIVE : COLOR_NORMAL);
            // A new listener is attached on each bind and captures this row's category, so a
            // recycled holder clicks through to the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // clicks, and clicks made with no listener only reach the tracking call.
                    if (categoryClickListener != null) {
                        categoryClickListener.onCategoryClick(category);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
