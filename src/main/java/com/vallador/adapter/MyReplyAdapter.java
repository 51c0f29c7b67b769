/*
 * Lists the user's replies, putting the question title in the description slot and the reply
 * content in the status slot of the shared item layout.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;

import com.vallador.R;
import com.vallador.model.ValladorKnowReplyBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class MyReplyAdapter extends CommonAdapter<ValladorKnowReplyBean> {

    public MyReplyAdapter(Context context, List<ValladorKnowReplyBean> mDatas) {
        super(context, mDatas, R.layout.item_my_reply);
    }
    @Override
    public void convert(final ViewHolder holder, int position, ValladorKnowReplyBean valladorKnowReplyBean) {
        holder.setText(R.id.tv_des,valladorKnowReplyBean.getQuestionTitle());
        holder.setText(R.id.tv_status,valladorKnowReplyBean.getContent());
        View view = holder.getView(R.id.view);
        // Hides the divider under the last row so the list ends without a separator line.
        if(position == mDatas.size()-1){
            view.setVisibility(View.GONE);
        }
    }


}
