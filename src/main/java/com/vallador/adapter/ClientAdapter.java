/*
 * Shows customers in a list grouped by the first letter of the pinyin spelling of their names,
 * with pinned letter headers. ergodicData rewrites the backing list in place. It drops old header
 * rows, sets each named customer's firstLetter, sorts, and inserts a type-1 header item before
 * each change of first letter. getItemViewType and isItemViewTypePinned let the pinned-section
 * list recognise those headers, and getPositionForSection finds them by letter. Both the
 * constructor and setData run the grouping, so the list passed in gains header rows.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.model.CustomerInfo;
import com.vallador.utils.CallPhone;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.groupinglist.PinnedSectionListAdapter;
import com.melvetix.utils.PinYinHelper;
import com.melvetix.utils.comparator.UniversalComparator;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.Collections;
import java.util.List;

public class ClientAdapter extends CommonAdapter<CustomerInfo> implements PinnedSectionListAdapter {
    /**
     * Kept to build a CallPhone for the row that is tapped.
     */
    private Context context;

    public ClientAdapter(Context context, List<CustomerInfo> list) {
        super(context, list, R.layout.item_client);
        this.context = context;
        // The caller's list is grouped in place before the first display.
        ergodicData(list);
    }

    @Override
    public void convert(final com.melvetix.adapter.ViewHolder viewHolder, int position, final CustomerInfo item) {
        TextView tvName = viewHolder.getView(R.id.tv_name);
        TextView tvCall = viewHolder.getView(R.id.tv_call);

        tvName.setText(item.getNickName());

        // Header rows get the grey background and no call button.
        if (item.type == 1) {
            viewHolder.getConvertView().setBackgroundResource(R.color.bgColor);
            tvName.setVisibility(View.VISIBLE);
            tvCall.setVisibility(View.GONE);
        } else {
            viewHolder.getConvertView().setBackgroundResource(R.color.white);
        }
        tvName.setVisibility(View.VISIBLE);
        tvName.requestLayout();

        // A fresh listener is attached on every bind, so a recycled row always calls the phone of
        // the item it currently shows.
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CallPhone callPhone = new CallPhone(context, item.getPhone());
                callPhone.callPhone2();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * 转拼音 然后排序
     */
    public void ergodicData(List<CustomerInfo> data) {
        // Headers left from an earlier pass over the same list are dropped before grouping again.
        for (int i = data.size() - 1; i >= 0; i--) {
            // Walking backwards keeps remove(i) from shifting the indices that are still to be
            // visited.
            if (data.get(i).type == 1) {
                data.remove(i);
            }
        }

        for (CustomerInfo info : data) {
            System.out.println(info.getNickName());
            // A null name skips the pinyin step, like an empty name.
            if (info.getNickName() == null) {
                info.type = 0;
                continue;
            }
            // An empty name leaves firstLetter unchanged. A name whose spelling comes back empty
            // is grouped under '#'.
            if (info.getNickName().length() > 0) {

                String headSpell = PinYinHelper.getSpells(info.getNickName());
                if (headSpell.length() == 0) {
                    info.firstLetter = '#';
                } else {
                    info.firstLetter = headSpell.charAt(0);
                }

            }
            info.type = 0;// 设置内容视图类型
        }

        Collections.sort(data, new UniversalComparator());

        // lastSplitter starts at 0, so an item whose firstLetter is 0 gets no header in front of
        // it.
        char lastSplitter = 0;// 存放上一个分隔符
        for (int i = 0; i < data.size(); ++i) {
            CustomerInfo info = data.get(i);
            // 插入分隔符
            if (info.firstLetter != lastSplitter) {// 与上一个首字母不一样，就插入一个分组
                lastSplitter = info.firstLetter;
                CustomerInfo splitter = new CustomerInfo();// 建立一个分隔符
                // The header's name is the uppercased letter, so getPositionForSection matches the
                // header before its members.
                splitter.setNickName("" + Character.toUpperCase(lastSplitter));
                splitter.type = 1;// 设置分隔符视图类型
                // Inserting at i pushes the current item to i+1. The next pass then sees its
                // letter equal to lastSplitter and adds no second header. For example, sorted
                // letters a, a, b become [A, a, a, B, b].
                data.add(i, splitter);
            }
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first row whose uppercased name starts with the section char. For
        // example, sectionIndex 66 ('B') returns the index of header "B". It returns -1 when no
        // row matches.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            CustomerInfo stu = mDatas.get(i);
            if (stu.getNickName() != null && stu.getNickName().length() > 0
                    && stu.getNickName().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getItemViewType(int position) {
        CustomerInfo stu = getItem(position);
        // 0 marks content and 1 marks a header, matching the two types reported below.
        return stu.type;// 获取其视图类型
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;// 返回true才支持粘性头部
    }

    public void setData(List<CustomerInfo> list) {
        // Replaces the backing list reference, then groups the given list itself in place.
        mDatas = list;
        ergodicData(list);
        notifyDataSetChanged();
    }
}
