/*
 * Shows a product list in which each row has a checkbox to pick the product and a NumberChoiceView
 * for its quantity. Both listeners find their row through the position stored in the view's tag.
 * They write the change back to the ValladorProductBean, redraw the list and ask the hosting
 * TopicProductListActivity to recalculate the price. When a product is checked or unchecked, the
 * checkbox listener also enables or disables the other rows. A product flagged by
 * isAttributeValue2 cannot be picked together with any other product.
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
import com.vallador.activity.personal.TopicProductListActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.bumptech.glide.Glide;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class TopicProductAdapter extends BaseRecyclerViewAdapter<ValladorProductBean> {

    /**
     * Must be a TopicProductListActivity, because both listeners cast it to call calculatePrice.
     */
    private Context                   context;
    private List<ValladorProductBean>    mDatas;
    /**
     * Changed on every checkbox click; only its reaching zero is read, when deciding whether to
     * enable all rows again.
     */
    private int                       selectProductCount;
    /**
     * Set to 1 here and not changed in this class, so the enable and disable rules in cbClick
     * always run.
     */
    private int mType=1;

    /**
     * The same list is kept in mDatas, so the listeners change the beans the base adapter draws.
     */
    public TopicProductAdapter(Context context, List<ValladorProductBean> datas) {
        super(context, datas, R.layout.item_buy_ticket);
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final ValladorProductBean bean, final int position) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        // The bean's tag holds its checked state as a Boolean; unboxing a null tag would throw, so
        // the tag must be set before the row is bound.
        boolean b = (boolean) bean.getTag();
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        NumberChoiceView subView = (NumberChoiceView) holder.getView(R.id.subView);
        // Storing the position lets the shared numChange listener find which bean to update.
        subView.setTag(position);
        subView.setOnNumChangeListener(numChange);
        subView.setNum(bean.getCount());
       // The quantity cap is attributeValue3 times askPack, e.g. 3 and 10 allow at most 30.
       subView.setMaxNum(bean.getAttributeValue3()*bean.getAskPack());

        tvTitle.setText(bean.getPname());
        tvMoney.setText("¥ " + Util.getDoubleString(bean.getMciroPrice().doubleValue()));
        Glide.with(context).load(bean.getPImage()).centerCrop().into(iv);
        CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
        checkBox.setChecked(b);
        checkBox.setTag(position);
        checkBox.setOnClickListener(cbClick);
        // Disabled rows are those cut off by an exclusive product chosen in cbClick.
        if (bean.isEnable()){
            checkBox.setEnabled(true);
        }else {
            checkBox.setEnabled(false);
        }
    }
    /**
     * 数量加减 的点击事件
     */
    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {

        // Saves the new quantity on the bean, redraws, then has the activity recompute the total
        // from the updated beans.
        @Override
        public void onNumChange(View view, int oldNum, int num) {
            int position = (int) view.getTag();
            mDatas.get(position).setCount(num);
            notifyDataSetChanged();
            ((TopicProductListActivity) context).calculatePrice();
        }
    };

    /**
     * 复选框 点击事件 用来 判断复选框的 状态
     */
    View.OnClickListener cbClick = new View.OnClickListener() {

        // The checkbox has already changed state when this runs, so isChecked is the new state.
        @Override
        public void onClick(View view) {
            CheckBox cb = (CheckBox) view;
            int seletPotion = (int) cb.getTag();

            ValladorProductBean bean = mDatas.get(seletPotion);
            bean.setTag(cb.isChecked());
            // This loop moves selectProductCount by one for each item in the list, so one click
            // changes it by the list size.
            for (int i=0;i<mDatas.size();i++){

                if(cb.isChecked()){
                    selectProductCount++;
                }else {
                    selectProductCount--;
                }
            }

            if (mType==1){
                // An exclusive product: checking it disables every row with a different sn;
                // unchecking it enables all rows again.
                if (bean.isAttributeValue2()){
                    if (cb.isChecked()){
                        for (int i=0;i<mDatas.size();i++){
                            if (!mDatas.get(i).getSn().equals(bean.getSn())) {
                                mDatas.get(i).setEnable(false);
                            }
                        }
                    }
                    else{
                        for (int i=0;i<mDatas.size();i++){
                            mDatas.get(i).setEnable(true);
                        }
                    }

                }
                else {
                    // A normal product: checking it disables the exclusive rows; unchecking
                    // enables all rows only once selectProductCount is back to zero.
                    if (cb.isChecked()){
                        for (int i=0;i<mDatas.size();i++){
                            if (mDatas.get(i).isAttributeValue2()){
                                mDatas.get(i).setEnable(false);
                            }
                        }
                    }
                    else{
                       if (selectProductCount ==0){
                           for (int i=0;i<mDatas.size();i++){
                               mDatas.get(i).setEnable(true);
                           }
                       }
                    }
                }
            }
            bean.setTag(cb.isChecked());
            // Redrawing is needed so the enabled flags and checked tags changed above reach the
            // visible rows.
            notifyDataSetChanged();
            ((TopicProductListActivity) context).calculatePrice();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };
}
