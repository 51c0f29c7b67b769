/*
 * Shows one stock record passed in as the parcelable extra "content": the member's avatar, shop
 * name, quantity in boxes, in or out direction, trade name, creation time, bill code, note and a
 * stock-type label. All filling happens in initViews after the title is set. If the extra is
 * missing, only the title is set and every field keeps its layout text.
 */
package com.vallador.activity.inventory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallador.R;
import com.vallador.activity.inventory.model.QueryMonthTradtypeBean;
import com.vallador.base.NavigationActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.ui.RoundImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;

public class HouseProductDetailActivity extends NavigationActivity {
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_trade_type)
    TextView tvTradeType;
    @BindView(R.id.tv_stock_name)
    TextView tvStockName;
    @BindView(R.id.tv_crate_date)
    TextView tvCrateDate;
    @BindView(R.id.tv_trade_num)
    TextView tvTradeNum;
    @BindView(R.id.tv_stock_type)
    TextView tvStockType;
    @BindView(R.id.tv_note)
    TextView tvNote;
    /**
     * Formats the record's creation time as year-month-day hour:minute.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private String mHeadUrl;
    private QueryMonthTradtypeBean.StockListBean content;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_house_product_detail);
    }

    @Override
    protected void initViews() {
        setTitle();
        content = getIntent().getParcelableExtra("content");
        if (content != null) {
            // The avatar address is built from the record's member ID, with a placeholder while it
            // loads.
            mHeadUrl = "http://cdn.example/avatar-" + content.getMemberId() + ".jpg";
            Glide.with(mContext)
                    .load(mHeadUrl)
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.defaul_icon))
                    .into(ivAvatar);
            tvShopType.setText(content.getMciroName());
            tvNums.setText(content.getPackageQuantity() + "盒");
            // isIsOut picks both the direction text and the caption of the method row.
            tvStock.setText(content.isIsOut() ? "出货" : "进货");
            tvTradeType.setText(content.isIsOut() ? "出货方式" : "进货方式");
            // Concatenating with "" turns a null trade name into the text "null" instead of
            // passing null to setText.
            tvStockName.setText("" + content.getTradeName());
            // createDate is a string of epoch milliseconds. It is parsed with Long.valueOf and
            // then formatted.
            tvCrateDate.setText(mDateFormat.format(Long.valueOf(content.getCreateDate())));
            tvTradeNum.setText(content.getBillCode());
            tvNote.setText(content.getContent());
            // Stock-type codes map to fixed labels. Any code not listed, for example "50", keeps
            // the default "其他".
            String stockType = "其他";
            switch (content.getStockType()) {
                case "10":
                    stockType = "源头码录入";
                    break;
                case "11":
                    stockType = "产品纠错";
                    break;
                case "20":
                    stockType = "线下零售";
                    break;
                case "30":
                    stockType = "批发";
                    break;
                case "40":
                    stockType = "赠送/自用";
                    break;
                case "70":
                    stockType = "门店A零售";
                    break;
                case "80":
                    stockType = "解约回收";
                    break;
                case "90":
                    stockType = "退货";
                    break;
            }
            tvStockType.setText(stockType);
        }
    }

    private void setTitle() {
        View.OnClickListener titleLeftClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        registerHeadComponent("详情", 0, "返回", R.drawable.ico_back, titleLeftClick, "", 0, null);
        changeCommonHeader();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }
}
