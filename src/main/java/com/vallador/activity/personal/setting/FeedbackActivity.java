/*
 * Feedback screen where the user types a message and sends it with the header's "发送" button.
 * setTitle registers a back action that finishes the screen and a send action that rejects text
 * under 5 characters. Otherwise the send action hides the keyboard and calls requestSendFeedback
 * with a LoadWindow. A successful reply reaches onNetworkAction, which shows a thank-you toast and
 * closes the screen.
 */
package com.vallador.activity.personal.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadWindow;
import com.vallador.utils.HeaderHelper;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 意见反馈界面
 */
public class FeedbackActivity extends NavigationActivity {
    private EditText ev_value;
    private InputMethodManager mInputManager;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_feed_back);
        setSwipeBackEnable(false);
        // Kept in a field so the send action can hide the keyboard before the request.
        mInputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Override
    protected void initViews() {
        setTitle();
        ev_value = (EditText) findViewById(R.id.edit_value);
        // The helper gets the header, the input field and the same minimum of 5 used by the send
        // check; the instance is not kept.
        new HeaderHelper(mContext, header, ev_value, 5);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardHelper.showSoftInputView(mContext);
            }
        }, 200);
    }

    private void setTitle() {
        registerHeadComponent("意见反馈", 0, "返回", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }, "发送", 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts characters of the current text: "abcd" (4) is rejected, "abcde" (5) is
                // sent.
                if (ev_value.length() < 5) {
                    Util.showToast(mContext, "字数不能少于5位");
                    // The click is still tracked when the send is rejected.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                mInputManager.hideSoftInputFromWindow(ev_value.getWindowToken(), 0);
                // A new LoadWindow is created for each send.
                ConnectionManager.getInstance().requestSendFeedback(mContext, ev_value.getText().toString(), true, networkProcess, new LoadWindow(mContext));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        // The base handling runs before the toast, and finish closes the screen only after a
        // successful reply.
        super.onNetworkAction(response);
        Util.showToast(mContext, "反馈意见提交成功,感谢您的支持!");
        finish();
    }
}
