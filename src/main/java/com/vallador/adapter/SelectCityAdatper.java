/*
 * Shows a list of interview cities, and each row binds only the city name to tv_city.
 */
package com.vallador.adapter;

import android.content.Context;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.InterviewCityBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;

import java.util.List;

public class SelectCityAdatper extends CommonAdapter<InterviewCityBean.ListBean>{
   private SelectData mSelectData;
    public void setmSelectCity(SelectData mSelectData) {
        this.mSelectData = mSelectData;
    }
    public SelectCityAdatper(Context context, List<InterviewCityBean.ListBean> list) {
        super(context, list, R.layout.item_select_city);

    }

    @Override
    public void convert(ViewHolder holder, final int position, final InterviewCityBean.ListBean pickSize) {
        TextView tv_city= (TextView) holder.getView(R.id.tv_city);
        tv_city.setText(pickSize.getCity());


    }

    /**
     * Callback type that receives a city's ListBean. A listener of this type is stored through
     * setmSelectCity.
     */
    public interface  SelectData{
        void selectData(InterviewCityBean.ListBean data);
    }
}
