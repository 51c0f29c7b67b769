/*
 * Refund-request screen for a deposit. initVariables reads the total from the intent and builds
 * the two refund choices. initViews shows the total and hands the same choice list to
 * SelectReturnBondAdapter, and at submit time selected() reads back whichever bean reports
 * isSelect(). onClick validates the input before submit posts the JSON. The server answer decides
 * what happens next: a non-200 status shows its message; 200 broadcasts a refresh event and
 * replaces this screen with the process screen.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.vallador.R;
import com.vallador.adapter.SelectReturnBondAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.SelectReturnBondBean;
import com.vallador.net.Api;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @describe：申请退保证金。The deposit total comes from the bond screen ("depositTotal"); the user
 * picks where the money goes (wallet balance or a bank card) and submits an offline refund
 * application (costChange applyRefund). On success the bond screen reloads and the refund process
 * of the new application opens.
 */
public class ActivityBondReturn extends NavigationActivity implements View.OnClickListener {

    /** Refund paths: the code is sent as refundType, the name is shown and sent as operType. */
    static final String TYPE_BALANCE = "1";
    static final String TYPE_BANK_CARD = "2";

    private TextView tv_deposit_total;
    private RecyclerView rv_return_type;
    private EditText et_refund_account;
    private EditText et_remark;
    private TextView tv_submit;

    /**
     * Defaults to 0 when the extra is missing, and onClick then refuses to submit.
     */
    private double depositTotal;
    /**
     * The same list instance is given to the adapter; its order is the display order, balance
     * first.
     */
    private ArrayList<SelectReturnBondBean> mTypes = new ArrayList<SelectReturnBondBean>();

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_bond_return);
        setSwipeBackEnable(false);
        // A missing "depositTotal" extra gives 0, which blocks submission in onClick.
        depositTotal = getIntent().getDoubleExtra("depositTotal", 0);
        mTypes.add(type(TYPE_BALANCE, "退回至钱包余额", R.drawable.ico_wallet_more));
        mTypes.add(type(TYPE_BANK_CARD, "退回至银行卡", R.drawable.icon_add_bank));
    }

    /**
     * Builds one refund choice from its code, its shown name and its icon.
     */
    private static SelectReturnBondBean type(String code, String name, int img) {
        SelectReturnBondBean bean = new SelectReturnBondBean();
        bean.setCode(code);
        bean.setName(name);
        bean.setImg(img);
        return bean;
    }

    @Override
    protected void initViews() {
        registerHeadComponent("申请退保证金", 0, null, 0, null, "", 0, null);
        changeCommonHeaderBlack();
        tv_deposit_total = (TextView) findViewById(R.id.tv_deposit_total);
        rv_return_type = (RecyclerView) findViewById(R.id.rv_return_type);
        et_refund_account = (EditText) findViewById(R.id.et_refund_account);
        et_remark = (EditText) findViewById(R.id.et_remark);
        tv_submit = (TextView) findViewById(R.id.tv_submit);

        // The amount is shown after the currency prefix from Util; the number's formatting is left
        // to Util.getDoubleString.
        tv_deposit_total.setText(Util.getStringYuan() + Util.getDoubleString(depositTotal));
        rv_return_type.setLayoutManager(new LinearLayoutManager(mContext));
        rv_return_type.setAdapter(new SelectReturnBondAdapter(mContext, mTypes));
    }

    @Override
    protected void initEvents() {
        tv_submit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    /** The chosen refund path, or null. */
    private SelectReturnBondBean selected() {
        // Returns the first flagged bean in list order, so if both were flagged the balance choice
        // would be used.
        for (SelectReturnBondBean bean : mTypes) {
            if (bean.isSelect()) {
                return bean;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_submit) {
            SelectReturnBondBean type = selected();
            String account = et_refund_account.getText().toString().trim();
            // Checks run in order and stop at the first failure: no deposit, then no choice, then
            // a bank card choice with an empty account.
            if (depositTotal <= 0) {
                Util.showToast(mContext, "没有可退的保证金");
            } else if (type == null) {
                Util.showToast(mContext, "请选择退款方式");
            } else if (TYPE_BANK_CARD.equals(type.getCode()) && StringHelper.isNull(account)) {
                Util.showToast(mContext, "请输入退款银行卡号");
            } else {
                // For a bank card the typed account is sent; for the balance path the typed text
                // is ignored and the choice's display name is sent as the account instead.
                submit(type, TYPE_BANK_CARD.equals(type.getCode()) ? account : type.getName());
            }
        }
        // Tracking runs on every click, including clicks that failed validation.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submit(SelectReturnBondBean type, String account) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", ValladorApplication.getMember(mContext).getId());
        // The whole deposit total is requested; this screen has no way to enter a partial amount.
        json.addProperty("money", depositTotal);
        json.addProperty("refundType", type.getCode());
        // operType carries the display name, so changing the shown text also changes what is sent.
        json.addProperty("operType", type.getName());
        json.addProperty("refundAccount", account);
        json.addProperty("remark", et_remark.getText().toString().trim());
        OkHttpManager.getInstance().postJson(Api.BASE_URL + Api.COSTCHANGE_APPLYREFUND, json.toString(), new LoadCallBack<String>(mContext) {
            @Override
            protected void onSuccess(Call call, Response response, String body) {
                try {
                    JSONObject answer = new JSONObject(body);
                    // Any status other than 200 stops here with the server's message. A missing
                    // status also stops here, because optInt then gives 0.
                    if (answer.optInt("status") != 200) {
                        Util.showToast(mContext, answer.optString("message"));
                        return;
                    }
                    // Posted before this screen finishes, so the bond screen reloads while this
                    // one closes.
                    EventBus.getDefault().post(AppConstans.EventBusMsg.REFRESH_RETURN_BOND_DATA);
                    Intent intent = new Intent(mContext, ActivityBondReturnProcess.class);
                    // The returnId from content tells the process screen which application to
                    // show.
                    intent.putExtra("returnId", answer.optJSONObject("content").optString("returnId"));
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    // Only a body that is not valid JSON reaches this handler.
                    Util.showToast(mContext, "提交失败，请重试");
                }
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                // Network or HTTP failure; the request is not retried automatically.
                Util.showToast(mContext, "网络异常，请重试");
            }
        }, new LoadWindow(mContext));
    }
}
