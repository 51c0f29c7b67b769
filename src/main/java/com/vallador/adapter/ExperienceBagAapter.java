/*
 * Shows bag products as a single-choice list and passes the chosen one to
 * ExperienceMakeSureOrderActivity. Each item's tag holds its Boolean selected state. Clicking
 * either the checkbox or the whole row toggles that state. Checking one item clears every other
 * and updates the activity's total and product sn; unchecking clears the sn.
 */
package com.vallador.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.experience.ExperienceMakeSureOrderActivity;
import com.vallador.model.ValladorProductBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class  ExperienceBagAapter extends CommonAdapter<ValladorProductBean>{
    /**
     * The same list the base adapter shows, kept so the click listener can reach items by
     * position.
     */
    private List<ValladorProductBean> mDatas;

    public ExperienceBagAapter(Context context, List<ValladorProductBean> datas) {
        super(context, datas, R.layout.item_experience_bag);
        mDatas = datas;
    }

    @Override
    public void convert(ViewHolder viewHolder, final int position, ValladorProductBean item) {
        // The tag must already hold a non-null Boolean, or unboxing fails here.
        boolean b= (boolean) item.getTag();

        TextView textViewTitle = (TextView) viewHolder.getView(R.id.tv_title);
        TextView textViewDes = (TextView) viewHolder.getView(R.id.tv_des);
        TextView textViewPrice = (TextView) viewHolder.getView(R.id.tv_price);
        TextView textViewCount = (TextView) viewHolder.getView(R.id.tv_count);
        ImageView ivIcon = (ImageView) viewHolder.getView(R.id.iv);



        textViewTitle.setText(item.getPname());
        textViewDes.setText(item.getSeoDescription() );
        textViewPrice.setText(item.getMciroPrice().toString());
        // The count column shows the pack size, e.g. askPack 3 shows "x3".
        textViewCount.setText("x"+item.getAskPack());


        Picasso.with(mContext)
                .load(item.getPImage())
                .resize(200, 200)
                .centerCrop()
                .placeholder(R.drawable.defaul_icon)
                .error(R.drawable.defaul_icon)
                .into(ivIcon);

        CheckBox checkBox = (CheckBox) viewHolder.getView(R.id.checkbox);
        checkBox.setChecked(b);
        // Both the checkbox and the root carry the row position as their tag, so one shared
        // listener can find the item.
        checkBox.setTag(position);
        checkBox.setOnClickListener(cbClick);
        RelativeLayout rl = (RelativeLayout) viewHolder.getView(R.id.rl_root);
        rl.setTag(position);
        rl.setOnClickListener(cbClick);
    }


    /**
     * A click on the checkbox has already flipped it, so it is read as is; a click on the root
     * looks up the checkbox inside that view and flips it by hand.
     */
    View.OnClickListener cbClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CheckBox cb = null;
            if(v instanceof CheckBox){
                cb = (CheckBox) v;
            }else{
                cb = (CheckBox) v.findViewById(R.id.checkbox);
                cb.setChecked(!cb.isChecked());
            }

            // The checkbox's tag, set in convert, gives the position; a checkbox with no position
            // tag fails the unboxing.
            int position= (int) cb.getTag();
            ValladorProductBean item = mDatas.get(position);

            // The item's tag is set from the checkbox after any manual flip, so tag and box agree.
            item.setTag(cb.isChecked());

                // Checking item 2 in a list of four sets items 0, 1 and 3 to false, redraws, and
                // hands item 2's price and sn to the activity. The context must be
                // ExperienceMakeSureOrderActivity for these casts.
                if(cb.isChecked()){
                    for (int i = 0; i < mDatas.size(); i++) {
                        if(i!=position){
                            mDatas.get(i).setTag(false);
                        }
                    }
                    // The redraw makes the cleared items show unchecked before the activity
                    // recalculates its total.
                    notifyDataSetChanged();
                    ((ExperienceMakeSureOrderActivity)mContext).setTotalMoney(mDatas.get(position).getMciroPrice().toString());

                    ((ExperienceMakeSureOrderActivity)mContext).calcleTotalMoney();

                    ((ExperienceMakeSureOrderActivity)mContext).setProductSn(mDatas.get(position).getSn());


                } else{
                    ((ExperienceMakeSureOrderActivity)mContext).setProductSn("");
                }


            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
