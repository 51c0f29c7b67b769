/*
 * Lists experience clients with name, phone and birthday shown as month-day. A divider under each
 * row is hidden on the last row.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.experience.model.ClientInfoBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExperienceClientListAdatper extends BaseRecyclerViewAdapter<ClientInfoBean.ContentBean> {

    List<ClientInfoBean.ContentBean> mDatas;
    private SimpleDateFormat simpleDateFormat;

    public ExperienceClientListAdatper(Context context, List<ClientInfoBean.ContentBean> datas) {
        super(context, datas, R.layout.item_experience_client);
        mDatas = datas;
        // The MM-dd pattern drops the year and uses the default locale and time zone.
        simpleDateFormat = new SimpleDateFormat("MM-dd");
    }

    @Override
    protected void bindData(BaseViewHolder viewHolder, ClientInfoBean.ContentBean item, int position) {
        TextView textViewName = (TextView) viewHolder.getView(R.id.tv_name);
        TextView textViewNumber = (TextView) viewHolder.getView(R.id.tv_number);
        TextView textViewTime = (TextView) viewHolder.getView(R.id.tv_time);

        // Concatenating with "" shows a null name or phone as the text "null".
        textViewName.setText(item.getName() + "");
        textViewNumber.setText(item.getTel() + "");
        // The birthday is read as epoch milliseconds, so 0 prints as 01-01 in a UTC zone.
        textViewTime.setText(simpleDateFormat.format(new Date(item.getBirthday())));

        View view = viewHolder.getView(R.id.view);
        // With three clients only position 2 hides its divider; setting both branches matters
        // because rows are recycled.
        if(position==mDatas.size()-1){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }

    }
}
