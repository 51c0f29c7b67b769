/*
 * Runs the Alipay step of an order payment. It shows the order passed in the intent and fetches
 * the payee name, and the pay button opens the aggregate payment URL in the Alipay app. Opening
 * Alipay sets shouldCheckPaymentResult. When this screen resumes, through an application-level
 * lifecycle callback or, below API 14, through onResume, checkPaymentResult shows a confirmation
 * dialog once, guarded by hasShownResult. Either answer asks the server for the payment status,
 * and onNetworkAction sends a true result to the success screen and anything else to the failure
 * screen.
 */
package com.vallador.activity.personal.stock;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorOrderAggregateBean;
import com.vallador.model.ValladorOrderBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.DateTimeHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AggregatePayActivity extends NavigationActivity implements View.OnClickListener {
    private TextView tvTimer;
    private TextView tvAmount;
    private TextView tvPayee;
    private TextView tvOrderId;
    private TextView tvCreateTime;
    private Button btnPay;

    /**
     * Static, so every instance of this screen shares one order and each loadData call overwrites
     * it; the same object is handed on to the success and failure screens.
     */
    public static ValladorOrderBean mOrder;
    /**
     * Holds the Alipay URL and the trade numbers for the status query; handPayData reads its
     * fields directly, so it must arrive with the intent before any status query is sent.
     */
    private ValladorOrderAggregateBean mAggBean;
    private CountDownTimer countDownTimer;
    /**
     * Each countdown tick overwrites this with the time left, which updateTimerDisplay then
     * formats.
     */
    private long remainingTime = 30 * 60 * 1000; // 30分钟 = 1800000毫秒

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private boolean hasShownResult = false; // 是否已显示过结果弹框
    /**
     * Set by openAlipay only after the Alipay intent has started, and cleared again by
     * showPaymentResultDialog.
     */
    private boolean shouldCheckPaymentResult = false; // 是否需要检查支付结果（从支付宝返回）

    double amount;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_aggregate_pay);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        // Swipe-back is off, so the screen is left through the header button, which finishes it.
        setSwipeBackEnable(false);
        registerHeadComponent("待支付", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {
        Intent mIntent = getIntent();
        mOrder = (ValladorOrderBean) mIntent.getSerializableExtra("order");
        mAggBean = (ValladorOrderAggregateBean) mIntent.getSerializableExtra("aggBean");
        // Defaults to 0 when the extra is absent; the total shown on screen is read from mOrder
        // instead.
        amount = getIntent().getDoubleExtra("amount", 0);
    }

    @Override
    protected void initViews() {
        tvTimer = findViewById(R.id.tv_timer);
        tvAmount = findViewById(R.id.tv_amount);
        tvPayee = findViewById(R.id.tv_payee);
        tvOrderId = findViewById(R.id.tv_order_id);
        tvCreateTime = findViewById(R.id.tv_create_time);
        btnPay = findViewById(R.id.btnPay);
        // The callback is registered before the pay button can open Alipay, so the return from
        // Alipay is noticed.
        setupLifecycleCallbacks();

        // Reads mOrder, so the intent must carry an order; if it is absent, getSerializableExtra
        // returns null and these lines throw.
        tvAmount.setText(Util.getDoubleString(mOrder.getMoneyTotal().doubleValue()));
        tvOrderId.setText(StringHelper.filterNullString(mOrder.getSn()));
        tvCreateTime.setText(StringHelper.filterNullString(DateTimeHelper.transformWithdrawTime(mOrder.getCreateDate())));

        // The payee name arrives later, in onNetworkAction, which fills tvPayee.
        queryCollectingCompany();
    }

    @Override
    protected void initEvents() {
        btnPay.setOnClickListener(this);
    }

    /**
     * 启动倒计时
     */
    private void startCountdown() {
        // Starts from remainingTime rather than a fixed 30 minutes, so a timer started again
        // resumes from what was left; it ticks every 1000 ms.
        countDownTimer = new CountDownTimer(remainingTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingTime = millisUntilFinished;
                updateTimerDisplay();
            }

            @Override
            public void onFinish() {
            }
        };
        countDownTimer.start();
    }

    /**
     * 更新倒计时显示
     */
    private void updateTimerDisplay() {
        // Example: 754000 ms gives 754 s, so 0 hours, 12 minutes and 34 seconds, shown as "请在
        // 12:34 内完成支付"; any part that is zero is left out together with its colon.
        long totalSeconds = remainingTime / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;

        String timeText = String.format("请在 %s%s%s 内完成支付",
                hours > 0 ? String.format("%02d:", hours) : "",
                minutes > 0 ? String.format("%02d:", minutes) : "",
                seconds > 0 ? String.format("%02d", seconds) : "");
        tvTimer.setText(timeText);
    }

    /**
     * 设置生命周期回调监听器（用于 API 14+）
     */
    private void setupLifecycleCallbacks() {
        // The callback is registered on the Application, so onActivityResumed fires for every
        // activity in the app, and each handler first checks that the activity is this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    if (activity == AggregatePayActivity.this && shouldCheckPaymentResult) {
                        // 当前 Activity 已经回到前台，且需要检查支付结果
                        checkPaymentResult();
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Removes the callback once this screen is destroyed, so the Application no
                    // longer holds a reference to it.
                    if (activity == AggregatePayActivity.this) {
                        unregisterLifecycleCallbacks();
                    }
                }
            };

            getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        } else {
            // API 14 以下不支持生命周期回调，在 onResume 中处理
            lifecycleCallbacks = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // API 14 以下的处理在这里
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (shouldCheckPaymentResult) {
                checkPaymentResult();
            }
        }
    }

    private void openAlipay() {
        // The loading window is shown before validation, so each early return below dismisses it
        // first.
        final LoadWindow loadWindow = new LoadWindow(mContext);
        loadWindow.show();
        if (mAggBean == null || StringHelper.isNull(mAggBean.getQr_code_url())) {
            loadWindow.dismiss();
            Util.showToast(mContext, "qr_code_url不能为空");
            return;
        }
        // 检查支付宝是否安装
        if (!ApkHelper.isInstalled(mContext, "com.eg.android.AlipayGphone")) {
            loadWindow.dismiss();
            Util.showToast(mContext, "未检测到支付宝客户端，请安装后重试");
            return;
        }

        // The flags are set only after startActivity returns, so if no app can open the URL, the
        // catch shows a toast and no result check is armed.
        try {
            // 跳转到支付宝
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mAggBean.getQr_code_url())));

            // 标记需要检查支付结果
            hasShownResult = false;
            shouldCheckPaymentResult = true;
            // The loading window stays up for 500 ms after Alipay is launched; the dismissal is
            // posted through the pay button's view.
            btnPay.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadWindow.dismiss();
                }
            }, 500);
        } catch (Exception e) {
            loadWindow.dismiss();
            Util.showToast(mContext, "跳转至支付宝失败：" + e.getMessage());
        }
    }

    /**
     * 取消注册生命周期回调
     */
    private void unregisterLifecycleCallbacks() {
        if (lifecycleCallbacks != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * 统一检查支付结果（兼容各版本）
     */
    private void checkPaymentResult() {
        // Once the dialog has appeared, later resumes do nothing.
        if (hasShownResult) {
            return;
        }

        // 延迟一点时间，确保界面已经稳定
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            // Both flags are checked again after the 100 ms delay, because they may have changed
            // during the wait.
            if (shouldCheckPaymentResult && !hasShownResult) {
                showPaymentResultDialog();
            }
        }, 100);
    }


    /**
     * 显示支付结果询问弹框
     */
    private void showPaymentResultDialog() {
        // The flags change before the dialog opens, so further resumes while it is showing do not
        // open a second dialog.
        hasShownResult = true;
        shouldCheckPaymentResult = false; // 重置标记
        NoticePop noticePop = new NoticePop(mContext);
        // Outside taps and the back key are disabled, so the user must pick one of the two
        // buttons.
        noticePop.setOutSideDismiss(false);
        noticePop.setBackPressEnable(false);
        // Both answers call handPayData, so the next screen depends on the server's status and not
        // on the button pressed.
        noticePop.bindData("请确认支付状态",
                "为确保交易安全，请确认您的支付是否已完成").setConfirmColor(mContext.getResources().getColor(R.color.violet))
                .setCancelText("支付失败").setmCancelInterface(new NoticePop.CancelInterface() {
                    @Override
                    public void cancel() {
                        handPayData();
                    }
                }).setConfirmText("支付完成").setmConfirmInterface(new NoticePop.ConfirmInterface() {
                    @Override
                    public void confirm() {
                        handPayData();
                    }
                }).showPopupWindow();
    }

    private void queryCollectingCompany() {
        LoadWindow loadWindow = new LoadWindow(mContext);
        // networkProcess hands the reply to onNetworkAction, or a failure to onRequestFaildAction,
        // under the queryCollectingCompany command.
        ConnectionManager.getInstance().requestQueryCollectingCompany(true, networkProcess, loadWindow);
    }

    private void handPayData() {
        LoadWindow loadWindow = new LoadWindow(mContext);
        // Queries the status by trade_no and out_trade_no from mAggBean; mAggBean must not be null
        // here.
        ConnectionManager.getInstance().requestQueryAggregationPayStatus(mAggBean.getTrade_no(), mAggBean.getOut_trade_no(), true, networkProcess, loadWindow);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/queryAggregationPayStatus":
                // Boolean.parseBoolean is true only for "true", ignoring case; any other string,
                // or null, sends the user to the failure screen.
                boolean isSuccess = Boolean.parseBoolean((String) response.getContent());
                if (isSuccess) {
                    handlePaymentSuccess();
                } else {
                    handlePaymentFailure();
                }
                break;
            case "ali/3.0.126/queryCollectingCompany":
                String content = (String) response.getContent();
                tvPayee.setText(StringHelper.filterNullString(content));
                break;
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        switch (response.getCommand()) {
            case "ali/3.0.126/queryAggregationPayStatus":
                // A failed request, as distinct from an unpaid result, offers a retry that repeats
                // the same status query; cancel only closes the dialog.
                new NoticePop(mContext).bindData("温馨提示", response.getMsg())
                        .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                        .setCancelText("取消").setmCancelInterface(new NoticePop.CancelInterface() {
                            @Override
                            public void cancel() {
                            }
                        }).setConfirmText("重试").setmConfirmInterface(new NoticePop.ConfirmInterface() {
                            @Override
                            public void confirm() {
                                handPayData();
                            }
                        }).showPopupWindow();
                break;
            case "ali/3.0.126/queryCollectingCompany":
                // The payee request fails quietly apart from this toast, and tvPayee keeps its
                // layout text.
                Util.showToast(mContext, response.getMsg());
                break;
        }

    }

    /**
     * 处理支付成功
     */
    private void handlePaymentSuccess() {
        Intent intent = new Intent(mContext, PaySuccessActivity.class);
        // The payment name is set on the shared order before it is passed on; this screen is not
        // finished on success, unlike the failure path.
        mOrder.setPaymentName("支付宝支付");
        intent.putExtra("order", mOrder);
        startActivity(intent);
    }

    /**
     * 处理支付失败
     */
    private void handlePaymentFailure() {
        Intent intent = new Intent(mContext, AggregatePayFailActivity.class);
        intent.putExtra("order", mOrder);
        // aggBean goes along so the failure screen can repeat the status query with the same trade
        // numbers.
        intent.putExtra("aggBean", mAggBean);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countDownTimer stays null until startCountdown runs, hence the check.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The lifecycle callback also unregisters itself in onActivityDestroyed; unregistering
        // here covers teardown from this side.
        unregisterLifecycleCallbacks();
    }

    @Override
    public void onClick(View v) {
        // When ClickFilter.filter returns false, the click is only tracked and otherwise ignored.
        if (!ClickFilter.filter()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.btnPay:
                openAlipay();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
