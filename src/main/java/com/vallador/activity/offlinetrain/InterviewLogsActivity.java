/*
 * Shows the signed-in member's interview record, fetched once when the views are set up. initViews
 * binds every view first and then calls queryInterviewDetail, because onNetworkAction writes
 * straight into those views. A null reply content switches to the empty-state layout. Otherwise
 * the member's card number and name, the head image and the interview fields are filled in. Three
 * helpers turn status codes into labels and, as a side effect, set the text color of their own
 * status view.
 */
package com.vallador.activity.offlinetrain;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorUserBean;
import com.vallador.model.InterviewLogsBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 面试记录页面
 */
public class InterviewLogsActivity extends NavigationActivity implements View.OnClickListener {

    LoadView mLoadView;
    private TextView tv_name;
    private TextView tv_interview_type;
    private TextView tv_interview_city;
    private TextView tv_interview_time;
    private TextView tv_interview_reason;
    private TextView tv_info;
    private TextView tv_first_status;
    private TextView tv_interview_status;
    private TextView tv_first_interview_time;
    private TextView tv_first_score;
    private TextView tv_second_interview_status;
    private TextView tv_second_interview_date;
    private ImageView iv_headPortrait;
    /**
     * Head image options bypass both Glide's memory and disk caches, so the image is fetched again
     * each time the screen loads.
     */
    RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
    /**
     * Current member from the application, read in initViews and used only for the name line.
     */
    ValladorUserBean member;
    ScrollView sl;
    LinearLayout ll_no_data;
    /**
     * Never reassigned in this class, so the load view always reports data present; the empty
     * state is shown through ll_no_data instead.
     */
    private boolean loadDataSuccess = true;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_interview_logs);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);//禁止左滑关闭
    }

    @Override
    protected void initViews() {
        setTitle();
        member = ValladorApplication.getMember(mContext);
        sl = findViewById(R.id.sl);
        ll_no_data = findViewById(R.id.ll_no_data);
        tv_interview_status = findViewById(R.id.tv_interview_status);
        tv_second_interview_status = findViewById(R.id.tv_second_interview_status);
        tv_second_interview_date = findViewById(R.id.tv_second_interview_date);
        tv_first_score = findViewById(R.id.tv_first_score);
        tv_first_interview_time = findViewById(R.id.tv_first_interview_time);
        tv_info = findViewById(R.id.tv_info);
        tv_interview_reason = findViewById(R.id.tv_interview_reason);
        tv_interview_time = findViewById(R.id.tv_interview_time);
        tv_interview_city = findViewById(R.id.tv_interview_city);
        tv_interview_type = findViewById(R.id.tv_interview_type);
        tv_first_status = findViewById(R.id.tv_first_status);
        tv_name = findViewById(R.id.tv_name);
        iv_headPortrait = findViewById(R.id.img_logo);
        tv_first_status.setTextColor(Color.parseColor("#FF2323"));
        // Starting color of the first-interview status. getFirstInterviewStatusDes replaces it for
        // codes it knows and leaves it for any other code.
        tv_first_status.setTextColor(Color.parseColor("#31BB00"));
        FrameLayout frameLayout = findViewById(R.id.fl_contain);
        mLoadView = new LoadView(InterviewLogsActivity.this, frameLayout) {
            @Override
            public boolean isHasData() {
                return loadDataSuccess;
            }
        };
        // Issued last so every view is bound before the reply is applied.
        ConnectionManager.getInstance().queryInterviewDetail(mContext, true, networkProcess, mLoadView);
    }

    private void setTitle() {
        registerHeadComponent("面试记录", 0, "", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InterviewLogsActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }, "", 0, null);

        changeCommonHeaderBlack();
    }

    @Override
    protected void onNetworkAction(Response<?> t) {
        super.onNetworkAction(t);
        // Every successful reply is handled as the interview detail; a null content shows the
        // empty-state layout and hides the scroll view.
        InterviewLogsBean content = (InterviewLogsBean) t.getContent();
        if (content == null) {
            ll_no_data.setVisibility(View.VISIBLE);
            sl.setVisibility(View.GONE);
            return;
        } else {
            ll_no_data.setVisibility(View.GONE);
            sl.setVisibility(View.VISIBLE);
        }
        InterviewLogsBean.InterviewBean interview = content.getInterview();
        InterviewLogsBean.MciroInfoBean mciroInfo = content.getMciroInfo();
        // The image comes from mciroInfo in the reply, while the name line below comes from the
        // cached member.
        Glide.with(mContext)
                .load(mciroInfo.getImage())
                .apply(options)
                .placeholder(R.drawable.defaul_icon).centerCrop().into(iv_headPortrait);
        // The name line is the card number in parentheses followed by the real name; for example,
        // card 1001 and name N give (1001)N.
        tv_name.setText("(" + member.getMemberCardno() + ")" + member.getRealName());
        tv_interview_type.setText("正常申请");
        // Appending an empty string turns any value into text; a null value shows as the word
        // null.
        tv_interview_city.setText(interview.getInterviewCity()+"");
        tv_interview_time.setText(interview.getApplyDate()+"");
        // Optional text fields fall back to an empty string when StringHelper.isNull reports them
        // empty.
        tv_interview_reason.setText(StringHelper.isNull(interview.getRejectReason()) ? "" : interview.getRejectReason());
        tv_info.setText(StringHelper.isNull(interview.getRemark()) ? "" :interview.getRemark());
        // Each status helper sets its view's color before returning the label, so the color and
        // the text are applied together here.
        tv_interview_status.setText(getInterviewStatusDes(interview.getInterviewStatus()));
        tv_first_status.setText(getFirstInterviewStatusDes(interview.getFirstInterviewStatus()));
        tv_first_interview_time.setText(StringHelper.isNull(interview.getFirstInterviewDate()) ? "" :interview.getFirstInterviewDate() );
        tv_first_score.setText(StringHelper.isNull(interview.getFirstInterviewScore()) ? "" :interview.getFirstInterviewScore());
        tv_second_interview_status.setText(getSecondInterviewStatusDes(interview.getSecondInterviewStatus()));
        tv_second_interview_date.setText(StringHelper.isNull(interview.getSecondInterviewDate()) ? "" :interview.getSecondInterviewDate());

    }

    /**
     * Maps codes 10, 20, 30 and 40 to a label and a color on tv_interview_status. Any other code,
     * including null, returns an empty string and keeps the current color.
     */
    private String getInterviewStatusDes(String state) {
        String msg = "";
        if ("10".equals(state)) {
            tv_interview_status.setTextColor(getResources().getColor(R.color.black_40));
            msg = "待面试";
        } else if ("20".equals(state)) {
            tv_interview_status.setTextColor(Color.parseColor("#31BB00"));
            msg = "通过";
        } else if ("30".equals(state)) {
            tv_interview_status.setTextColor(Color.parseColor("#FF2323"));
            msg = "未通过";
        } else if ("40".equals(state)) {
            tv_interview_status.setTextColor(getResources().getColor(R.color.black_40));
            msg = "面试已使用";
        }
        return msg;
    }

    /**
     * Same mapping for the second interview but without code 40, which falls through to an empty
     * label.
     */
    private String getSecondInterviewStatusDes(String state) {
        String msg = "";
        if ("10".equals(state)) {
            tv_second_interview_status.setTextColor(getResources().getColor(R.color.black_40));
            msg = "待面试";
        } else if ("20".equals(state)) {
            tv_second_interview_status.setTextColor(Color.parseColor("#31BB00"));
            msg = "通过";
        } else if ("30".equals(state)) {
            tv_second_interview_status.setTextColor(Color.parseColor("#FF2323"));
            msg = "未通过";
        }
        return msg;
    }
    /**
     * Same codes as getInterviewStatusDes, but 40 maps to a different label; unknown codes keep
     * the view's current color.
     */
    private String getFirstInterviewStatusDes(String state) {
        String msg = "";
        if ("10".equals(state)) {
            tv_first_status.setTextColor(getResources().getColor(R.color.black_40));
            msg = "待面试";
        } else if ("20".equals(state)) {
            tv_first_status.setTextColor(Color.parseColor("#31BB00"));
            msg = "通过";
        } else if ("30".equals(state)) {
            tv_first_status.setTextColor(Color.parseColor("#FF2323"));
            msg = "未通过";
        } else if ("40".equals(state)) {
            tv_first_status.setTextColor(getResources().getColor(R.color.black_40));
            msg = "延期";
        }

        return msg;
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRequestFaildAction(Response<?> t) {
        super.onRequestFaildAction(t);
        // Failures only show the server message as a toast; the views keep what they showed
        // before.
        Util.showToast(mContext, t.getMsg());
    }


    @Override
    protected void onErrorAction(String tag, HandlerException e) {
        super.onErrorAction(tag, e);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


}
