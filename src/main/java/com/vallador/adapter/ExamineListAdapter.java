/*
 * Shows a list of reviewers, binding only each bean's real name into the name field of the item
 * layout.
 */
package com.vallador.adapter;

import android.content.Context;

import com.vallador.R;
import com.vallador.model.ValladorMciroBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

/**
 * Function: 审核人人员
 */
public class ExamineListAdapter extends CommonAdapter<ValladorMciroBean> {


	public ExamineListAdapter(Context context, List<ValladorMciroBean> datas) {
		super(context, datas, R.layout.item_examines);
	}

	@Override
	public void convert(ViewHolder holder, int position, ValladorMciroBean data) {
		holder.setText(R.id.txt_name, data.getRealname());

	}
}
