/*
 * Lists products that can be bought into stock. Each row shows the stock, name, price per unit and
 * description, plus a NumberChoiceView for the quantity to buy. The hosting InventoryBuyActivity
 * holds the cart. On each quantity change, the shared numChange listener writes the count to the
 * bean at the row's position, records this list's isZMD store type in the activity, and asks the
 * activity to recalculate the price. Before a multi-select, the row checks that the cart does not
 * already hold goods of the other store type, because only one store's goods may be chosen.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.InventoryBuyActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.ui.NumberChoiceView;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;

import java.text.DecimalFormat;
import java.util.List;

public class InventoryProductListAdapter extends CommonAdapter<ValladorProductBean> {
    private int sum = 100;
    private int base = 10;
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * The store type of this list's products, set through setZMD. It is compared with the
     * activity's selected type so the two types never mix in one cart.
     */
    private boolean isZMD;

    public InventoryProductListAdapter(Context context, List<ValladorProductBean> list) {
        super(context, list, R.layout.item_inventory_product_list);
    }

    public void setZMD(boolean ZMD) {
        isZMD = ZMD;
    }

    @Override
    public void convert(ViewHolder holder, final int position, final ValladorProductBean bean) {
        TextView tv_stock = (TextView) holder.getView(R.id.tv_stock);
        tv_stock.setText("库存 " + bean.getStockCount() + "套");

        //数字选择器
        final NumberChoiceView ncv = (NumberChoiceView) holder.getView(R.id.subView);
        ncv.setAddBtnBackgroudResource(R.drawable.ico_inventory_add);
        ncv.setSubBtnBackgroudResource(R.drawable.ico_inventory_reduce);
        ncv.seteditTextBackgroundColor(Color.parseColor("#F9F9F9"));
        ncv.setDistance(DeviceHelper.dip2px(mContext, 8 * 7));
        // The row position is stored as the tag so the single shared numChange listener can find
        // which bean to update.
        ncv.setTag(position);
        ncv.setBaseNum(1);
        ncv.setOnNumChangeListener(numChange);
        ncv.setNum(bean.getRealCount());
        // The quantity starts from the bean's real count and is capped at the stock on hand.
        ncv.setMaxNum(bean.getStockCount());
        ncv.setOnSelectMultiListener(new NumberChoiceView.OnSelectMultiListener() {
            @Override
            public void onSelectMulti(int currentNum) {
                boolean blocked = false;
                // A negative currentNum never blocks. Otherwise the pick is blocked only when the
                // cart is non-empty and its type differs. For example, a cart total of 2 with the
                // activity's flag true and isZMD false gives blocked true.
                if (currentNum >= 0) {
                    boolean cartHasItems = ((InventoryBuyActivity) mContext).getmTotalCount() > 0;
                    boolean selectedZmd = ((InventoryBuyActivity) mContext).isSelectZMD();
                    blocked = cartHasItems && selectedZmd != isZMD;
                }
                // 已选了另一店铺的商品时不允许再选
                if (blocked) {
                    Util.showToast(mContext, "只能选择一个店铺的商品");
                    ncv.setHasSelectMulti(true);
                } else {
                    ncv.setHasSelectMulti(false);
                }
            }
        });

        holder.setText(R.id.txt_name, bean.getPname());


        String origin = "￥" + df.format(bean.getMciroPrice()) + "/" + bean.getUnit();
        int index = origin.indexOf(df.getDecimalFormatSymbols().getDecimalSeparator());

        SpannableString spannableString = new SpannableString(origin);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), index, origin.length(), 1);

        ((TextView) holder.getView(R.id.txt_price)).setText(spannableString);


        holder.setText(R.id.txt_specifications, bean.getSeoDescription());
    }

    NumberChoiceView.OnNumChangeListener numChange = new NumberChoiceView.OnNumChangeListener() {
        @Override
        public void onNumChange(View view, int minnum, int realnum) {

            int index = ((Integer) view.getTag());

            ValladorProductBean bean = mDatas.get(index);

            ((InventoryBuyActivity) mContext).setSelectZMD(isZMD);
            // Both branches store realnum and refresh the list, so a count of 0 is kept on the
            // bean as 0.
            if (realnum >= 1) {
                bean.setCount(realnum);
                notifyDataSetChanged();
            } else {
                bean.setCount(realnum);
                notifyDataSetChanged();
            }


            /**
             * 计算价钱
             */
            ((InventoryBuyActivity) mContext).calculatePrice();
        }
    };

}
