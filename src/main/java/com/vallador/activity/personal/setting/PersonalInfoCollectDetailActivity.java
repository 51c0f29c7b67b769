/*
 * Shows one manifest category as a stack of sections, one per info item, each with a six-row
 * label/value table. The category name and sensitive flag come from the Intent, and the full
 * category is looked up by name through PrivacyManifestLoader.findCategory. The title turns red if
 * either the flag or the category marks it sensitive. Each value goes through formatDisplayText or
 * formatCollectContent or a plain empty check, so any blank field shows as a dash.
 */
package com.vallador.activity.personal.setting;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.privacy.PrivacyManifestLoader;
import com.vallador.engine.privacy.model.PersonalInfoCollectManifest;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.Util;

import java.util.List;

public class PersonalInfoCollectDetailActivity extends NavigationActivity {

    /**
     * Intent keys that the category list screen writes and this screen reads.
     */
    public static final String EXTRA_CATEGORY_NAME = "category_name";
    public static final String EXTRA_IS_SENSITIVE = "is_sensitive";

    private LinearLayout contentLayout;
    private PersonalInfoCollectManifest.InfoCategory category;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_personal_info_collect_detail);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {
        // With no Intent the name is null, so the title falls back to the generic list title.
        String categoryName = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CATEGORY_NAME);
        int isSensitive = getIntent() == null ? 0 : getIntent().getIntExtra(EXTRA_IS_SENSITIVE, 0);
        category = PrivacyManifestLoader.findCategory(categoryName);

        registerHeadComponent();
        setTitle(TextUtils.isEmpty(categoryName) ? "个人信息收集清单" : categoryName);
        changeCommonHeaderBlack();

        // Either source is enough to mark the category as sensitive: an intent flag of exactly 1,
        // or the looked-up category's own check.
        if (isSensitive == 1 || (category != null && category.isSensitiveCategory())) {
            TextView titleView = getTitleTv();
            if (titleView != null) {
                titleView.setTextColor(Color.parseColor("#E53935"));
            }
        }

        contentLayout = (LinearLayout) findViewById(R.id.privacy_collect_detail_content);
        // With no category or no items, a toast is shown and the content area stays empty, while
        // the title and colour are still set.
        if (category == null || category.infoItemList == null || category.infoItemList.isEmpty()) {
            Util.showToast(mContext, "暂无该分类数据");
            return;
        }
        renderItems(category.infoItemList);
    }

    private void renderItems(List<PersonalInfoCollectManifest.InfoItem> items) {
        // Clears earlier sections so that rendering twice does not duplicate them.
        contentLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(mContext);

        for (PersonalInfoCollectManifest.InfoItem item : items) {
            // Null items are skipped and produce no section.
            if (item == null) {
                continue;
            }

            View sectionView = inflater.inflate(R.layout.item_privacy_collect_detail_section, contentLayout, false);
            TextView sectionTitle = (TextView) sectionView.findViewById(R.id.privacy_collect_detail_section_title);
            LinearLayout tableLayout = (LinearLayout) sectionView.findViewById(R.id.privacy_collect_detail_section_table);

            sectionTitle.setText(item.infoName);

            // Only the last row passes true, so each table gets a divider between its rows but
            // none after the last one.
            appendTableRow(tableLayout, "使用目的", item.purpose, false);
            appendTableRow(tableLayout, "使用场景", item.scenario, false);
            appendTableRow(tableLayout, "收集情况", item.collectStatus, false);
            appendTableRow(tableLayout, "收集内容", formatCollectContent(item), false);
            appendTableRow(tableLayout, "收集方式", formatDisplayText(item.collectMethod), false);
            appendTableRow(tableLayout, "保存期限", formatDisplayText(item.retainPeriod), true);

            contentLayout.addView(sectionView);
        }
    }

    private void appendTableRow(LinearLayout tableLayout, String label, String value, boolean isLastRow) {
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.item_privacy_collect_table_row, tableLayout, false);
        TextView labelView = (TextView) rowView.findViewById(R.id.privacy_collect_table_row_label);
        TextView valueView = (TextView) rowView.findViewById(R.id.privacy_collect_table_row_value);

        labelView.setText(label);
        // Purpose, scenario and status rows arrive unformatted, so for them only a null or empty
        // value turns into a dash; "**" markers are kept.
        valueView.setText(TextUtils.isEmpty(value) ? "—" : value);

        tableLayout.addView(rowView);
        if (!isLastRow) {
            View divider = new View(mContext);
            // Half a density-independent pixel, rounded, at least 1 px. For example, density 3.0
            // gives 1.5+0.5 = 2 px, density 1.0 gives 1 px, and density 0.75 gives 0.875, which
            // truncates to 0 and is raised to 1.
            int height = Math.max(1, (int) (getResources().getDisplayMetrics().density * 0.5f + 0.5f));
            divider.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            // Opaque light grey in ARGB; the alpha byte is needed, because a bare 0xEEEEEE would
            // be fully transparent.
            divider.setBackgroundColor(0xFFEEEEEE);
            tableLayout.addView(divider);
        }
    }

    private String formatCollectContent(PersonalInfoCollectManifest.InfoItem item) {
        if (item == null) {
            return "—";
        }
        String formatted = formatDisplayText(item.collectContent);
        // A blank content whose status is "已收集" shows "暂未支持" instead of a dash; a blank content
        // with any other status keeps the dash.
        if ("—".equals(formatted) && "已收集".equals(item.collectStatus)) {
            return "暂未支持";
        }
        return formatted;
    }

    private String formatDisplayText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "—";
        }
        // Removes every "**" pair and trims the result. If nothing is left, or only a single or
        // double dash, one dash is returned. For example, " **手机号** " becomes "手机号", and "**——**"
        // becomes "——" and then "—".
        String normalized = value.replace("**", "").trim();
        return TextUtils.isEmpty(normalized) || "—".equals(normalized) || "——".equals(normalized) ? "—" : normalized;
    }

    @Override
    protected void initEvents() {

    }
}
