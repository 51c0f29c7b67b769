/*
 * Renders service-centre titles, each prefixed with a marker character whose size depends on the
 * device model. In search mode every case-insensitive, literal occurrence of the search text is
 * drawn in a highlight colour. Callers set the search text and the flag before the list is drawn.
 * setData only swaps the list reference, so a refresh call must follow it.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ServiceCentryBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceSearchAdapter extends CommonAdapter<ServiceCentryBean> {
    private boolean isSearch;
    private String  searchText;

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public ServiceSearchAdapter(Context context, List<ServiceCentryBean> list) {
        super(context, list, R.layout.service_search_adapter);
    }

    @Override
    public void convert(ViewHolder holder, int postion, ServiceCentryBean item) {
        TextView tv_des = (TextView) holder.getView(R.id.tv_des);
        SpannableStringBuilder span = new SpannableStringBuilder("◎" + item.getTitle());
        final String release = Build.VERSION.RELEASE;
        System.out.println(release);
        // On one specific device model the leading marker keeps its normal size; on others it is
        // set to 20dp converted to pixels. Either span covers only the marker at index 0.
        if (Build.MODEL.equals("OPPO R11")) {
            span.setSpan(new RelativeSizeSpan(1.0f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);;
        } else {
            span.setSpan(new AbsoluteSizeSpan(DeviceHelper.dip2px(mContext, 20)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);;
        }
        // searchText must be non-null while the flag is on, since Pattern.quote rejects null. The
        // search runs over the whole span, marker included, so match offsets index straight into
        // span.
        if(isSearch){
            //找到标题中包含搜索词的子字符串的位置，搜索词按字面匹配
            Matcher matcher = Pattern.compile(Pattern.quote(searchText), Pattern.CASE_INSENSITIVE).
                    matcher(span.toString());
            // Each match gets its own span, e.g. title "abcAbc" searched for "abc" colours 1–4 and
            // 4–7, with the marker at 0.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan one = new ForegroundColorSpan(Color.parseColor("#760099"));
                span.setSpan(one, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv_des.setText(span);
    }

    /**
     * Replaces the inherited list reference without notifying; callers must refresh the adapter
     * afterwards.
     */
    public void setData(List<ServiceCentryBean> list) {
        this.mDatas = list;
    }
}
