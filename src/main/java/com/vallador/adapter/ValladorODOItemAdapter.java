/*
 * Renders each page of an order sheet in a RecyclerView, where every item is one list of order
 * items shown in item_creat_odo. The header comes from the single ODOHeadBean passed to the
 * constructor. convert fills one row container per item through findView, pads with blank rows up
 * to three, hides the fourth row unless four items are present, and shows the page's total
 * quantity. findView also sizes each row and its standard column from the text length. Both
 * methods read isTOrder, so setTOrder only affects pages bound after it.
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
import com.vallador.ui.recyclerview.CommonAdapter;
import com.vallador.ui.recyclerview.base.ViewHolder;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.Util;

import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_PX;

public class ValladorODOItemAdapter extends CommonAdapter<List<ValladorOrderItem>> {

    private List<List<ValladorOrderItem>> mDatas;
    private ODOHeadBean odoHeadBean;

    private int[] rowIds = new int[]{R.id.row3, R.id.row4, R.id.row5, R.id.row6};
    View row1 = null;
    View row2 = null;
    View row3 = null;
    View row4 = null;
    View row5 = null;
    View row6 = null;
    /**
     * Built from row1–row4, which are still null, so all four slots start null. convert stores
     * each row view here before findView uses it, and findView only reads the array's length, 4.
     */
    private View[] rowViews = new View[]{row1, row2, row3, row4};

    /**
     * Kept here because findView needs it for dp conversion and dimension lookups.
     */
    private Context mContext;

    private SelectedInterface mSelectedInterface;

    public ValladorODOItemAdapter(Context context, List<List<ValladorOrderItem>> datas, ODOHeadBean odoHeadBean) {
        super(context, R.layout.item_creat_odo, datas);
        this.mDatas = datas;
        this.mContext = context;
        this.odoHeadBean = odoHeadBean;
    }

    public void setmSelectedInterface(SelectedInterface mSelectedInterface) {
        this.mSelectedInterface = mSelectedInterface;
    }

    private boolean isTOrder;

    public void setTOrder(boolean TOrder) {
        isTOrder = TOrder;
    }


    @Override
    protected void convert(ViewHolder holder, final List<ValladorOrderItem> listOrderItems, int position) {


        holder.setText(R.id.tv_gain_time, "购货日期：" + odoHeadBean.getTime());
        holder.setText(R.id.tv_order_person, "订货人：" + (odoHeadBean.getOrderPerson().replaceAll("[0-9]", "")));
        holder.setText(R.id.tv_phone, "电话：" + odoHeadBean.getPhone());
        holder.setText(R.id.tv_addr, "收货地址：" + odoHeadBean.getAddress());
        holder.setText(R.id.tv_receive_person, "收货人：" + odoHeadBean.getConsigneeName());
        holder.setText(R.id.tv_sum_money_all, Util.getDoubleString(odoHeadBean.getMoneyTotal()) + "");
        holder.setText(R.id.tv_sn, "订单编号:" + odoHeadBean.getSn());

        // Last 7 characters of the order number, highlighted in red
        TextView tvOdoNum = (TextView) holder.getView(R.id.tv_odo_num);
        String odaSn = "NO：" + odoHeadBean.getSn().substring(odoHeadBean.getSn().length() - 7);
        SpannableString s = new SpannableString(odaSn);
        s.setSpan(new ForegroundColorSpan(Color.RED), 3, odaSn.length(), 1);
        tvOdoNum.setText(s);

        int sumCount = 0;


        ValladorOrderItem aniItem;
        // A page may hold at most four items, since rowIds and rowViews have four slots and a
        // fifth index would throw.
        for (int index = 0; index < listOrderItems.size(); index++) {
            rowViews[index] = holder.getView(rowIds[index]);
            // Visibility is set back to VISIBLE because the checks below may have hidden this row
            // when the holder was bound to another page.
            rowViews[index].setVisibility(View.VISIBLE);
            aniItem = listOrderItems.get(index);
            findView(rowViews[index], aniItem, index, listOrderItems.size(), false);
            sumCount += listOrderItems.get(index).getQuantity();
        }
        // Pad the table with empty rows up to three
        if (listOrderItems.size() != 3) {
            // For a four-item page the loop starts at 4 and does nothing; for one item it blanks
            // rows 2 and 3.
            for (int index = listOrderItems.size(); index < 3; index++) {
                rowViews[index] = holder.getView(rowIds[index]);
                rowViews[index].setVisibility(View.VISIBLE);
                findView(rowViews[index], null, index, listOrderItems.size(), true);
            }
        }


        // The fourth row is only shown for a four-item sheet.
        if (listOrderItems.size() < 4) {
            holder.getView(rowIds[3]).setVisibility(View.GONE);
        }

        // Runs after the padding loop, which has just made this row visible; with the flag on, a
        // one-item page drops its blank third row.
        if (isTOrder && listOrderItems.size() == 1) {
            holder.getView(rowIds[2]).setVisibility(View.GONE);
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


        // The tall layout needs the flag, the first row of a one-item page and a standard longer
        // than 30 characters. For example, a 40-character standard there gives a 60dp row with
        // size_7 text.
        if (isTOrder && index == 0 && beanSize == 1 && aniItem != null && aniItem.getStandard().length() > 30) {
            // The cast requires the row's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DeviceHelper.dip2px(mContext, 60);
            view.setLayoutParams(layoutParams);

            if (aniItem.getStandard().length() > 30) {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
        } else {

            // Any other row is 30dp high. Its standard text is size_7 when longer than 10
            // characters and size_12 otherwise, which includes blank rows with no item.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = DeviceHelper.dip2px(mContext, 30);
            view.setLayoutParams(layoutParams);

            if (aniItem != null && aniItem.getStandard().length() > 10) {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tvStandars.setTextSize(COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
        }


        // Blank rows clear all eight cells, including the row number; with clear off and no item,
        // the texts are left as they were.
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
            // Row numbers count from 1, from the item's index in the page.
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


    public interface SelectedInterface {
        void selected();
    }

}
