/*
 * Lets the user pick one of five preset security questions and type an answer, submits the
 * question's code and the answer, and on a response opens ID-card verification. loadData keeps the
 * SMS code passed in by the caller. initViews builds the question sheet, whose click handler sets
 * mSelect. The "Next" header button sends the request only once mSelect is set, and
 * onNetworkAction later reads mSelect and mSmsCode to build the bean it forwards. Both back paths
 * show PayHelper's dialog instead of closing the screen.
 */
package com.vallador.activity.personal.stock;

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
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 设置密保界面
 */

public class SetQusetionActivity extends NavigationActivity {
    private TextView tv_question;
    private EditText et_answer;
    private ActionSheetDialog mDialog;

    /**
     * mQuestions and mQuestionCodes are parallel arrays: index i of one pairs with index i of the
     * other, so both must keep the same length and order.
     */
    private final String[] mQuestions = new String[]{"您父亲的姓名是", "您母亲的姓名是", "您配偶的姓名是", "您小学的校名是", "您配偶的生日是"};
    private final String[] mQuestionCodes = new String[]{"10", "20", "30", "40", "50"};

    private String mSmsCode;

    /**
     * -1 means no question chosen yet; the "Next" handler refuses to submit while it holds this
     * value.
     */
    private int mSelect = -1;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_set_qusetion);

        setSwipeBackEnable(false);
    }

    @Override
    protected void loadData() {
        // Kept only to be copied into the bean built in onNetworkAction.
        mSmsCode = getIntent().getStringExtra("smsCode");
    }

    @Override
    protected void initViews() {
        setTitle();

        tv_question = (TextView) findViewById(R.id.tv_question);
        et_answer = (EditText) findViewById(R.id.et_answer);

        mDialog = new ActionSheetDialog(mContext).builder().setCancelable(false)
                .setCanceledOnTouchOutside(false);

        for (int i = 0; i < mQuestions.length; i++) {
            mDialog.addSheetItem(mQuestions[i], null,
                    new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            // The sheet's index is treated as one-based, so the first item (which
                            // = 1) maps to index 0 of both arrays.
                            mSelect = which - 1;
                            tv_question.setText(mQuestions[mSelect]);
                        }
                    });
        }

        et_answer.setStyle("答案", "请输入答案", 1, header);
        et_answer.setMaxLength(10);
        et_answer.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    @Override
    protected void initEvents() {
    }

    private void setTitle() {
        registerHeadComponent("设置密保问题", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "下一步", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is still reported to the tracking helper before returning, so rejected
                // taps are tracked too.
                if (mSelect == -1) {
                    Util.showToast(mContext, "设置问题不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;

                }

                // The request carries the question code, not the shown prompt text, together with
                // the raw answer text.
                ConnectionManager.getInstance().requestSetSecretQuestion(mContext,
                        mQuestionCodes[mSelect], et_answer.getText(), true, networkProcess);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens the question sheet; the View argument is not used.
     */
    public void question(View view) {
        mDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it goes through the same dialog as the header's
        // back button.
        onFinish();
    }

    private void onFinish() {
        PayHelper.showDialog(mContext);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Type 1, the SMS code and the chosen question's text and code travel to
        // VerifyIDCardActivity under the "item" extra; finish() then removes this screen.
        PayPasswordBean bean = new PayPasswordBean();
        bean.setType(1);
        bean.setSmsCode(mSmsCode);
        bean.setTypename(mQuestions[mSelect]);
        bean.setTypecode(mQuestionCodes[mSelect]);

        Intent intent = new Intent(mContext, VerifyIDCardActivity.class);
        intent.putExtra("item", bean);
        startActivity(intent);

        finish();
    }
}
