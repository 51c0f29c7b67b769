/*
 * Renders each page of an order sheet in a list, where every adapter item is one page: a list of
 * order items drawn into item_creat_odo. convert repeats the same header on every page, taken from
 * the single ODOHeadBean given to the constructor. It then writes up to three items into three
 * fixed rows of text views, blanks the unused rows and shows the page's total quantity. setTOrder
 * changes a flag that convert reads at bind time, so it only affects pages bound after the call;
 * with the flag on, a one-item page hides the row5 container.
 */
package com.vallador.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ODOHeadBean;
import com.melvetix.adapter.CommonAdapter;
import com.melvetix.adapter.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;

import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class ValladorODOAapter extends CommonAdapter<List<ValladorOrderItem>> {

    private List<List<ValladorOrderItem>> mDatas;
    /**
     * Header data shared by every page; it is assigned only in the constructor, so changing the
     * header needs a new adapter.
     */
    private ODOHeadBean odoHeadBean;

    /**
     * convert reads rowIds[2], the row5 container, to toggle its visibility.
     */
    private int[] rowIds = new int[]{R.id.row3, R.id.row4, R.id.row5, R.id.row6};
    View row1 = null;
    View row2 = null;
    View row3 = null;
    View row4 = null;
    View row5 = null;
    View row6 = null;
    private View[] rowViews = new View[]{row1, row2, row3, row4};

    /**
     * Passes item_creat_odo as the layout for every page; the header bean is stored once and read
     * again on each bind.
     */
    public ValladorODOAapter(Context context, List<List<ValladorOrderItem>> datas, ODOHeadBean odoHeadBean) {
        super(context, datas, R.layout.item_creat_odo);
        this.mDatas = datas;
        this.odoHeadBean = odoHeadBean;
    }

    /**
     * Defaults to false and is read only in convert, where it hides row5 for one-item pages.
     */
    private boolean isTOrder;

    public void setTOrder(boolean TOrder) {
        isTOrder = TOrder;
    }

    @Override
    public void convert(ViewHolder holder, int position, List<ValladorOrderItem> listOrderItems) {


        holder.setText(R.id.tv_gain_time, "购货日期：" + odoHeadBean.getTime());
        // Strips every ASCII digit from the orderer's name before showing it; for example,
        // "Chen007" becomes "Chen".
        holder.setText(R.id.tv_order_person, "订货人：" + (odoHeadBean.getOrderPerson().replaceAll("[0-9]", "")));
        holder.setText(R.id.tv_phone, "电话：" + odoHeadBean.getPhone());
        holder.setText(R.id.tv_addr, "收货地址：" + odoHeadBean.getAddress());
        holder.setText(R.id.tv_receive_person, "收货人：" + odoHeadBean.getConsigneeName());
        holder.setText(R.id.tv_sum_money_all, Util.getDoubleString(odoHeadBean.getMoneyTotal()) + "");
        holder.setText(R.id.tv_sn, "订单编号:" + odoHeadBean.getSn());

        // Last 7 characters of the order number, highlighted in red
        TextView tvOdoNum = (TextView) holder.getView(R.id.tv_odo_num);
        // The serial must have at least 7 characters, or substring gets a negative start and
        // throws; for example, serial "SN00012345678" yields "NO：2345678".
        String odaSn = "NO：" + odoHeadBean.getSn().substring(odoHeadBean.getSn().length() - 7);
        SpannableString s = new SpannableString(odaSn);
        // The prefix "NO：" is three characters long, so the span from 3 to the end colours exactly
        // the seven serial characters.
        s.setSpan(new ForegroundColorSpan(Color.RED), 3, odaSn.length(), 1);
        tvOdoNum.setText(s);

        // Summed below from every item of the page, not only the three that are shown.
        int sumCount = 0;


        // The three rows are fixed views with numbered ids, eight text views per row; a page with
        // more items has nowhere to show the rest.
        TextView tvCode1 = (TextView) holder.getView(R.id.tv_code1);
        TextView tvName1 = (TextView) holder.getView(R.id.tv_name1);
        TextView tvStandars1 = (TextView) holder.getView(R.id.tv_standars1);
        TextView tvProductCompany1 = (TextView) holder.getView(R.id.tv_product_company1);
        TextView tvProductCode1 = (TextView) holder.getView(R.id.tv_product_code1);
        TextView tvUnit1 = (TextView) holder.getView(R.id.tv_unit1);
        TextView tvCount1 = (TextView) holder.getView(R.id.tv_count1);
        TextView tvSumMoney1 = (TextView) holder.getView(R.id.tv_sum_money1);

        TextView tvCode2 = (TextView) holder.getView(R.id.tv_code2);
        TextView tvName2 = (TextView) holder.getView(R.id.tv_name2);
        TextView tvStandars2 = (TextView) holder.getView(R.id.tv_standars2);
        TextView tvProductCompany2 = (TextView) holder.getView(R.id.tv_product_company2);
        TextView tvProductCode2 = (TextView) holder.getView(R.id.tv_product_code2);
        TextView tvUnit2 = (TextView) holder.getView(R.id.tv_unit2);
        TextView tvCount2 = (TextView) holder.getView(R.id.tv_count2);
        TextView tvSumMoney2 = (TextView) holder.getView(R.id.tv_sum_money2);


        TextView tvCode3 = (TextView) holder.getView(R.id.tv_code3);
        TextView tvName3 = (TextView) holder.getView(R.id.tv_name3);
        TextView tvStandars3 = (TextView) holder.getView(R.id.tv_standars3);
        TextView tvProductCompany3 = (TextView) holder.getView(R.id.tv_product_company3);
        TextView tvProductCode3 = (TextView) holder.getView(R.id.tv_product_code3);
        TextView tvUnit3 = (TextView) holder.getView(R.id.tv_unit3);
        TextView tvCount3 = (TextView) holder.getView(R.id.tv_count3);
        TextView tvSumMoney3 = (TextView) holder.getView(R.id.tv_sum_money3);


        // Each branch writes all 24 views, so a page never keeps text from an earlier item; unused
        // rows get their row number but empty cells. A page of 0 items, or more than 3, matches no
        // branch and keeps the texts it had before.
        if (listOrderItems.size() == 1) {
            tvCode1.setText("1");
            tvName1.setText(listOrderItems.get(0).getPname());
            tvStandars1.setText(listOrderItems.get(0).getStandard());
            // getProduct() must be non-null for every shown item, since its owner company is read
            // directly.
            tvProductCompany1.setText(listOrderItems.get(0).getProduct().getOwnerCompany());
            tvProductCode1.setText(listOrderItems.get(0).getProductSn());
            tvUnit1.setText(listOrderItems.get(0).getUnit());
            tvCount1.setText(listOrderItems.get(0).getQuantity() + "");
            // The money column shows the item's fee point as a double, formatted by
            // Util.getDoubleString.
            tvSumMoney1.setText(Util.getDoubleString(listOrderItems.get(0).getFeePoint().doubleValue()));

            tvCode2.setText("2");
            tvName2.setText("");
            tvStandars2.setText("");
            tvProductCompany2.setText("");
            tvProductCode2.setText("");
            tvUnit2.setText("");
            tvCount2.setText("");
            tvSumMoney2.setText("");

            tvCode3.setText("3");
            tvName3.setText("");
            tvStandars3.setText("");
            tvProductCompany3.setText("");
            tvProductCode3.setText("");
            tvUnit3.setText("");
            tvCount3.setText("");
            tvSumMoney3.setText("");

        } else if (listOrderItems.size() == 2) {
            // Two items: rows 1 and 2 are filled from indices 0 and 1, and row 3 is blanked.
            tvCode1.setText("1");
            tvName1.setText(listOrderItems.get(0).getPname());
            tvStandars1.setText(listOrderItems.get(0).getStandard());
            tvProductCompany1.setText(listOrderItems.get(0).getProduct().getOwnerCompany());
            tvProductCode1.setText(listOrderItems.get(0).getProductSn());
            tvUnit1.setText(listOrderItems.get(0).getUnit());
            tvCount1.setText(listOrderItems.get(0).getQuantity() + "");
            tvSumMoney1.setText(Util.getDoubleString(listOrderItems.get(0).getFeePoint().doubleValue()));

            tvCode2.setText("2");
            tvName2.setText(listOrderItems.get(1).getPname());
            tvStandars2.setText(listOrderItems.get(1).getStandard());
            tvProductCompany2.setText(listOrderItems.get(1).getProduct().getOwnerCompany());
            tvProductCode2.setText(listOrderItems.get(1).getProductSn());
            tvUnit2.setText(listOrderItems.get(1).getUnit());
            tvCount2.setText(listOrderItems.get(1).getQuantity() + "");
            tvSumMoney2.setText(Util.getDoubleString(listOrderItems.get(1).getFeePoint().doubleValue()));

            tvCode3.setText("3");
            tvName3.setText("");
            tvStandars3.setText("");
            tvProductCompany3.setText("");
            tvProductCode3.setText("");
            tvUnit3.setText("");
            tvCount3.setText("");
            tvSumMoney3.setText("");

        } else if (listOrderItems.size() == 3) {

            // All three rows are filled; this is the only case with no blank row.
            tvCode1.setText("1");
            tvName1.setText(listOrderItems.get(0).getPname());
            tvStandars1.setText(listOrderItems.get(0).getStandard());
            tvProductCompany1.setText(listOrderItems.get(0).getProduct().getOwnerCompany());
            tvProductCode1.setText(listOrderItems.get(0).getProductSn());
            tvUnit1.setText(listOrderItems.get(0).getUnit());
            tvCount1.setText(listOrderItems.get(0).getQuantity() + "");
            tvSumMoney1.setText(Util.getDoubleString(listOrderItems.get(0).getFeePoint().doubleValue()));

            tvCode2.setText("2");
            tvName2.setText(listOrderItems.get(1).getPname());
            tvStandars2.setText(listOrderItems.get(1).getStandard());
            tvProductCompany2.setText(listOrderItems.get(1).getProduct().getOwnerCompany());
            tvProductCode2.setText(listOrderItems.get(1).getProductSn());
            tvUnit2.setText(listOrderItems.get(1).getUnit());
            tvCount2.setText(listOrderItems.get(1).getQuantity() + "");
            tvSumMoney2.setText(Util.getDoubleString(listOrderItems.get(1).getFeePoint().doubleValue()));

            tvCode3.setText("3");
            tvName3.setText(listOrderItems.get(2).getPname());
            tvStandars3.setText(listOrderItems.get(2).getStandard());
            tvProductCompany3.setText(listOrderItems.get(2).getProduct().getOwnerCompany());
            tvProductCode3.setText(listOrderItems.get(2).getProductSn());
            tvUnit3.setText(listOrderItems.get(2).getUnit());
            tvCount3.setText(listOrderItems.get(2).getQuantity() + "");
            tvSumMoney3.setText(Util.getDoubleString(listOrderItems.get(2).getFeePoint().doubleValue()));
        }


        // Quantities of all items are added; for example, quantities 2 and 5 show 7 in
        // tv_sum_count.
        for (int i = 0; i < listOrderItems.size(); i++) {
            sumCount += listOrderItems.get(i).getQuantity();
        }

        // The else branch restores row5, so a page shown earlier with it hidden appears whole
        // again.
        if (isTOrder && listOrderItems.size() == 1) {
            holder.getView(rowIds[2]).setVisibility(View.GONE);
        } else {
            holder.getView(rowIds[2]).setVisibility(View.VISIBLE);
        }


        holder.setText(R.id.tv_sum_count, sumCount + "");

    }

    private void findView(View view, ValladorOrderItem aniItem, int index, int beanSize, boolean clear) {

        TextView tvCode = (TextView) view.findViewById(R.id.tv_code);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvStandars = (TextView) view.findViewById(R.id.tv_standars);
        TextView tvProductCompany = (TextView) view.findViewById(R.id.tv_product_company);
        TextView tvProductCode = (TextView) view.findViewById(R.id.tv_product_code);
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        TextView tvCount = (TextView) view.findViewById(R.id.tv_count);
        TextView tvSumMoney = (TextView) view.findViewById(R.id.tv_sum_money);


        if (isTOrder && index == 0 && beanSize == 1 && aniItem != null && aniItem.getStandard().length() > 30) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DeviceHelper.dip2px(mContext, 60);
            view.setLayoutParams(layoutParams);

            if (aniItem.getStandard().length() > 30) {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
        } else {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DeviceHelper.dip2px(mContext, 30);
            view.setLayoutParams(layoutParams);

            if (aniItem != null && aniItem.getStandard().length() > 10) {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
        }


        if (clear) {
            tvCode.setText("");
            tvName.setText("");
            tvStandars.setText("");
            tvProductCompany.setText("");
            tvProductCode.setText("");
            tvUnit.setText("");
            tvCount.setText("");
            tvSumMoney.setText("");
        } else if (index == rowViews.length || aniItem == null) {

        } else {
            tvCode.setText((index + 1) + "");
            tvName.setText(aniItem.getPname());
            tvStandars.setText(aniItem.getStandard());
            tvProductCompany.setText(aniItem.getProduct().getOwnerCompany());
            tvProductCode.setText(aniItem.getProductSn());
            tvUnit.setText(aniItem.getUnit());
            tvCount.setText(aniItem.getQuantity() + "");
            tvSumMoney.setText(Util.getDoubleString(aniItem.getFeePoint().doubleValue()));
        }
    }
}
