/*
 * Shows the user's one-off coupon count and lets them give coupons to another user once a shipping
 * address is on file. initVariables sets up the header, a LoadView whose data test is whether
 * exchangeCoupondBean has arrived, and the grayscale image options. initViews works out hasAddr
 * from the stored member and starts the coupon query. onNetworkAction stores the result and calls
 * bindView, and after a gift it queries again so the count reloads. hasAddr, num and valid are
 * shared between binding and onClick, which either opens the gift window or sends the user to
 * ModifyAddressActivity with request code 105.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.ExchangeCoupondBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.custom.ExchangeCoupondWindow;
import com.vallador.utils.GrayscaleTransformation;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 感恩回馈卷兑换
 */
public class ExchangeCoupondActivity extends NavigationActivity implements View.OnClickListener {

    /**
     * Latest coupon query result; it is null until the first response arrives, which is what the
     * LoadView's isHasData checks.
     */
    ExchangeCoupondBean exchangeCoupondBean;
    private TextView tv_count;
    private TextView tv_time;
    private TextView tv_time2;
    private TextView tv_action;
    private TextView tv_goto_fill_addr;
    private TextView exchange_logs;
    private TextView tv_title;
    private ImageView iv_used;
    private LinearLayout ll_no_addr;
    private ImageView iv_product;
    private LoadView loadView;
    /**
     * Grayscale transform, applied to the product image only when the coupon is not valid.
     */
    private RequestOptions requestOptions;
    /**
     * Set from the response in bindView; it picks between the active look and the expired look.
     */
    boolean valid;

    /**
     * Formats the epoch-millisecond times from the response for the two validity lines.
     */
    SimpleDateFormat simpleDateFormat;
    /**
     * Coupon count from the last response with an obj; onClick passes it to ExchangeCoupondWindow.
     */
    private int num;
    /**
     * True only when every checked address field is non-empty; it is set in initViews and again in
     * onActivityResult, and read by onClick and bindView.
     */
    boolean hasAddr;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_exchange_coupond);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        registerHeadComponent();
        isShowToast = false;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // A stored coupon name, when present, replaces the fixed header title; a missing or empty
        // value falls back to the fixed title.
        String onceCouponName = SharedPreferencesHelper.getSharedPreferences().getString("onceCouponName", "");
        if (StringHelper.isNull(onceCouponName)) {
            registerHeadComponent("感恩回馈劵", 0, "返回", 0, finishListener, "", 0, null);
        } else {
            registerHeadComponent(onceCouponName, 0, "返回", 0, finishListener, "", 0, null);
        }
        changeCommonHeaderBlack();

        // Covers fl_content with the loading or empty state until isHasData reports a bean.
        loadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_content)) {
            @Override
            public boolean isHasData() {
                return exchangeCoupondBean != null;
            }
        };
        requestOptions = RequestOptions.bitmapTransform(new GrayscaleTransformation());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initViews() {
        ll_no_addr = (LinearLayout) findViewById(R.id.ll_no_addr);
        iv_used = (ImageView) findViewById(R.id.iv_used);
        tv_goto_fill_addr = (TextView) findViewById(R.id.tv_goto_fill_addr);
        tv_count = (TextView) findViewById(R.id.tv_count);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_time2 = (TextView) findViewById(R.id.tv_time2);
        tv_action = (TextView) findViewById(R.id.tv_action);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_product = (ImageView) findViewById(R.id.iv_product);
        exchange_logs = (TextView) findViewById(R.id.exchange_logs);
        // Judges the address from the cached member: area, consignee name, consignee phone,
        // address and area full name must all be non-empty, otherwise the ll_no_addr prompt row
        // stays visible.
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        String area = member.getArea();
        String consigneeName = member.getConsigneeName();
        String consigneePhone = member.getConsigneePhone();
        String address = member.getAddress();
        String areaFullname = member.getAreaFullname();
        hasAddr = false;
        if (!StringHelper.isNull(area) && !StringHelper.isNull(consigneeName) && !StringHelper.isNull(consigneePhone) && !StringHelper.isNull(address) && !StringHelper.isNull(areaFullname)) {
            hasAddr = true;
        }
        if (hasAddr) {
            ll_no_addr.setVisibility(View.GONE);
        } else {
            ll_no_addr.setVisibility(View.VISIBLE);
        }
        // The result arrives later through onNetworkAction, with the LoadView covering the content
        // while the request runs.
        ConnectionManager.getInstance().queryOnceCouponList(mContext, true, networkProcess, loadView);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {
        tv_action.setOnClickListener(this);
        exchange_logs.setOnClickListener(this);
        tv_goto_fill_addr.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action:
                // With an address, the gift window opens with num as the available amount, and its
                // callback sends recipient id, phone and remark, whose response comes back through
                // onNetworkAction. Without an address, the same button opens the address editor.
                if (hasAddr) {
                    // 转赠
                    new ExchangeCoupondWindow(mContext, num) {

                        @Override
                        public void click(String userId, String phone, String remark) {
                            ConnectionManager.getInstance().giveOther(mContext, userId, phone, remark, true, networkProcess, new LoadWindow(mContext));
                        }
                    }.show();
                } else {
                    Intent intent = new Intent(mContext, ModifyAddressActivity.class);
                    // Request code 105 is the same one the fill-address link uses, so both paths
                    // return to onActivityResult.
                    startActivityForResult(intent, 105);
                }
                break;
            case R.id.tv_goto_fill_addr:
                // 完善地址
                Intent intent = new Intent(mContext, ModifyAddressActivity.class);
                startActivityForResult(intent, 105);
                break;
            case R.id.exchange_logs:
                startActivity(ExchangeCoupondLogsActivity.class);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the result code is 105 and extras came back. The editor's five extras
        // replace the member fields used in initViews, and the prompt row and button label follow
        // the new hasAddr.
        if (resultCode == 105 && data != null) {
            String address = data.getStringExtra("address");
            String addressDetail = data.getStringExtra("addressDetail");
            String areaId = data.getStringExtra("areaId");
            String phone = data.getStringExtra("phone");
            String consigneeName = data.getStringExtra("consigneeName");
            hasAddr = false;
            if (!StringHelper.isNull(address) && !StringHelper.isNull(addressDetail) && !StringHelper.isNull(areaId) && !StringHelper.isNull(phone) && !StringHelper.isNull(consigneeName)) {
                hasAddr = true;
            }
            if (hasAddr) {
                ll_no_addr.setVisibility(View.GONE);
                tv_action.setText("转赠");
            } else {
                ll_no_addr.setVisibility(View.VISIBLE);
                tv_action.setText("完善注册地址");
            }
        }

    }

    @Override
    protected void onNetworkAction(Response<?> resp) {
        super.onNetworkAction(resp);
        // Responses are told apart by their command string. A list query binds the view, while a
        // gift response shows the server message and queries again behind a LoadWindow so the new
        // count appears.
        if (resp.getCommand() == "onceCoupon/2.9.116/queryOnceCouponList") {
            exchangeCoupondBean = (ExchangeCoupondBean) resp.getContent();
            bindView();
        } else if (resp.getCommand() == "onceCoupon/2.9.116/giveOther") {
            Util.showToast(mContext, resp.getMsg());
            ConnectionManager.getInstance().queryOnceCouponList(mContext, true, networkProcess, new LoadWindow(mContext));
        }
    }

    private void bindView() {
        tv_title.setText("感恩回馈劵");
        // When the response has no obj, nothing but the title changes and num keeps its previous
        // value.
        if (exchangeCoupondBean.getObj() != null) {
            num = exchangeCoupondBean.getObj().getNum();
            tv_count.setText("" + exchangeCoupondBean.getObj().getNum());
            // start and end bound the gifting period, and validStart and validEnd bound the usage
            // period; each pair is shown as a from/to range under its own heading.
            long startTime = exchangeCoupondBean.getObj().getStartTime();
            long endTime = exchangeCoupondBean.getObj().getEndTime();
            long validStartTime = exchangeCoupondBean.getObj().getValidStartTime();
            long validEndTime = exchangeCoupondBean.getObj().getValidEndTime();
            valid = exchangeCoupondBean.getObj().isValid();
            String validStart = simpleDateFormat.format(new Date(validStartTime));
            String validEnd = simpleDateFormat.format(new Date(validEndTime));
            String start = simpleDateFormat.format(new Date(startTime));
            String end = simpleDateFormat.format(new Date(endTime));
            tv_time.setText("转赠有效期\n" + start + "至" + end);
            tv_time2.setText("使用有效期\n" + validStart + "至" + validEnd);
            int num = exchangeCoupondBean.getObj().getNum();
            // For a valid coupon, a count of zero or less gets the muted background and a positive
            // count gets the active one. The label then depends on hasAddr, and the used stamp is
            // hidden.
            if (valid) {
                // 有效
                if (num <= 0) {
                    tv_action.setEnabled(false);
                    tv_action.setBackgroundResource(R.drawable.ffe6toffcc_corner_3dp);
                } else {
                    tv_action.setEnabled(true);
                    tv_action.setBackgroundResource(R.drawable.ff78toff43_corner_3dp);
                }
                tv_action.setEnabled(true);
                if (hasAddr) {
                    tv_action.setText("转赠");
                } else {
                    tv_action.setText("完善注册地址");
                }
                tv_count.setTextColor(Color.parseColor("#FE172F"));
                iv_used.setVisibility(View.GONE);
                Glide.with(mContext).load(R.drawable.ico_exchange_coupond).into(iv_product);
            } else {
                // 无效
                tv_action.setEnabled(false);
                tv_action.setText("已失效");
                tv_action.setBackgroundResource(R.drawable.ffe6toffcc_corner_3dp);
                tv_count.setTextColor(getResources().getColor(R.color.black_40));
                iv_used.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.ico_exchange_coupond).apply(requestOptions).into(iv_product);
            }

        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> resp) {
        super.onRequestFaildAction(resp);
        // One specific server message is dropped without a toast; every other failure message is
        // shown.
        if ("数据不存在".equals(resp.getMsg())) {
            return;
        }
        Util.showToast(mContext, resp.getMsg());
    }
}
