/*
 * Lists doctor-name entries as single-choice rows, with mCurrent as the selected index (-1 for
 * none). Each bind writes the selection into the bean's select flag and swaps the check icon to
 * match. A tap on a row's select_rl does not change the selection here; it only forwards the
 * position to the registered OnClicklistner. The selection changes only through setCurrent, which
 * stores the index and refreshes the list.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.TcmNameBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TcmNameListAdapter extends CommonAdapter<TcmNameBean.TcmDoctorNameListBean> {


    private int mCurrent = -1;

    OnClicklistner onClicklistner;


    public TcmNameListAdapter(Context context, List<TcmNameBean.TcmDoctorNameListBean> datas) {
        super(context, datas, R.layout.item_tcm_name);
    }

    public int getCurrent() {
        return mCurrent;
    }

    /**
     * notifyDataSetChanged rebinds every visible row. That rebind is how the old row loses its
     * tick and its bean's select flag, and the new row gains them.
     */
    public void setCurrent(int position) {
        this.mCurrent = position;
        notifyDataSetChanged();
    }

    @Override
    public void convert(ViewHolder holder, final int position, TcmNameBean.TcmDoctorNameListBean item) {

        TextView txt_name = holder.getView(R.id.txt_name);
        RelativeLayout select_rl = holder.getView(R.id.select_rl);

        txt_name.setText(item.getTypename());

        ImageView check_is_default = holder.getView(R.id.check_is_default);
        if (mCurrent == position) {
            item.setSelect(true);
            check_is_default.setImageResource(R.drawable.register_agree_frame);
        } else {
            item.setSelect(false);
            check_is_default.setImageResource(R.drawable.regist_agree_backgro);
        }

        select_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setOnItemClicklistner must be
                // called before the first tap.
                onClicklistner.OnClick(position);//触发点击事件
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

        });


    }

    public void setOnItemClicklistner(OnClicklistner onClicklistner) {
        this.onClicklistner = onClicklistner;
    }


    //创建一个接口
    public interface OnClicklistner {
        //点击事件
        public void OnClick(int position);
    }
}
