/*
 * Lets the user pay a security-deposit top-up, or a penalty in penalty mode, from their account
 * balance. start packs a DepositSupplementBean into intent extras, and bindPageData reads them
 * back into fields when the page opens. A confirm tap checks the amount against the balance before
 * handing off to the inherited payment control. Later server responses arrive in onNetworkAction
 * and move through three stages: password verified, then balance payment sent, then the result
 * handled.
 */
package com.vallador.activity.information.openshop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.PayBaseActivity;
import com.vallador.model.DepositPenaltyPayResultBean;
import com.vallador.model.DepositSupplementBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

/**
 * 补缴保证金支付页：校验补缴金额与可用余额，不足则提示「余额不足，请先充值」；
 * 支付密码校验通过后用余额扣款，成功提示并 {@link #setResult(int)} 后关闭。
 * 传入 {@link #EXTRA_PENALTY_MODE}=true 时走违约金余额支付。
 */
public class DepositSupplementPayActivity extends PayBaseActivity implements View.OnClickListener {

    /**
     * Extra keys shared by start and bindPageData. Store level and deadline are written but never
     * read back on this page.
     */
    public static final String EXTRA_AMOUNT = "deposit_supplement_amount";
    public static final String EXTRA_BALANCE = "deposit_supplement_balance";
    public static final String EXTRA_APPLY_ID = "deposit_supplement_apply_id";
    public static final String EXTRA_STORE_LEVEL = "deposit_supplement_store_level";
    public static final String EXTRA_DEADLINE = "deposit_supplement_deadline";
    /** 是否违约金（罚款）补缴模式 */
    public static final String EXTRA_PENALTY_MODE = "deposit_penalty_mode";
    /** 违约金补缴单号（penaltyId） */
    public static final String EXTRA_PENALTY_ID = "deposit_penalty_id";

    private TextView tvAmount;
    private TextView tvBalance;

    private String applyId;
    private String penaltyId;
    private boolean penaltyMode;
    /**
     * Both values are parsed only once from the launch extras and never refreshed, so the balance
     * check uses the balance shown when the page opened.
     */
    private double payAmount;
    private double availableBalance;

    /**
     * A null context or bean does nothing at all. The amount and balance extras are read back with
     * getStringExtra, so they must be put in as strings or they will parse as 0.
     */
    public static void start(Context context, DepositSupplementBean data) {
        if (context == null || data == null) return;
        Intent intent = new Intent(context, DepositSupplementPayActivity.class);
        intent.putExtra(EXTRA_AMOUNT, data.getAmount());
        intent.putExtra(EXTRA_BALANCE, data.getBalance());
        intent.putExtra(EXTRA_APPLY_ID, data.getApplyId());
        intent.putExtra(EXTRA_STORE_LEVEL, data.getStoreLevel());
        intent.putExtra(EXTRA_DEADLINE, data.getDeadline());
        intent.putExtra(EXTRA_PENALTY_ID, data.getPenaltyId());
        intent.putExtra(EXTRA_PENALTY_MODE, data.isPenaltyMode());
        context.startActivity(intent);
    }

    /**
     * Swipe-back is turned off, so the page can only be left through its header or the system back
     * action.
     */
    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_deposit_supplement_pay);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("补缴保证金");
        changeCommonHeaderBlack();

        tvAmount = findViewById(R.id.deposit_supplement_pay_amount_card_value);
        tvBalance = findViewById(R.id.deposit_supplement_pay_method_card_balance_amount);

        TextView tvConfirm = findViewById(R.id.deposit_supplement_pay_footer_confirm);
        if (tvConfirm != null) tvConfirm.setOnClickListener(this);

        bindPageData();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * Runs from initViews after the text views are found, so the parsed amounts can be shown right
     * away. With no intent, every field keeps its default of null, false or 0.
     */
    private void bindPageData() {
        Intent intent = getIntent();
        if (intent == null) return;
        applyId = intent.getStringExtra(EXTRA_APPLY_ID);
        penaltyId = intent.getStringExtra(EXTRA_PENALTY_ID);
        penaltyMode = intent.getBooleanExtra(EXTRA_PENALTY_MODE, false);
        // In penalty mode, an empty penalty id falls back to the apply id, so the penalty payment
        // call always gets an id when one was supplied.
        if (penaltyMode && StringHelper.isNull(penaltyId)) {
            penaltyId = applyId;
        }
        payAmount = parseMoney(intent.getStringExtra(EXTRA_AMOUNT));
        availableBalance = parseMoney(intent.getStringExtra(EXTRA_BALANCE));

        if (tvAmount != null) {
            tvAmount.setText(formatDisplayAmount(payAmount));
        }
        if (tvBalance != null) {
            // For example, a balance of 1500 is shown as "(可用余额：¥1,500)".
            tvBalance.setText("(可用余额：" + formatBalanceText(availableBalance) + ")");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.deposit_supplement_pay_footer_confirm) {
            onConfirmPayClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Checks locally before any request is sent. An amount that is zero or failed to parse is
     * rejected first. Otherwise a balance below the amount is rejected, for example a balance of
     * 80 against an amount of 100.
     */
    private void onConfirmPayClick() {
        if (payAmount <= 0) {
            Util.showToast(mContext, "补缴金额异常");
            return;
        }
        if (availableBalance < payAmount) {
            Util.showToast(mContext, "余额不足，请先充值");
            return;
        }
        // The password prompt goes through the inherited payment control. The actual payment
        // starts only after the verification response comes back in onNetworkAction.
        mPaymentControl.showLevelList();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Once the pay password is verified, the password held in mPassword is sent with the
        // penalty id or the apply id, depending on the mode. Each request shows its own
        // LoadWindow.
        if (response.getCommand() == "user/2.9.124/verifyPayPasswordV2") {
            if (penaltyMode) {
                ConnectionManager.getInstance().depositPenaltyPayByBalance(mContext, penaltyId,
                        mPassword, true, networkProcess, new LoadWindow(mContext));
            } else {
                ConnectionManager.getInstance().supplementDepositPay(mContext, applyId,
                        mPassword, true, networkProcess, new LoadWindow(mContext));
            }
        } else if (response.getCommand() == "depositPenalty/payByBalance") {
            handlePenaltyPaySuccess(response);
        } else if (response.getCommand() == "costChange/3.0.119/supplementDepositPay") {
            // Uses the server message if there is one, otherwise a default success text. It then
            // reports RESULT_OK so the caller can refresh.
            Util.showToast(mContext, StringHelper.isNull(response.getMsg()) ? "补缴成功" : response.getMsg());
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The inherited handler runs first. This page adds a toast only when the server sent a
        // message.
        if (!StringHelper.isNull(response.getMsg())) {
            Util.showToast(mContext, response.getMsg());
        }
    }

    /**
     * There are three outcomes. Content that is not the expected bean gives a toast and closes
     * without setting a result. Content that is paid and still needs signing moves on to the
     * success page instead. Any other case gives a toast and returns RESULT_OK.
     */
    private void handlePenaltyPaySuccess(Response<?> response) {
        if (!(response.getContent() instanceof DepositPenaltyPayResultBean)) {
            Util.showToast(mContext, StringHelper.isNull(response.getMsg())
                    ? "补缴成功" : response.getMsg());
            finish();
            return;
        }
        DepositPenaltyPayResultBean data = (DepositPenaltyPayResultBean) response.getContent();
        // Both flags must be true. If the payment is done but no signing is needed, the method
        // falls through to the plain success path.
        if (data.isPaid() && data.isNeedSign()) {
            DepositPenaltyPaySuccessActivity.start(mContext, true);
            finish();
            return;
        }
        Util.showToast(mContext, StringHelper.isNull(response.getMsg())
                ? "补缴成功" : response.getMsg());
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Strips thousands separators and the currency sign before parsing, so "¥1,234.50" becomes
     * 1234.5. Empty or unparsable text gives 0, which onConfirmPayClick then rejects.
     */
    private static double parseMoney(String text) {
        if (StringHelper.isNull(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.replace(",", "").replace("¥", "").trim());
        } catch (Exception e) {
            return 0d;
        }
    }

    private static String formatDisplayAmount(double amount) {
        return formatBalanceText(amount);
    }

    private static String formatBalanceText(double amount) {
        // Whole amounts drop the decimals, so 1200.0 is shown as "¥1,200". Any fraction keeps two
        // places, so 12.5 is shown as "¥12.50".
        if (amount == Math.floor(amount)) {
            return "¥" + new DecimalFormat("#,##0").format(amount);
        }
        return "¥" + new DecimalFormat("#,##0.00").format(amount);
    }
}
