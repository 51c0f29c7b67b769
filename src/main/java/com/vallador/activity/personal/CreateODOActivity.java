/*
 * Shows a preview of an order sheet and lets the user save it as an image. loadData reads the
 * order items, the header bean and the isTOrder flag from the launching Intent. initViews then
 * splits the items into groups of at most three and inflates one sheet per group into ll_wrap.
 * bindData fills each sheet with the shared header data and that group's rows. The save button
 * captures the ScrollView as a bitmap and writes it to the gallery, reporting the outcome in a
 * toast.
 */
package com.vallador.activity.personal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ValladorOrderBean;
import com.vallador.model.ValladorOrderItem;
import com.vallador.model.ODOHeadBean;
import com.vallador.utils.ListUtils;
import com.vallador.utils.SaveBitmapHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:预览生成的订装单
 */
public class CreateODOActivity extends NavigationActivity {
    /**
     * Full item list from the "order" extra; initViews splits it into sheets, so it must be
     * non-null before initViews runs.
     */
    private ArrayList<ValladorOrderItem> orderItems;
    private ListView lv_odo;
    private LinearLayout ll_wrap;
    private ScrollView sc;
    private ODOHeadBean odoHeadBean; //制成订装单的头部实体
    private LinearLayout ll_root;
    /**
     * Row container ids in the sheet layout; bindData only uses index 2 (R.id.row5), to hide that
     * row for a one-item T-order sheet.
     */
    private int[] rowIds = new int[]{R.id.row3, R.id.row4, R.id.row5, R.id.row6};
    private String time;
    /**
     * Read from the "isTOrder" extra, defaulting to false when absent; only bindData's row-hiding
     * step consults it.
     */
    private boolean isTOrder;

    private ValladorOrderBean mOrder;

    @Override
    protected void initVariables() {
        // The layout is set here, before initViews looks up any view, so every findViewById in
        // this class depends on this call having run.
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_creat_odo);
        StatusBarUtil.setContentLayoutParamsOfTop(CreateODOActivity.this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // initViews and bindData read these three fields, so they must be filled before the views
        // are built; the casts require the extras to be an ArrayList of ValladorOrderItem and an
        // ODOHeadBean.
        orderItems = (ArrayList<ValladorOrderItem>) this.getIntent().getSerializableExtra("order");
        odoHeadBean = (ODOHeadBean) this.getIntent().getSerializableExtra("odoHeadBean");
        // Missing extra means a normal order, so no rows are ever hidden.
        isTOrder = this.getIntent().getBooleanExtra("isTOrder", false);
    }

    @Override
    protected void initViews() {
        sc = (ScrollView) findViewById(R.id.sc);
        ll_wrap = (LinearLayout) findViewById(R.id.ll_wrap);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ArrayList<List<ValladorOrderItem>> list = new ArrayList<>();
        {
            list.add(orderItems);
        }
        // 每张单据最多显示3条商品
        final List<List<ValladorOrderItem>> lists = (List) ListUtils.splitList(orderItems, 3);
        // Sheets are added to ll_wrap in the order the groups come back, so on-screen order
        // follows the item list.
        for (final List<ValladorOrderItem> l : lists) {
            View item = View.inflate(mContext, R.layout.item_creat_odo, null);
            ll_wrap.addView(item);
            bindData(item, l);
        }
        final ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        final TextView tv_save = (TextView) findViewById(R.id.tv_save);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole ScrollView is captured, not just the visible part, so every stacked
                // sheet lands in one image.
                Bitmap screenShoot = SaveBitmapHelp.getBitmapByView(sc);
                // The boolean result alone picks between the success and failure toast; the bitmap
                // is not used after this call.
                if (SaveBitmapHelp.saveImageToGallery(mContext, screenShoot)) {
                    // The success message names the folder constant so the user knows where to
                    // look for the image.
                    Util.showToast(mContext, "图片已成功保存到" + AppConstans.SystemParams.VALLADOR_IMAGE_SAVE + "/文件夹下");
                } else {
                    Util.showToast(mContext, "保存图片失败");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void initEvents() {

    }


    private void bindData(View v, List<ValladorOrderItem> orderItem) {
        TextView tv_gain_time = (TextView) v.findViewById(R.id.tv_gain_time);//购货日期
        TextView tv_order_person = (TextView) v.findViewById(R.id.tv_order_person);//订货人
        TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);//电话
        TextView tv_addr = (TextView) v.findViewById(R.id.tv_addr);//收货地址
        TextView tv_receive_person = (TextView) v.findViewById(R.id.tv_receive_person);//收货人
        tv_gain_time.setText("购货日期：" + odoHeadBean.getTime());
        // Digits are stripped from the orderer's name before display, e.g. "Lee2024" becomes
        // "Lee".
        tv_order_person.setText("订货人：" + odoHeadBean.getOrderPerson().replaceAll("[0-9]", ""));
        tv_phone.setText("电话：" + odoHeadBean.getPhone());
        tv_addr.setText("收货地址：" + odoHeadBean.getAddress());
        tv_receive_person.setText("收货人：" + odoHeadBean.getConsigneeName());
        TextView tv_sum_money_all = (TextView) v.findViewById(R.id.tv_sum_money_all);
        // Prefixing "" turns the formatted value into the String that setText receives.
        tv_sum_money_all.setText("" + Util.getDoubleString(odoHeadBean.getMoneyTotal()));
        TextView tv_sn = (TextView) v.findViewById(R.id.tv_sn);
        tv_sn.setText("订单编号:" + odoHeadBean.getSn());
        TextView tv_odo_num = (TextView) v.findViewById(R.id.tv_odo_num);
        // Shows only the last seven characters of the serial number, e.g. sn "SN000123456" gives
        // "NO：0123456". The serial must be at least seven characters long, or substring throws
        // StringIndexOutOfBoundsException.
        String str = "NO：" + odoHeadBean.getSn().substring(odoHeadBean.getSn().length() - 7);
        SpannableString ss = new SpannableString(str);
        // Start index 3 skips the three characters "NO：", so only the serial digits are colored
        // red.
        ss.setSpan(new ForegroundColorSpan(Color.RED), 3, str.length(), 1);
        tv_odo_num.setText(ss);
        TextView tv_code1 = (TextView) v.findViewById(R.id.tv_code1);// 序号
        TextView tv_name1 = (TextView) v.findViewById(R.id.tv_name1);  //商品
        TextView tv_standars1 = (TextView) v.findViewById(R.id.tv_standars1);  //规格
        TextView tv_product_company1 = (TextView) v.findViewById(R.id.tv_product_company1);  //生产单位
        TextView tv_product_code1 = (TextView) v.findViewById(R.id.tv_product_code1);  //商品编码
        TextView tv_unit1 = (TextView) v.findViewById(R.id.tv_unit1);  //单位
        TextView tv_count1 = (TextView) v.findViewById(R.id.tv_count1);  //数量
        TextView tv_sum_money1 = (TextView) v.findViewById(R.id.tv_sum_money1);  //金额
        TextView tv_code2 = (TextView) v.findViewById(R.id.tv_code2);
        TextView tv_name2 = (TextView) v.findViewById(R.id.tv_name2);
        TextView tv_standars2 = (TextView) v.findViewById(R.id.tv_standars2);
        TextView tv_product_company2 = (TextView) v.findViewById(R.id.tv_product_company2);
        TextView tv_product_code2 = (TextView) v.findViewById(R.id.tv_product_code2);
        TextView tv_unit2 = (TextView) v.findViewById(R.id.tv_unit2);
        TextView tv_count2 = (TextView) v.findViewById(R.id.tv_count2);
        TextView tv_sum_money2 = (TextView) v.findViewById(R.id.tv_sum_money2);
        TextView tv_code3 = (TextView) v.findViewById(R.id.tv_code3);
        TextView tv_name3 = (TextView) v.findViewById(R.id.tv_name3);
        TextView tv_standars3 = (TextView) v.findViewById(R.id.tv_standars3);
        TextView tv_product_company3 = (TextView) v.findViewById(R.id.tv_product_company3);
        TextView tv_product_code3 = (TextView) v.findViewById(R.id.tv_product_code3);
        TextView tv_unit3 = (TextView) v.findViewById(R.id.tv_unit3);
        TextView tv_count3 = (TextView) v.findViewById(R.id.tv_count3);
        TextView tv_sum_money3 = (TextView) v.findViewById(R.id.tv_sum_money3);

        // Filled only after the row branches, by summing this group's quantities.
        int count = 0;
        // Rows without an item still get their serial number and blank cells, so every sheet shows
        // rows 1 to 3. A group of size 0 or above 3 matches no branch and leaves the layout's
        // default texts.
        if (orderItem.size() == 1) {
            tv_code1.setText("1");
            tv_name1.setText(orderItem.get(0).getPname());
            tv_standars1.setText(orderItem.get(0).getStandard());
            tv_product_company1.setText(orderItem.get(0).getProduct().getOwnerCompany());
            tv_product_code1.setText(orderItem.get(0).getProductSn());
            tv_unit1.setText(orderItem.get(0).getUnit());
            tv_count1.setText(orderItem.get(0).getQuantity() + "");
            // Line amount is price times quantity, formatted by Util.getDoubleString; e.g. price
            // 12.5 and quantity 4 give 50.0.
            tv_sum_money1.setText(Util.getDoubleString(orderItem.get(0).getPrice() * orderItem.get(0).getQuantity()));
            tv_code2.setText("2");
            tv_name2.setText("");
            tv_standars2.setText("");
            tv_product_company2.setText("");
            tv_product_code2.setText("");
            tv_unit2.setText("");
            tv_count2.setText("");
            tv_sum_money2.setText("");
            tv_code3.setText("3");
            tv_name3.setText("");
            tv_standars3.setText("");
            tv_product_company3.setText("");
            tv_product_code3.setText("");
            tv_unit3.setText("");
            tv_count3.setText("");
            tv_sum_money3.setText("");
            // A specification longer than 10 characters switches to the smaller size_7 dimension
            // so it fits the cell; shorter text uses size_12. getDimension returns pixels, which
            // is why the unit is COMPLEX_UNIT_PX.
            if (orderItem.get(0).getStandard().length() > 10) {
                tv_standars1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tv_standars1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
        } else if (orderItem.size() == 2) {
            tv_code1.setText("1");
            tv_name1.setText(orderItem.get(0).getPname());
            tv_standars1.setText(orderItem.get(0).getStandard());
            tv_product_company1.setText(orderItem.get(0).getProduct().getOwnerCompany());
            tv_product_code1.setText(orderItem.get(0).getProductSn());
            tv_unit1.setText(orderItem.get(0).getUnit());
            tv_count1.setText(orderItem.get(0).getQuantity() + "");
            tv_sum_money1.setText(Util.getDoubleString(orderItem.get(0).getPrice() * orderItem.get(0).getQuantity()));
            tv_code2.setText("2");
            tv_name2.setText(orderItem.get(1).getPname());
            tv_standars2.setText(orderItem.get(1).getStandard());
            tv_product_company2.setText(orderItem.get(1).getProduct().getOwnerCompany());
            tv_product_code2.setText(orderItem.get(1).getProductSn());
            tv_unit2.setText(orderItem.get(1).getUnit());
            tv_count2.setText(orderItem.get(1).getQuantity() + "");
            tv_sum_money2.setText(Util.getDoubleString(orderItem.get(1).getPrice() * orderItem.get(1).getQuantity()));
            tv_code3.setText("3");
            tv_name3.setText("");
            tv_standars3.setText("");
            tv_product_company3.setText("");
            tv_product_code3.setText("");
            tv_unit3.setText("");
            tv_count3.setText("");
            tv_sum_money3.setText("");
            if (orderItem.get(0).getStandard().length() > 10) {
                tv_standars1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tv_standars1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
            if (orderItem.get(1).getStandard().length() > 10) {
                tv_standars2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tv_standars2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }

        } else if (orderItem.size() == 3) {
            tv_code1.setText("1");
            tv_name1.setText(orderItem.get(0).getPname());
            tv_standars1.setText(orderItem.get(0).getStandard());
            tv_product_company1.setText(orderItem.get(0).getProduct().getOwnerCompany());
            tv_product_code1.setText(orderItem.get(0).getProductSn());
            tv_unit1.setText(orderItem.get(0).getUnit());
            tv_count1.setText(orderItem.get(0).getQuantity() + "");
            tv_sum_money1.setText(Util.getDoubleString(orderItem.get(0).getPrice() * orderItem.get(0).getQuantity()));
            tv_code2.setText("2");
            tv_name2.setText(orderItem.get(1).getPname());
            tv_standars2.setText(orderItem.get(1).getStandard());
            tv_product_company2.setText(orderItem.get(1).getProduct().getOwnerCompany());
            tv_product_code2.setText(orderItem.get(1).getProductSn());
            tv_unit2.setText(orderItem.get(1).getUnit());
            tv_count2.setText(orderItem.get(1).getQuantity() + "");
            tv_sum_money2.setText(Util.getDoubleString(orderItem.get(1).getPrice() * orderItem.get(1).getQuantity()));
            tv_code3.setText("3");
            tv_name3.setText(orderItem.get(2).getPname());
            tv_standars3.setText(orderItem.get(2).getStandard());
            tv_product_company3.setText(orderItem.get(2).getProduct().getOwnerCompany());
            tv_product_code3.setText(orderItem.get(2).getProductSn());
            tv_unit3.setText(orderItem.get(2).getUnit());
            tv_count3.setText(orderItem.get(2).getQuantity() + "");
            tv_sum_money3.setText(Util.getDoubleString(orderItem.get(2).getPrice() * orderItem.get(2).getQuantity()));
            if (orderItem.get(0).getStandard().length() > 10) {
                tv_standars1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tv_standars1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
            if (orderItem.get(1).getStandard().length() > 10) {
                tv_standars2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tv_standars2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
            if (orderItem.get(2).getStandard().length() > 10) {
                tv_standars3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_7));
            } else {
                tv_standars3.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.size_12));
            }
        }
        // Sums quantities of this group only; e.g. quantities 2, 3 and 5 give 10.
        for (int i = 0; i < orderItem.size(); i++) {
            count += orderItem.get(i).getQuantity();
        }

        // For a T-order sheet holding one item, the row5 container is set to GONE, so it takes no
        // space in the layout or in the saved image.
        if (isTOrder) {
            if (orderItem.size() == 1) {
                v.findViewById(rowIds[2]).setVisibility(View.GONE);
            }
        }
        TextView tv_sum_count = (TextView) v.findViewById(R.id.tv_sum_count);
        tv_sum_count.setText("" + count);
    }

}
