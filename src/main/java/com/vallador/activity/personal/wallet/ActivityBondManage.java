/*
 * Shows the user's deposit, service and training fees with their total, and routes to the
 * deposit-refund application or refund-progress screens. initViews sends the cost-detail request;
 * onNetworkAction stores the reply in returnBondCostDetailBean and costDetail and fills the text
 * views, and the click handlers refuse to act while that bean is null. An EventBus message
 * REFRESH_RETURN_BOND_DATA clears the bean and fields and sends the request again. Registration
 * with EventBus in onCreate is undone in onDestroy.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.model.ReturnBondCostDetailBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.BigDecimalUtis;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityBondManage extends NavigationActivity implements View.OnClickListener {


    private RelativeLayout rl_guide;
    private TextView tv_guide_next;
    private ImageView iv_back;
    private TextView tv_return_bond_process;
    private TextView tv_apply_return_bond;
    private TextView tv_bzj;
    private TextView tv_jmf;
    private TextView tv_pxf;
    private TextView tv_sum_cost_money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; receiveMessage is the subscriber method
        // EventBus finds on this object.
        EventBus.getDefault().register(this);

    }

    RequestOptions options = new RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    /**
     * Null until the cost-detail reply arrives and again after flushPage; the click handlers check
     * it before using it or costDetail.
     */
    ReturnBondCostDetailBean returnBondCostDetailBean;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityTransparencyBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_bond_manage);
        StatusBarUtil.setContentLayoutParamsOfTopWithRootView(this, findViewById(R.id.rl_root));
        setSwipeBackEnable(false);
        findViewById(R.id.fl_contain);

        // rl_guide is found here, not in initViews, and initViews reads it, so this method must
        // run before initViews.
        rl_guide = (RelativeLayout) findViewById(R.id.rl_guide);

    }

    @Override
    protected void initViews() {
        tv_guide_next = (TextView) findViewById(R.id.tv_guide_next);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_return_bond_process = (TextView) findViewById(R.id.tv_return_bond_process);
        tv_apply_return_bond = (TextView) findViewById(R.id.tv_apply_return_bond);
        tv_bzj = (TextView) findViewById(R.id.tv_bzj);
        tv_jmf = (TextView) findViewById(R.id.tv_jmf);
        tv_pxf = (TextView) findViewById(R.id.tv_pxf);

        tv_sum_cost_money = (TextView) findViewById(R.id.tv_sum_cost_money);


        // One-time guide: the overlay shows on the first visit and the stored flag is set at once,
        // so later visits, even a reopen before tapping next, hide it.
        boolean guideToBond = SpManager.getSeeReturnBondGuideStep2();
        if (guideToBond) {
            rl_guide.setVisibility(View.GONE);
        } else {
            rl_guide.setVisibility(View.VISIBLE);
            SpManager.setSeeReturnBondGuideStep2(true);
        }


        // The reply arrives in onNetworkAction, or in onRequestFaildAction on failure; until then
        // returnBondCostDetailBean stays null.
        LoadWindow window = new LoadWindow(mContext);
        ConnectionManager.getInstance().getCostDetail(mContext, true, networkProcess, window);

    }

    /**
     * Set together with returnBondCostDetailBean in onNetworkAction, so a non-null bean means this
     * was assigned too.
     */
    private ReturnBondCostDetailBean.CostDetailBean costDetail;

    @Override
    protected void initEvents() {
        tv_return_bond_process.setOnClickListener(this);
        tv_apply_return_bond.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_guide_next.setOnClickListener(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_return_bond_process:
                // Early returns skip the tracking call after the switch, so each one records the
                // click itself.
                if (this.returnBondCostDetailBean == null) {
                    Util.showToast(mContext, "数据查询失败，请退出页面重进");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                gotoProcessWrap();
                break;
            case R.id.tv_apply_return_bond:
                if (this.returnBondCostDetailBean == null) {
                    Util.showToast(mContext, "数据查询失败，请退出页面重进");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // When isIsSubmit is false and a returnId exists, a refund is treated as in
                // progress: a second application is blocked, and the dialog's second listener
                // opens the progress screen while the first only records the click.
                if (!this.returnBondCostDetailBean.isIsSubmit() && !StringHelper.isNull(this.returnBondCostDetailBean.getReturnId())) {//正在退款中  点击申请退保证金时提示
                    DialogHelp.showMsgTwoButtonTitle(mContext,
                            "温馨提示",
                            "有正在处理的退款申请，请勿重复提交",
                            "退款流程",
                            "取消",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            },
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    gotoProcessWrap();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                }
                            });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //正常退款

                Intent intent = new Intent(mContext, ActivityBondReturn.class);
                // The deposit total from the stored cost detail goes to the application screen
                // under the key depositTotal.
                intent.putExtra("depositTotal", costDetail.getDepositTotal());
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_guide_next:
                if (this.returnBondCostDetailBean == null) {
                    Util.showToast(mContext, "加载网络数据错误，请退出页面重试！");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Hides the overlay and goes straight to the refund application with the same
                // depositTotal extra as the apply button.
                rl_guide.setVisibility(View.GONE);
                Intent intent1 = new Intent(mContext, ActivityBondReturn.class);
                intent1.putExtra("depositTotal", costDetail.getDepositTotal());
                startActivity(intent1);
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    //前往流程方法包装
    private void gotoProcessWrap() {

        // No returnId means no refund record exists, so only an informational dialog is shown and
        // both of its buttons just record the click.
        if (StringHelper.isNull(returnBondCostDetailBean.getReturnId())) {
            DialogHelp.showMsgTwoButtonTitle(mContext,
                    "温馨提示",
                    "没有找到退款记录",
                    "确定",
                    "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
            return;
        }
        //有退款流程ID
        gotoProcess(returnBondCostDetailBean.getReturnId());
    }


    private void gotoProcess(String returnId) {
        // ActivityBondReturnProcess reads returnId from its intent to request the refund steps.
        Intent intent = new Intent(mContext, ActivityBondReturnProcess.class);
        intent.putExtra("returnId", returnId);
        startActivity(intent);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The cost-detail reply fills the three fee fields and the total; for other commands only
        // the base handling above runs.
        if (response.getCommand() == "costChange/3.0.119/getCostDetail") {
            this.returnBondCostDetailBean = (ReturnBondCostDetailBean) response.getContent();
            costDetail = returnBondCostDetailBean.getCostDetail();
            double bondFee = costDetail.getDepositTotal();
            double serviceFee = costDetail.getServiceTotal();
            double trainFee = costDetail.getTrainTotal();


            tv_bzj.setText(Util.getDoubleString(bondFee));
            tv_jmf.setText(Util.getDoubleString(serviceFee));
            tv_pxf.setText(Util.getDoubleString(trainFee));

            //总计算
            double sum = BigDecimalUtis.add(BigDecimalUtis.add(bondFee, serviceFee), trainFee);
            SpannableString sumSb = new SpannableString(Util.getStringYuan() + Util.getDoubleString(sum));
            // The span covers index 0 up to 1, the first character of the getStringYuan prefix,
            // drawing it at 70% of the text size.
            sumSb.setSpan(new RelativeSizeSpan(0.7f),
                    0, 1, 1);
            tv_sum_cost_money.setText(sumSb);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed request leaves returnBondCostDetailBean null, so later clicks show the reload
        // toast.
        Util.showToast(mContext, response.getMsg());
    }

    @Override
    protected void onErrorAction(String command, HandlerException exception) {
        super.onErrorAction(command, exception);
    }

    /**
     * ThreadMode.MAIN delivers on the main thread, which flushPage needs because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void receiveMessage(String message) {
        if (AppConstans.EventBusMsg.REFRESH_RETURN_BOND_DATA.equals(message)) {
            flushPage();
        }
    }

    private void flushPage() {
        // Nulling the bean first makes clicks during the reload show the error toast instead of
        // using stale figures.
        this.returnBondCostDetailBean = null;
        tv_bzj.setText("");
        tv_jmf.setText("");
        tv_pxf.setText("");
        tv_sum_cost_money.setText("");
        //重新加载页面
        LoadWindow window = new LoadWindow(mContext);
        ConnectionManager.getInstance().getCostDetail(mContext, true, networkProcess, window);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
