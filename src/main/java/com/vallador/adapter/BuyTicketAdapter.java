/*
 * Shows products as checkable rows with a quantity picker, keeping each row's checked flag, count
 * and enable state in its ValladorProductBean. Each row view carries its position as a tag, so the
 * two shared listeners can find the bean that changed. Quantity changes and checkbox clicks write
 * to the bean, refresh the whole list and ask the hosting BuyTicketActivity to recompute the
 * price. Because of that cast, the context must be that activity.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.personal.BuyTicketActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class BuyTicketAdapter extends BaseRecyclerViewAdapter<ValladorProductBean> {


    private Context context;
    private List<ValladorProductBean> mDatas;
    /**
     * Nothing shown changes this, so the exclusion rules in the click handler always run.
     */
    private int mType = 1;
    /**
     * Running counter moved by each click; when it is back at zero after an uncheck, every product
     * is enabled again.
     */
    private int selectProductCount;



    public BuyTicketAdapter(Context context, List<ValladorProductBean> datas) {
        super(context, datas, R.layout.item_buy_ticket);
        this.context = context;
        this.mDatas = datas;

    }


    @Override
    protected void bindData(BaseViewHolder holder, ValladorProductBean o, int position) {

        ImageView iv = (ImageView) holder.getView(R.id.iv);


        // The bean's tag must hold a Boolean checked flag; a null or non-Boolean tag throws here.
        boolean isChecked = (boolean) o.getTag();


        //商品的信息
        TextView title = (TextView) holder.getView(R.id.tv_title);
        TextView money = (TextView) holder.getView(R.id.tv_money);
        NumberChoiceView subView = (NumberChoiceView) holder.getView(R.id.subView);

        // The position tag lets the shared listener find this bean; the maximum quantity below is
        // attributeValue3 times askPack, e.g. 3 and 4 give 12.
        subView.setTag(position);
        subView.setOnNumChangeListener(numChange);
        subView.setNum(o.getCount());
        //计算最大的购买数量
        subView.setMaxNum(o.getAttributeValue3()*o.getAskPack());
        title.setText(o.getPname());

        money.setText("¥ "+Util.getDoubleString(o.getMciroPrice().doubleValue()));

        CheckBox cb = (CheckBox) holder.getView(R.id.checkbox);
        cb.setChecked(isChecked);
        cb.setTag(position);
        cb.setOnClickListener(cbClick);

        if(o.isEnable())
        {
            cb.setEnabled(true);
        }else {
            cb.setEnabled(false);
        }
    }


    /**
     * Stores the picker's new value as the bean's count, redraws every row, then has the activity
     * recompute the total.
     */
    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {
        @Override
        public void onNumChange(View view, int num, int currentNum) {

            int position = (int) view.getTag();
            ValladorProductBean o = mDatas.get(position);
            o.setCount(currentNum);
            notifyDataSetChanged();
            ((BuyTicketActivity)context).calculatePrice();
        }


    };


    View.OnClickListener cbClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            CheckBox cb = (CheckBox) view;

            int po = (int) cb.getTag();
            ValladorProductBean o = mDatas.get(po);
            o.setTag(cb.isChecked());

            // The body does not use i, so one click moves the counter by the list size: with three
            // products, checking adds 3 and unchecking subtracts 3.
            for (int i=0;i < mDatas.size();i++){
                boolean isChecked = cb.isChecked();
                if(isChecked){
                    selectProductCount++;
                }else {
                    selectProductCount--;
                }
            }


            if(mType == 1){

                // Flagged products are exclusive: checking one disables every row with a different
                // sn, and unchecking it enables all rows.
                if(o.isAttributeValue2()){

                    if(cb.isChecked()){
                        for(int x=0;x<mDatas.size();x++){
                            if(!mDatas.get(x).getSn().equals(o.getSn())){
                                mDatas.get(x).setEnable(false);
                            }
                        }
                    }else {
                        for(int x=0;x<mDatas.size();x++){
                            mDatas.get(x).setEnable(true);
                        }
                    }


                }else {

                    // Checking an unflagged product disables only the flagged ones, which come
                    // back only once the counter reaches zero.
                    if(cb.isChecked()){
                        for(int x=0;x<mDatas.size();x++){

                            if(mDatas.get(x).isAttributeValue2()){
                                mDatas.get(x).setEnable(false);
                            }
                        }
                    }else {

                        if(selectProductCount == 0){
                            for(int x=0;x<mDatas.size();x++){
                                mDatas.get(x).setEnable(true);
                            }
                        }

                    }

                }


            }


            // Enable flags reach the checkboxes only when rows are rebound, so this full refresh
            // is what applies them on screen.
            o.setTag(cb.isChecked());
            notifyDataSetChanged();

            ((BuyTicketActivity)context).calculatePrice();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);

        }
    };




}
