/*
 * Lists ValladorProductBean items as single-choice rows with an image, a name with price, spec
 * text and a price. Tapping a row toggles it as the one checked product. mCheckPosition holds the
 * checked index (-1 for none), and iv_sel keeps the check ImageView last drawn as checked, so the
 * previous tick can be reset directly without refreshing the list. After every tap, if the
 * adapter's context is a BuyRebirthMealActivity, its calculatePrice is called, and it can read the
 * choice through getCheckPosition.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.vallador.R;
import com.vallador.activity.information.openshop.BuyRebirthMealActivity;
import com.vallador.model.ValladorProductBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;
import java.util.List;

public class StoreRebirthAdapter extends CommonAdapter<ValladorProductBean>{


    /**
     * -1 means no product is checked. No row index can equal it, so every row starts with the
     * unchecked icon.
     */
    private int mCheckPosition = -1;

    RequestOptions coverRequestOptions;
    public int getCheckPosition() {
        return mCheckPosition;
    }



    public StoreRebirthAdapter(Context context, List<ValladorProductBean> datas) {
        super(context, datas, R.layout.item_store_rebirth);
        // A center crop followed by rounded corners of 8, built once here and reused for every
        // cover image load.
        RoundedCorners roundedCorners= new RoundedCorners(8);
        coverRequestOptions = new RequestOptions()
                .transforms(new CenterCrop(),roundedCorners);

    }
    /**
     * Pattern "0.00" prints two decimal places, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    DecimalFormat mFormat =  new DecimalFormat("0.00");

    @Override
    public void convert(final ViewHolder helper, final int position, final ValladorProductBean item) {
        String pImage = item.getPImage();
        ImageView iv_product = helper.getView(R.id.iv_product);
        // With no image URL the default icon is loaded plainly, without the crop and corners. A
        // URL that fails to load falls back to the same icon.
        if (!StringHelper.isNull(pImage)){
            Glide.with(mContext).asBitmap().load(pImage).error( R.drawable.defaul_icon).apply(coverRequestOptions).into(iv_product);
        }else {

            Glide.with(mContext).asBitmap().load(R.drawable.defaul_icon).into(iv_product);

        }

        // Binding the checked row again points iv_sel at the view that now shows it, since
        // recycling can move that row onto a different ImageView.
        if (position == mCheckPosition) {
            helper.setImageResource(R.id.iv_check, R.drawable.register_agree_frame);
            iv_sel = helper.getView(R.id.iv_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.regist_agree_backgro);
        }
        // The name line carries the price formatted to two decimals, while tv_price below shows
        // the price value's own string form.
        helper.setText(R.id.tv_name,item.getPname()+"    ￥"+mFormat.format(item.getMciroPrice().doubleValue()));
        helper.setText(R.id.tv_content,"规格:"+item.getSeoDescription());
        helper.setText(R.id.tv_price,"¥ "+item.getMciroPrice());
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position,(ImageView)helper.getView(R.id.iv_check));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    private ImageView iv_sel;
    private void click(int position, ImageView iv_check) {
        // Tapping the checked row again unchecks it, clears its tag and sets the position back to
        // -1. Tapping any other row tags it, resets the tick on the previous iv_sel if there is
        // one, and records this row and view as the checked ones.
        if(mCheckPosition == position) {
            mDatas.get(position).setTag(false);
            mCheckPosition = -1;
            iv_check.setImageResource(R.drawable.regist_agree_backgro);
        } else {
                mDatas.get(position).setTag(true);
                if (iv_sel != null) {
                    iv_sel.setImageResource(R.drawable.regist_agree_backgro);
                }
                mCheckPosition = position;
                iv_sel = iv_check;
                iv_check.setImageResource(R.drawable.register_agree_frame);
            }
        // This runs after every toggle, including an uncheck, so the activity sees
        // getCheckPosition return -1 when nothing is chosen.
        if (mContext instanceof BuyRebirthMealActivity){
            ((BuyRebirthMealActivity) mContext).calculatePrice();
        }



    }



}
