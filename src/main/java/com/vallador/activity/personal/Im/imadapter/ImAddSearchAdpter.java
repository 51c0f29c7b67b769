/*
 * Binds each user from a user-search result into one list row, with the name in tv_name and the
 * nickname in tv_nickname. The chat list's search dialog builds it over a list it shares, and
 * after each search it changes that list and refreshes this adapter.
 */
package com.vallador.activity.personal.Im.imadapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.activity.personal.Im.imbean.ImAddSearchBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class ImAddSearchAdpter extends CommonAdapter<ImAddSearchBean.RowsBean> {
    private int mCurrent;
    private int mEdititem;


    public ImAddSearchAdpter(Context context, List<ImAddSearchBean.RowsBean> list) {
        super(context, list, R.layout.item_im_search_add_list);
    }

    @Override
    public void convert(ViewHolder holder, int position, ImAddSearchBean.RowsBean item) {

        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_nickname, item.getNickname());


    }
}
