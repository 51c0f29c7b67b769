/*
 * Shows the user's questions with their title and a solved or unsolved status label.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorKnowNewQuestion;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class MyQuestionAdapter extends CommonAdapter<ValladorKnowNewQuestion> {

    public MyQuestionAdapter(Context context, List<ValladorKnowNewQuestion> mDatas) {
        super(context, mDatas, R.layout.item_my_reply);
    }
    @Override
    public void convert(final ViewHolder holder, int position, ValladorKnowNewQuestion valladorKnowReplyBean) {
        holder.setText(R.id.tv_des,valladorKnowReplyBean.getTitle());
        TextView tv_status = (TextView) holder.getView(R.id.tv_status);
        // isAdopt picks the label: adopted questions get #4DC395 and the solved text, all others
        // #EB5F8A and the unsolved text.
        boolean adopt = valladorKnowReplyBean.isAdopt();
        if(adopt){
            tv_status.setTextColor(Color.parseColor("#4DC395"));
            tv_status.setText("已解决");
        }else {
            tv_status.setTextColor(Color.parseColor("#EB5F8A"));
            tv_status.setText("未解决");
        }
    }


}
