/*
 * Shows a closed store's details and the signed-in member's card number and name, and starts the
 * store-relocation flow. The StoreRebirthBean comes from the "storeRebirthBean" extra in
 * initVariables. initViews fills the labels and enables the relocate button only when the bean
 * reports success. A tap on that button, after the ClickFilter debounce, opens one of two flows
 * depending on isNeedBuyOrder. Only the service-fee flow is started for a result, and result codes
 * from it either re-query the member's store or jump to the open-shop status screen.
 */
package com.vallador.activity.information.openshop;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.StoreRebirthBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.vallador.utils.Utils;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 店铺乔迁
 */
public class StoreRebirthActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Formats the close time as year.month.day joined by dots.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private TextView tv_lable, tv_store;//lable 店铺地址，store 会员卡号与姓名
    private TextView tv_store_achievement;//已购金额
    private TextView tv_store_close_reason;
    private TextView tv_store_close_time;
    private TextView tv_store_id;
    private TextView tv_store_type;//关闭的店铺 类型
    private TextView tv_store_rebirth;//乔迁按钮
    private TextView tv_hint_store;//提示中的店铺编号
    /**
     * Read in initVariables, before initViews and onClick dereference it without a null check.
     */
    StoreRebirthBean storeRebirthBean;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_store_rebirth);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        /**停止手势滑动*/
        setSwipeBackEnable(false);

        isShowToast = false;

        storeRebirthBean = (StoreRebirthBean) getIntent().getSerializableExtra("storeRebirthBean");

    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("店铺管理");
        changeCommonHeaderBlack();

        // The member from the application supplies the card number and real name shown in
        // tv_store.
        ValladorUserBean member = ValladorApplication.getMember(mContext);
        tv_store = (TextView) findViewById(R.id.tv_store);
        tv_lable = (TextView) findViewById(R.id.tv_lable);
        tv_hint_store = (TextView) findViewById(R.id.tv_hint_store);
        tv_store_rebirth = (TextView) findViewById(R.id.tv_store_rebirth);
        tv_store_achievement = (TextView) findViewById(R.id.tv_store_achievement);
        tv_store_close_reason = (TextView) findViewById(R.id.tv_store_close_reason);
        tv_store_close_time = (TextView) findViewById(R.id.tv_store_close_time);
        tv_store_id = (TextView) findViewById(R.id.tv_store_id);
        tv_store_type = (TextView) findViewById(R.id.tv_store_type);

        tv_store_rebirth = (TextView) findViewById(R.id.tv_store_rebirth);

        // A null or empty store number shows as an empty string, and the same value fills both the
        // ID label and the hint text.
        tv_store_id.setText("" + (StringHelper.isNull(storeRebirthBean.getStoreNum()) ? "" : storeRebirthBean.getStoreNum()));
        tv_hint_store.setText("" + (StringHelper.isNull(storeRebirthBean.getStoreNum()) ? "" : storeRebirthBean.getStoreNum()));
        tv_store_type.setText(Utils.getStoreType(storeRebirthBean.getLevel()));
        // The close time is treated as milliseconds since the epoch by new Date.
        tv_store_close_time.setText(simpleDateFormat.format(new Date(storeRebirthBean.getCloseTime())));
        tv_store_close_reason.setText(StringHelper.isNull(storeRebirthBean.getCloseReasion()) ? "" : storeRebirthBean.getCloseReasion());
        // A missing purchased amount shows "0"; otherwise its float value is formatted by
        // Util.getDoubleString.
        if (storeRebirthBean.getBuyedAmount() == null) {
            tv_store_achievement.setText("0");
        } else {
            tv_store_achievement.setText(Util.getDoubleString(storeRebirthBean.getBuyedAmount().floatValue()));
        }
        tv_lable.setText(StringHelper.isNull(storeRebirthBean.getStoreAddress()) ? "" : storeRebirthBean.getStoreAddress());
        // Built as card number followed by the name in parentheses. For example, card "A1" with no
        // real name gives "A1()".
        tv_store.setText(member.getMemberCardno() + "(" + (StringHelper.isNull(member.getRealName()) ? "" : member.getRealName()) + ")");

        // The relocate button is enabled exactly when isSuccess() is true; a disabled button does
        // not trigger onClick.
        if (storeRebirthBean.isSuccess()) {
            tv_store_rebirth.setEnabled(true);
        } else {
            tv_store_rebirth.setEnabled(false);
        }
    }

    @Override
    protected void initEvents() {
        tv_store_rebirth.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // When ClickFilter rejects a rapid repeat tap, the click is still tracked but no screen is
        // opened.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_store_rebirth:
                // A required purchase order sends the user to the relocation meal purchase with
                // the store id, the current level and the target level. Otherwise the service-fee
                // screen is started for a result with request code 100, and both "level" and
                // "targetStoreLevel" carry the target level.
                if (storeRebirthBean.isNeedBuyOrder()) {
                    Intent intent = new Intent(mContext, BuyRebirthMealActivity.class);
                    intent.putExtra("storeId", storeRebirthBean.getStoreId());
                    intent.putExtra("storetype", storeRebirthBean.getLevel());
                    intent.putExtra("targetStoreLevel", storeRebirthBean.getTargetStoreLevel());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewOpenStorePayServiceFeeActivity.class);
                    intent.putExtra("isBackExpense", true);
                    intent.putExtra("level", storeRebirthBean.getTargetStoreLevel());
                    intent.putExtra("targetStoreLevel", storeRebirthBean.getTargetStoreLevel());
                    startActivityForResult(intent, 100);
                }
                break;


        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    /**
     * After the base class handles a network response, the dark header style is applied again.
     */
    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        changeCommonHeaderBlack();

    }

    /**
     * Maps store-type codes to display names: "5" and "7" give the community-store name, "2" gives
     * the specialty-store name, "3" gives "SSV", and any other code gives an empty string.
     */
    private String getShopType(String type) {
        switch (type) {
            case "5":
            case "7":
                return "小区店";
            case "2":
                return "专卖店";
            case "3":
                return "SSV";
        }
        return "";
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);

        // After base failure handling, the server message from the response is shown as a toast.
        Util.showToast(mContext, response.getMsg());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked here, not requestCode. Code 108 re-queries the user's store
        // through networkProcess. Code 105 starts the open-shop status screen with businessType
        // "60", and then backTargetActivity is called with ValladorActivity.
        if (resultCode == 108) {
            ConnectionManager.getInstance().requestQueryMyStore(mContext, true, networkProcess);
        } else if (resultCode == 105) {
            Intent intent = new Intent(mContext, NewOpenShopStatusActivity.class);
            intent.putExtra("businessType", "60");
            startActivity(intent);
            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
        }


    }
}
