/*
 * Redeems a numeric exchange code in two server steps. initViews restricts the input and requests
 * the rule text that fills tv_rule. The exchange button sends the code to checkValidationCode, and
 * a successful reply is a JSON string parsed into DouyinCheckBean to build a confirmation popup.
 * Confirming posts that same string to confirmValidationCode through OkHttpManager. Status 200
 * then opens the log list and returns to ValladorActivity, 500 shows a popup, and any other status
 * shows a toast. Failed ConnectionManager requests are routed to onRequestFaildAction.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.activity.personal.model.DouyinChargeRuleBean;
import com.vallador.activity.receipt.TikTalkExchangeCodeListActivity;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.DouyinCheckBean;
import com.vallador.model.DouyinConfirmBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.EditTextUtil;
import com.vallador.utils.StatusBarUtil;
import com.google.gson.Gson;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import okhttp3.Call;

/**
 * 兑换码兑换界面
 */

public class TikTalkExchangeCodeActivity extends NavigationActivity implements View.OnClickListener {
    private TextView tv_fill;
    private TextView tv_rule;
    private EditText et_code;
    private TextView tv_exchange;
    private TextView tv_see_logs;
    Gson gson = new Gson();

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_tik_talk_exchange_code);
        StatusBarUtil.setContentLayoutParamsOfTop(this);

        setSwipeBackEnable(false);
        registerHeadComponent();
        isShowToast = false;
        registerHeadComponent("兑换码",
                0, "",
                0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "",
                0, null
        );
        changeCommonHeaderBlack();
    }

    @Override
    protected void loadData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        tv_fill = findViewById(R.id.tv_fill);
        tv_rule = findViewById(R.id.tv_rule);
        et_code = (EditText) findViewById(R.id.et_code);
        tv_exchange = findViewById(R.id.tv_exchange);
        tv_see_logs = findViewById(R.id.tv_see_logs);
        // The number input type, the digit filter and the 30-character cap together limit what can
        // be typed.
        et_code.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_code.setFilters(new InputFilter[]{EditTextUtil.getDigitFliter(),
                new InputFilter.LengthFilter(30)});
        // The reply to this request arrives under the getAppSystem command and supplies the rule
        // text.
        ConnectionManager.getInstance().getDouyinChargeRule(mContext, true, this.networkProcess, new LoadWindow(mContext));
    }

    @Override
    protected void initEvents() {
        tv_exchange.setOnClickListener(this);
        tv_see_logs.setOnClickListener(this);
        tv_fill.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When ClickFilter.filter() returns false, the tap is ignored apart from being tracked.
        if(!ClickFilter.filter()){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.tv_see_logs:
                startActivity(TikTalkExchangeCodeListActivity.class);
                break;
            case R.id.tv_fill:
                // The field is filled with whatever Util.copydata returns. EditText input filters
                // also run on setText, so the digit filter and 30-character cap apply to this
                // value too.
                String code = Util.copydata(mContext);
                et_code.setText(code);
                et_code.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                break;
            case R.id.tv_exchange:
                /**
                 * 去校验券码
                 *   检查兑换码是否有效
                 */
                String exchangeCode = et_code.getText().toString().trim();
                if (StringHelper.isNull(exchangeCode)) {
                    Util.showToast(mContext, "请输入兑换码");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The result comes back through onNetworkAction on success or onRequestFaildAction
                // on failure.
                ConnectionManager.getInstance().getCheckValidationCode(mContext, exchangeCode, true, this.networkProcess, new LoadWindow(mContext));

                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "cz/3.0.119/checkValidationCode") {
            // The content is a raw JSON string. It is parsed only to fill the prompt, and the
            // unparsed string is reused as the confirm request body.
            String data = (String) response.getContent();
            DouyinCheckBean douyinCheckBean = gson.fromJson(data, DouyinCheckBean.class);
            //弹出确认兑换提示
            new NoticePop(mContext).bindData("温馨提示", "是否确定给" + " " + douyinCheckBean.getMciroNo() + "(" + douyinCheckBean.getMciroName() + ") (金额:" + douyinCheckBean.getPadMoney() + "元)进行兑换")
                    .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                    .setCancelText("取消")
                    .setConfirmText("确定")
                    .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                        @Override
                        public void confirm() {
                            // Posts the check reply unchanged as JSON; the response is parsed into
                            // DouyinConfirmBean for onSuccess.
                            OkHttpManager.getInstance().postJson(ConnectionManager.getInstance().SERVER_HOST + "/cz/3.0.119/confirmValidationCode", data, new LoadCallBack<DouyinConfirmBean>(mContext) {
                                @Override
                                protected void onSuccess(Call call, okhttp3.Response response, DouyinConfirmBean douyinConfirmBean) {
                                    if (douyinConfirmBean != null) {
                                        int status = douyinConfirmBean.getStatus();
                                        // On status 200 the log list is started first, then
                                        // AppManager.backTargetActivity is called with
                                        // ValladorActivity. A null bean does nothing.
                                        if (200 == status) {
                                            startActivity(TikTalkExchangeCodeListActivity.class);
                                            AppManager.getInstance().backTargetActivity(ValladorActivity.class);
                                            return;
                                         }else if(500==status){
                                            new NoticePop(mContext).bindData("温馨提示", douyinConfirmBean.getMessage()+"")
                                                    .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                                                    .setCancelText("取消")
                                                    .setConfirmText("确定")
                                                    .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                                                        @Override
                                                        public void confirm() {
                                                        }
                                                    })
                                                    .showPopupWindow();
                                        }else {
                                            // Any other status shows the server message as a
                                            // toast.
                                            Util.showToast(mContext, douyinConfirmBean.getMessage());
                                        }
                                    }
                                }

                                @Override
                                protected void onEror(Call call, int errorWhat, final Exception e) {
                                    if (e != null) {
                                        // Posting through a view queues the toast on the main
                                        // thread, whichever thread delivered the error.
                                        btn_header_right.post(new Runnable() {
                                            public void run() {
                                                Util.showToast(mContext, e.getMessage());
                                            }
                                        });

                                    }
                                }
                            }, new LoadWindow(mContext));
                        }
                    }).showPopupWindow();
        }else if(response.getCommand()=="appsystem/3.0.119/getAppSystem"){
            // Rule reply: its value is shown as-is in tv_rule.
            DouyinChargeRuleBean douyinChargeRuleBean = (DouyinChargeRuleBean) response.getContent();
            String value = douyinChargeRuleBean.getValue();
            tv_rule.setText(value);
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // The base handling runs first; a "数据不存在" message then returns without any further prompt.
        super.onRequestFaildAction(response);
        if("数据不存在".equals(response.getMsg())){
            return;
        }
        if (response.getCommand() == "cz/3.0.119/checkValidationCode") {
            // A check failure with code 500 shows its message in a popup, while any other code
            // shows a toast.
            if (500 == response.getCode()) {
                new NoticePop(mContext).bindData("温馨提示", response.getMsg() + "")
                        .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                        .setCancelText("取消")
                        .setConfirmText("确定")
                        .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                            @Override
                            public void confirm() {
                            }
                        })
                        .showPopupWindow();
            } else {
                Util.showToast(mContext, response.getMsg());

            }
        } else {
            // Failures of every other command, including the rule request, show the message as a
            // toast.
            Util.showToast(mContext, response.getMsg());

        }
    }

    private void bindView() {
    }


}
