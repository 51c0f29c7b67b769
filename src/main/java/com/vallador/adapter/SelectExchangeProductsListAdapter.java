/*
 * Shows products for an exchange selection, each row with a checkbox whose state lives in the
 * bean's tag, the name, description, unit price, a quantity counter and an image loaded through
 * Picasso. Checking a box writes the state into the bean at the row's stored position and asks the
 * hosting SelectExchangeGoodsActivity to recount, so the adapter must be created with that
 * activity as its context. Counter changes store the new count in the bean and refresh the whole
 * list.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.basicfouritems.BaseRecyclerViewAdapter;
import com.vallador.activity.basicfouritems.BaseViewHolder;
import com.vallador.activity.inventory.SelectExchangeGoodsActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.melvetix.utils.DeviceHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SelectExchangeProductsListAdapter extends BaseRecyclerViewAdapter<ValladorProductBean> {

    private Context context;
    List<ValladorProductBean> mDatas;

    public SelectExchangeProductsListAdapter(Context context, List<ValladorProductBean> mDatas) {
        super(context, mDatas, R.layout.item_select_exchange_products);
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    protected void bindData(BaseViewHolder holder, ValladorProductBean item, int position) {

        View rootView = holder.getRootView();
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) rootView.getLayoutParams();
        // Every row except the last gets a 12dp bottom gap converted to pixels. The last row's
        // margin is reset to zero because recycled views keep the previous row's params.
        if (position != mDatas.size() - 1) {
            lp.bottomMargin = DeviceHelper.dip2px(context, 12);
        } else {
            lp.bottomMargin = 0;
        }
        rootView.setLayoutParams(lp);

        // Every item's tag must hold a Boolean; a null tag would fail on unboxing.
        boolean isSelected = (boolean) item.getTag();
        CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
        checkbox.setChecked(isSelected);
        // The position is kept on the view so the click updates the row the checkbox was last
        // bound to.
        checkbox.setTag(position);
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CheckBox cb = (CheckBox) v;
                int tag = (int) cb.getTag();
                mDatas.get(tag).setTag(cb.isChecked());
                ((SelectExchangeGoodsActivity) context).calcCount(cb.isChecked());

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        TextView txt_name = (TextView) holder.getView(R.id.txt_name);
        TextView txt_specifications = (TextView) holder.getView(R.id.txt_specifications);
        TextView txt_price = (TextView) holder.getView(R.id.txt_price);

        txt_name.setText(item.getPname());
        txt_specifications.setText(item.getSeoDescription());
        txt_price.setText("单价：￥" + item.getMciroPrice() + "/" + item.getUnit());

        // A product starts at one piece until the counter changes it.
        if (item.getCount() == 0) {
            item.setCount(1);
        }
        NumberChoiceView.OnNumChangeListener onNumChangeListener = new NumberChoiceView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int operaType, int num) {
                // The position comes from the counter's tag set below; the refresh rebinds rows so
                // they show the stored count.
                int pos = (Integer) view.getTag();
                mDatas.get(pos).setCount(num);
                notifyDataSetChanged();
            }
        };
        NumberChoiceView ncv = (NumberChoiceView) holder.getView(R.id.subView);
        ncv.setTag(position);
        ncv.setBaseNum(1);
        ncv.setOnNumChangeListener(onNumChangeListener);
        ncv.setNum(item.getCount());

        ImageView img_pic = (ImageView) holder.getView(R.id.img_pic);

        // Images are decoded at 200×200 and center-cropped, with the default icon shown while
        // loading and on error.
        Picasso.with(context)
                .load(item.getPImage())
                .resize(200,200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into(img_pic);

    }


}
