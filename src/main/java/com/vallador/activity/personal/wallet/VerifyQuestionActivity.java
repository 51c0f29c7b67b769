/*
 * Shows a security question and checks the user's answer as one step of a pay-password flow.
 * loadData reads the SMS code from the intent, and initViews requests the question.
 * onNetworkAction then keeps the returned PayPasswordBean in item, stamps it with that code and
 * type 2, and shows its question text. The header's next button sends the typed answer with the
 * bean's type code. When the verification response arrives, the same bean goes to
 * VerifyIDCardActivity and this screen finishes.
 */
package com.vallador.activity.personal.wallet;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.VerifyIDCardActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.model.PayPasswordBean;
import com.vallador.net.ConnectionManager;
import com.vallador.utils.PayHelper;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class VerifyQuestionActivity extends NavigationActivity {
    private EditText et_answer;
    private TextView tv_question;
    private String mSmsCode;
    private PayPasswordBean item;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout. activity_verify_question);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // Null when the launching intent has no such extra; the value is only copied into the bean
        // later and is never checked here.
        mSmsCode = getIntent().getStringExtra("smsCode");
    }

    @Override
    protected void initViews() {
        setTitle();
        changeCommonHeaderBlack();
        et_answer = (EditText) findViewById(R.id.et_question);
        tv_question = (TextView) findViewById(R.id.tv_question);
        et_answer.setStyle("答案", "请输入答案", InputType.TYPE_CLASS_TEXT, header);
        // Caps the typed answer at 10 characters.
        et_answer.setMaxLength(10);

        // The response is handled in onNetworkAction, which writes to tv_question, so that view is
        // bound before this call is made.
        ConnectionManager.getInstance().requestGetSecretQuestion(mContext, true,
                networkProcess);
    }

    private void setTitle() {
        registerHeadComponent("身份证验证", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "下一步", 0, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Sends the type code of the question loaded in onNetworkAction, so nothing is sent
                // until that response has arrived.
                if (item != null) {
                    ConnectionManager.getInstance().requestVerifySecretQuestion(mContext, item.getTypecode(), et_answer.getText(), true,
                            networkProcess);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    @Override
    public void onBackPressed() {
        onFinish();
    }

    /**
     * The back key and the header's back button both end here, so leaving shows PayHelper's dialog
     * instead of calling finish directly.
     */
    private void onFinish() {
        PayHelper.showDialog(mContext);
    }

    @Override
    protected void onNetworkAction(final Response<?> response) {
        super.onNetworkAction(response);
        // Branches on the response's command string; the question fetch fills item, which the next
        // button requires before it sends anything.
        if (response.getCommand() == "user/1.2.0/getSecretQuestion") {
            item = (PayPasswordBean) response.getContent();
            item.setSmsCode(mSmsCode);
            item.setType(2);
            tv_question.setText(item.getTypename());
        } else if (response.getCommand() == "user/1.2.0/verifySecretQuestion") {
            Intent intent = new Intent(mContext, VerifyIDCardActivity.class);
            // Hands on the bean that already carries the SMS code and type 2 set in the branch
            // above.
            intent.putExtra("item", item);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void initEvents() {
    }
}
