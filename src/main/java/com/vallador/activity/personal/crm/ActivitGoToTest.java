/*
 * An entry screen shown before a certification exam whose type ("AU", "WB" or "ZMD") comes from
 * the intent. loadData reads the type and the isGZS flag and, for every type except "ZMD",
 * requests exam-entry data. The response fills in this week's attempt count, keeps resultId and
 * enables the start button only within the attempt limits. For "ZMD" the button is enabled
 * directly in initViews. Starting passes testBeans, resultId, type and isGZS to ActivityTesting
 * and closes this screen. initViews reads type, so loadData must run before it.
 */
package com.vallador.activity.personal.crm;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.AuthResultBean;
import com.vallador.model.TestBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.RoundImageView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ActivitGoToTest extends NavigationActivity implements View.OnClickListener {

    private RoundImageView iv_head;
    private TextView tv_name,tv_goto_learn,tv_test_times,tv_regix_cent,tv_regix,txt_header;
    private Button btn_goto_test;
    private ArrayList<TestBean> testBeans;
    /**
     * Must be present in the intent; a null value makes the equals call in loadData throw.
     */
    private String type;
    private AuthResultBean authResultBean;
    private String resultId;
    private LinearLayout ll_message;
    private boolean isGZS;
    private LoadView loadView;
    private FrameLayout fl_contain;
    private boolean isSuccess;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setASContentView(R.layout.activity_goto_test);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        fl_contain = (FrameLayout) findViewById(R.id.fl_contain);
        txt_header = (TextView) findViewById(R.id.txt_header);
        // Counts as having data only after a successful exam-entry response sets isSuccess.
        loadView = new LoadView(this, fl_contain) {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }
        };
        // Stays empty unless a random-subjects response replaces it, and is passed on in whatever
        // state it is in.
        testBeans = new ArrayList<>();
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {
        isGZS = getIntent().getBooleanExtra("isGZS", false);
        type = getIntent().getStringExtra("type");
        // The "ZMD" exam needs no entry query; its button is enabled in initViews instead.
        if (!type.equals("ZMD")) {
            ConnectionManager.getInstance().requestQueryExamEntry(mContext, type, true, networkProcess, loadView);
        }
    }

    @Override
    protected void initViews() {
        setTitle();
        // Avatar URL built from the member id, for example id 42 gives avatar-42.jpg.
        String path = "http://avatar-bucket.example/avatar-" + ValladorApplication.getMember(mContext).getId() + ".jpg";
        ll_message = (LinearLayout) findViewById(R.id.ll_message);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_goto_learn = (TextView) findViewById(R.id.tv_goto_learn);
        tv_regix = (TextView) findViewById(R.id.tv_regix);
        tv_regix_cent = (TextView) findViewById(R.id.tv_regix_cent);
        tv_test_times = (TextView) findViewById(R.id.tv_test_times);
        iv_head = (RoundImageView) findViewById(R.id.iv_head);
        btn_goto_test = (Button) findViewById(R.id.btn_goto_test);
        // Tapping the span sets result code 303 and finishes, handing control back to the caller.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                setResult(303);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#760099"));
            }
        };
        SpannableStringBuilder spannableString = new SpannableStringBuilder("我还没准备好 去学习");
        // Indices 7 to 10 cover the three characters after the space in the 10-character text.
        spannableString.setSpan(clickableSpan, 7, 10, 0);
        tv_goto_learn.setText(spannableString);
        // A ClickableSpan receives touches only when the TextView has a link movement method.
        tv_goto_learn.setMovementMethod(LinkMovementMethod.getInstance());
        tv_test_times.setText(ValladorApplication.getMember(mContext).getRealName());
        btn_goto_test.setOnClickListener(this);
        // Stays disabled until the entry response allows it; only "ZMD" enables it below.
        btn_goto_test.setEnabled(false);
        if (type.equals("AU")){
            txt_header.setText("女性生殖健康顾问");
            btn_goto_test.setText("开始女性生殖健康顾问考试");
        }else if (type.equals("WB")){
            btn_goto_test.setText("开使社交新电商从业资格证考试");
            txt_header.setText("社交新电商从业资格证");
        }else if (type.equals("ZMD")){
            btn_goto_test.setText("准备好了，开始考试");
            txt_header.setText("专卖店申请考试");
            btn_goto_test.setEnabled(true);;
            btn_goto_test.setBackgroundResource(R.drawable.background_shop_btn);
            ll_message.setVisibility(View.GONE);
            tv_regix.setText("考试过程中不能修改答案");
            tv_regix_cent.setText("90分");
        }
        tv_goto_learn.setText("");
        // The default icon shows until Picasso finishes loading the avatar.
        Picasso.with(mContext).load(path).placeholder(R.drawable.defaul_icon).into(iv_head);
    }

    private void setTitle() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        String name = ValladorApplication.getMember(mContext).getRealName();
        // The title is the member's real name followed by a "start certification" suffix; the left
        // listener just closes the screen.
        registerHeadComponent(name + "开始认证", 0, "", 0, listener, "", 0, null);
        header.setRightColor(3);
        changeCommonHeaderBlack();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_goto_test) {
            Intent intent = new Intent(mContext, ActivityTesting.class);
            intent.putExtra("testBeans", testBeans);
            intent.putExtra("resultId", resultId);
            intent.putExtra("type", type);
            intent.putExtra("isGZS", isGZS);
            startActivity(intent);
            // Finishing here means leaving ActivityTesting does not return to this entry screen.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        if (response.getCommand() == "au_subject/1.9.0/queryRandomSubjects") {
            testBeans = (ArrayList<TestBean>) response.getContent();
        } else if (response.getCommand() == "au_evaluresult/1.9.0/queryExamEntry") {
            isSuccess=true;
            authResultBean = (AuthResultBean) response.getContent();
            final int times = authResultBean.getWeek();
            resultId = authResultBean.getResultId();
            // The prefix is 3 characters, so span 3 to 4 colours the count. For times = 2 the "2"
            // is highlighted, but for 12 only the "1" is.
            SpannableStringBuilder spannableString = new SpannableStringBuilder("本周第" + times + "次考试");
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#760099")), 3, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_name.setText(spannableString);
            // For example, week = 2 and day = 0 enables the button; week = 3 or any day of 1 or
            // more leaves it disabled.
            if(authResultBean.getWeek()<3&&authResultBean.getDay()<1){
                btn_goto_test.setEnabled(true);
                btn_goto_test.setBackgroundResource(R.drawable.background_shop_btn);
            } else {
                // Only the background changes; the button keeps the disabled state set in
                // initViews.
                btn_goto_test.setBackgroundResource(R.drawable.corner_btn_enable);
            }
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // Shows the server's failure message as a toast after the base handling.
        Util.showToast(mContext,response.getMsg());
    }
}
