/*
 * Customer list grouped by pinyin first letter with pinned letter headers. Each row shows the
 * name, the latest follow-up date and an intention tag. The tag's label comes from the dictionary
 * item whose code equals the customer's state, and codes "0" to "3" also pick its colour and
 * frame. ergodicData regroups the backing list in place, and setData copies the input before
 * rebuilding it.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.Customer;
import com.vallador.model.DictItem;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.ui.groupinglist.PinnedSectionListAdapter;
import com.melvetix.utils.PinYinHelper;
import com.melvetix.utils.comparator.UniversalComparator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 客户管理
 *
 */

public class ClientManagerAdapter extends CommonAdapter<Customer> implements PinnedSectionListAdapter {
    /**
     * Dictionary entries are matched by code against each customer's state. The list must be
     * non-null whenever any customer has a state.
     */
    private List<DictItem> dictItem;
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

    public ClientManagerAdapter(Context context, List<Customer> list, List<DictItem> item) {
        super(context, list, R.layout.client_manager_list_item);
        // ergodicData runs before dictItem is assigned, which is fine because grouping never reads
        // the dictionary.
        ergodicData(list);
        this.dictItem = item;
    }

    /**
     * 继承下来会默认实现android.widget.Adapter
     *
     * @param helper     可以get到convertView
     * @param position   位置
     * @param customer   item数据
     */
    @Override
    public void convert(ViewHolder helper, int position, final Customer customer) {
        TextView tvName = helper.getView(R.id.txt_name);
        TextView tvTime = helper.getView(R.id.txt_time);
        TextView tvIntention = helper.getView(R.id.tv_intention);
        // With no follow-up date the text becomes INVISIBLE, so it still keeps its space in the
        // layout.
        if (customer.getLatelyLead() != null) {
            Date date = customer.getLatelyLead();
            String str = formatter.format(date);
            tvTime.setText("最近跟进日期：" + str);
            tvTime.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.INVISIBLE);
        }
        tvName.setText(customer.getCustomerUserName());
        if (customer.getCustomerState() != null) {
            // Every entry whose code equals the state is applied, so with duplicate codes the last
            // one's label wins. A matching code outside "0" to "3" sets the label but keeps the
            // previous colour and frame.
            for (int i = 0; i < dictItem.size(); i++) {
                if (customer.getCustomerState().equals(dictItem.get(i).getCode())) {
                    switch (dictItem.get(i).getCode()) {
                        case "0":
                            tvIntention.setTextColor(Color.parseColor("#9ACEB6"));
                            tvIntention.setBackgroundResource(R.drawable.tv_frame0);
                            break;
                        case "1":
                            tvIntention.setTextColor(Color.parseColor("#00CA6E"));
                            tvIntention.setBackgroundResource(R.drawable.tv_frame1);
                            break;
                        case "2":
                            tvIntention.setTextColor(Color.parseColor("#AED525"));
                            tvIntention.setBackgroundResource(R.drawable.tv_frame2);
                            break;
                        case "3":
                            tvIntention.setTextColor(Color.parseColor("#CCCCCC"));
                            tvIntention.setBackgroundResource(R.drawable.tv_frame3);
                            break;
                    }
                    tvIntention.setText(dictItem.get(i).getName());
                }
            }
            // The tag is shown whenever a state exists, even with no dictionary match, and then it
            // keeps whatever text it had.
            tvIntention.setVisibility(View.VISIBLE);
        } else {
            tvIntention.setVisibility(View.INVISIBLE);
        }

        // Header rows override the steps above and hide the tag and the date.
        if (customer.type == 1) {
            helper.getConvertView().setBackgroundResource(R.color.bgColor);
            tvIntention.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
        } else {
            helper.getConvertView().setBackgroundResource(R.color.white);
        }
        tvName.setVisibility(View.VISIBLE);
        tvName.requestLayout();
    }


    /**
     * 转拼音 然后排序
     */
    public void ergodicData(List<Customer> data) {
        // Headers left from an earlier pass over the same list are dropped before grouping again.
        for (int i = data.size() - 1; i >= 0; i--) {
            // Walking backwards keeps remove(i) from shifting the indices that are still to be
            // visited.
            if (data.get(i).type == 1) {
                data.remove(i);
            }
        }

        for (Customer info : data) {
            System.out.println(info.getCustomerUserName());
            // A null name is not spelled and keeps its previous firstLetter.
            if (info.getCustomerUserName() == null) {
                info.type = 0;
                continue;
            }
            // An empty name leaves firstLetter unchanged. A name whose spelling comes back empty
            // is grouped under '#'.
            if (info.getCustomerUserName().length() > 0) {

                String headSpell = PinYinHelper.getSpells(info.getCustomerUserName());
                if (headSpell.length() == 0) {
                    info.firstLetter = '#';
                } else {
                    info.firstLetter = headSpell.charAt(0);
                }

            }
            info.type = 0;// 设置内容视图类型
        }

        Collections.sort(data, new UniversalComparator());

        // lastSplitter starts at 0, so an item whose firstLetter is 0 gets no header.
        char lastSplitter = 0;// 存放上一个分隔符
        for (int i = 0; i < data.size(); ++i) {
            Customer info = data.get(i);
            // 插入分隔符
            if (info.firstLetter != lastSplitter) {// 与上一个首字母不一样，就插入一个分组
                lastSplitter = info.firstLetter;
                Customer splitter = new Customer();// 建立一个分隔符
                splitter.setCustomerUserName("" + Character.toUpperCase(lastSplitter));
                splitter.type = 1;// 设置分隔符视图类型
                // The current item moves to i+1 and matches lastSplitter on the next pass, so each
                // group gets exactly one header. For example, letters z, z, z become [Z, z, z, z].
                data.add(i, splitter);
            }
        }
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns the first row whose uppercased name starts with the section char, which is the
        // header because it precedes its members. It returns -1 if nothing matches.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            Customer stu = mDatas.get(i);
            if (stu.getCustomerUserName() != null && stu.getCustomerUserName().length() > 0
                    && stu.getCustomerUserName().toUpperCase().charAt(0) == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getItemViewType(int position) {
        Customer stu = getItem(position);
        // The type set by ergodicData: 0 for content and 1 for a header.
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

    /**
     * Replaces the shown rows with a sorted, grouped copy of the given list, then refreshes the views.
     */
    public void setData(List<Customer> list) {
        // Copying first matters when list is mDatas itself, because clear() would otherwise empty
        // it before addAll. The caller's list is left unchanged.
        List<Customer> fresh = new ArrayList<Customer>(list);
        mDatas.clear();
        mDatas.addAll(fresh);
        // Groups the adapter's own list in place, adding header rows.
        ergodicData(mDatas);
        notifyDataSetChanged();
    }
}
