/*
 * Loads the goods offered for an experience-officer appointment and forwards them to order
 * confirmation. initViews disables the submit button and requests the goods list. A response
 * stores the product list and the logistics fee and enables the button, while a failure keeps it
 * disabled and shows the message. Submitting passes both values to MakeSureOrderActivity as the
 * "datas" and "logisticsFees" extras.
 */
package com.vallador.activity.experience;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.stock.MakeSureOrderActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorProductBean;
import com.vallador.model.ValladorProductsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

/**
 *
 *     desc   : 体验官预约
 */
public class ExperienceAppointmentActivity extends NavigationActivity implements View.OnClickListener {

    LoadView mLoadView;
    private TextView tv_submit;
    /**
     * Null until the first successful response, which is why the load view's data check tests for
     * null.
     */
    private ArrayList<ValladorProductBean> mDatas;
    private String logisticsFees;

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_experience_appointment);
        mLoadView = new LoadView(this, (FrameLayout) findViewById(R.id.fl_contain)) {
            @Override
            public boolean isHasData() {
                return mDatas != null && mDatas.size() > 0;
            }
        };

    }

    @Override
    protected void loadData() {

    }

    private void setTitle() {
        View.OnClickListener onClickListener = v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        View.OnClickListener clickRightListener = v -> SensorsDataAutoTrackHelper.trackViewOnClick(v);
        registerHeadComponent("体验官预约", 0, "", R.drawable.ico_back, onClickListener, "", 0, null);
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeader();
        tv_submit = findViewById(R.id.tv_submit);
        // Kept disabled so an order cannot start before mDatas and logisticsFees are filled.
        tv_submit.setEnabled(false);
        ConnectionManager.getInstance().requestQueryEtoSubscribeGoods(mContext, true, networkProcess, mLoadView);
    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only tv_submit is registered for clicks, so this handler does not check the view id.
        Intent intent = new Intent(mContext, MakeSureOrderActivity.class);
        intent.putExtra("datas", mDatas);
        intent.putExtra("logisticsFees", logisticsFees);
        startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ValladorProductsBean productsBean = (ValladorProductsBean) response.getContent();
        // Each response replaces the list wholesale. The ArrayList cast gives the list a
        // serializable type, which putExtra needs.
        mDatas = (ArrayList<ValladorProductBean>) productsBean.getProductList();
        logisticsFees = productsBean.getLogisticsFees();

        tv_submit.setEnabled(true);


    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        tv_submit.setEnabled(false);
        Util.showToast(mContext, response.getMsg());
    }


}
