/*
 * Shows the wallet's usable balance and links to withdrawal, transaction and help screens.
 * initViews requests the wallet data while a loading view is shown. onNetworkAction hides that
 * view, shows the balance with two decimals, and keeps the amount both as doubleValue and inside a
 * WithdrawBean for the withdraw screen. Either failure callback sets isFailed and replaces the
 * progress bar with a failure message. onClick dispatches by view id and uses isFailed and
 * doubleValue to decide whether the detail and withdraw screens may open.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.model.ValladorWalletBean;
import com.vallador.model.WithdrawBean;
import com.vallador.net.ConnectionManager;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.DecimalFormat;

public class WalletActivity extends NavigationActivity implements View.OnClickListener {

    private TextView txt_withdraw;
    private View v_load;
    private ProgressBar progressBar;
    private TextView tv_load;
    private TextView tv_balance;
    private TextView tv_error;
    /**
     * Usable balance from the last successful response; it stays 0 until data arrives, so withdraw
     * is refused before loading finishes or after a failure.
     */
    private double doubleValue = 0;
    /**
     * Built in onNetworkAction before doubleValue is set, so whenever doubleValue is above 0 this
     * bean already exists for the withdraw intent.
     */
    private WithdrawBean mWithdraw;
    /**
     * Set by either failure callback and never cleared in this class, so the detail entry stays
     * blocked for the rest of this screen's life.
     */
    private boolean isFailed;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_wallet);
        isShowToast = false;
        setTitle();
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initViews() {
        v_load = findViewById(R.id.lin_load_data);
        tv_load = (TextView) findViewById(R.id.txt_load);
        tv_error = (TextView) findViewById(R.id.tv_error);
        txt_withdraw = (TextView) findViewById(R.id.txt_withdraw);
        progressBar = (ProgressBar) findViewById(R.id.progressBar1);
        tv_balance = (TextView) findViewById(R.id.txt_balance);
        // The result arrives in onNetworkAction on success, or in onErrorAction or
        // onRequestFaildAction on failure.
        ConnectionManager.getInstance().requestGetWalletData(mContext, false, networkProcess);
    }

    /**
     * 设置标题栏，右侧按钮弹出支付密码管理与帮助中心菜单
     */
    private void setTitle() {
        registerHeadComponent("钱包", 0, "返回", 0,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                },
                "", R.drawable.ico_wallet_more,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        new ActionSheetDialog(WalletActivity.this).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                                .addSheetItem("支付密码管理", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        startActivity(PayPasswordManagerActivity.class);
                                    }
                                }).addSheetItem("帮助中心", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                startActivity(WalletExplainActivity.class);
                            }
                        }).show();
                        SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
                    }
                });
    }

    @Override
    protected void onNetworkAction(final Response<?> response) {
        super.onNetworkAction(response);
        // This screen only sends the wallet request, so every successful response is read as
        // ValladorWalletBean.
        ValladorWalletBean bean = (ValladorWalletBean) response.getContent();
        mWithdraw = new WithdrawBean();
        // Narrowed to float for WithdrawBean, while doubleValue below keeps the double for the
        // greater-than-zero check.
        mWithdraw.setUseable_money(bean.getUsableBalance().floatValue());
        // The pattern always gives two decimals and at least one integer digit, e.g. 12.5 becomes
        // 12.50 and 0.456 becomes 0.46.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        v_load.setVisibility(View.GONE);
        tv_balance.setVisibility(View.VISIBLE);
        doubleValue = bean.getUsableBalance().doubleValue();
        tv_balance.setText("\uffe5" + decimalFormat.format(bean.getUsableBalance().doubleValue()));
    }

    @Override
    protected void onErrorAction(final String info, final HandlerException ex) {
        super.onErrorAction(info, ex);
        isFailed = true;
        // Unlike onRequestFaildAction, this path leaves the text colour of the failure message
        // unchanged.
        tv_load.setText("加载失败");
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onRequestFaildAction(final Response<?> response) {
        super.onRequestFaildAction(response);
        isFailed = true;
        tv_load.setText("加载失败");
        // Request-level failures also turn the failure text red.
        tv_load.setTextColor(getResources().getColor(R.color.red));
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void initEvents() {
        findViewById(R.id.rl_detail).setOnClickListener(this);
        findViewById(R.id.txt_withdraw).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.txt_detail).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_detail:
                // Once any load has failed, the detail screen is refused and a toast asks the user
                // to check the network.
                if (!isFailed) {
                    startActivity(WalletDetailsActivity.class);
                } else {
                    Util.showToast(mContext, "数据加载失败,请检查网络后再进行操作");
                }
                break;
            case R.id.txt_withdraw:// 提现
                // A zero or negative balance, including one that never loaded, removes
                // txt_withdraw's compound drawables and reveals tv_error instead of opening the
                // withdraw flow.
                if (doubleValue > 0) {
                    Intent intent = new Intent(mContext, WithDrawOneActivity.class);
                    // Passes the WithdrawBean built from the last loaded balance.
                    intent.putExtra("item", mWithdraw);
                    startActivity(intent);
                } else {
                    txt_withdraw.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    tv_error.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_record://提现记录
                startActivity(new Intent(mContext, WithdrawRecordActivity.class));
                break;
            case R.id.txt_detail://交易明细
                startActivity(new Intent(mContext, WalletDealDetailActivityNew.class));
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
