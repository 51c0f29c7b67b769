/*
 * Shows one stock overflow review, read from the Parcelable intent extra "ReviewBean", and lets
 * the user agree with it or refuse it. ButterKnife binds the views in onCreate, and setTitle then
 * fills them, choosing icons and labels for the applicant, the optional reviewer row, the customer
 * service stage and the center stage from the status strings "10", "20" and "30". Agree sends
 * reviewStockOverflow with "20" and an empty reason, while refuse first collects a reason in
 * ReviewRefuseWindow and sends "30". A success reply sets result code 77 and closes the screen, a
 * failure keeps the screen open with a toast, and both dismiss the LoadView created for the
 * request.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vallador.R;
import com.vallador.activity.clockin.ClockInHelp;
import com.vallador.adapter.ProductListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.ui.loadwindow.custom.ReviewRefuseWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.RoundImageView;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;

public class MyReviewDetailActivity extends NavigationActivity {


    @BindView(R.id.iv_reviewer_status)
    ImageView ivReviewerStatus;
    @BindView(R.id.rv_initiater)
    RelativeLayout rvInitiater;
    @BindView(R.id.iv_customer_status)
    ImageView ivCustomerStatus;
    @BindView(R.id.iv_option_center_status)
    ImageView ivOptionCenterStatus;
    @BindView(R.id.iv_initiater_status)
    ImageView ivInitiaterStatus;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_shop_owner)
    TextView tvShopOwner;
    @BindView(R.id.tv_overflow_reason)
    TextView tvOverflowReason;
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_product_value)
    TextView tvProductValue;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_shoper)
    TextView tvShoper;
    @BindView(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_option_center_name)
    TextView tvOptionCenterName;
    @BindView(R.id.tv_reviewer)
    TextView tvReviewer;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tv_option_center)
    TextView tvOptionCenter;
    @BindView(R.id.iv_level_1)
    ImageView ivLevel1;
    @BindView(R.id.iv_level_2)
    ImageView ivLevel2;
    @BindView(R.id.iv_reviewer)
    RoundImageView ivReviewer;
    @BindView(R.id.iv_customer)
    RoundImageView ivCustomer;
    @BindView(R.id.iv_option_center)
    RoundImageView ivOptionCenter;
    @BindView(R.id.iv_initiater)
    RoundImageView ivInitiater;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_waiticon)
    ImageView ivWaiticon;
    @BindView(R.id.tv_wait_reviewer)
    TextView tvWaitReviewer;
    @BindView(R.id.rv_reviewer)
    RelativeLayout rvReviewer;
    @BindView(R.id.ll_wait_review)
    LinearLayout llWaitReview;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    // 内容时间格式化
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * Set from the intent in setTitle and read again by both review requests. getParcelableExtra
     * gives null when the extra is absent, and the first getter call would then throw.
     */
    private ReviewBean reviewBean;
    /**
     * Id of the signed-in member, compared with the applicant's id to decide whether the applicant
     * line reads "我".
     */
    private String id;
    /**
     * Created right before each review request and dismissed in both reply callbacks without a
     * null check, so those callbacks expect a request from this screen to have run first.
     */
    private LoadView loadView;
    ProductListAdapter adapter;

    @Override
    protected void initEvents() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        setSwipeBackEnable(false);
        // ButterKnife.bind in onCreate looks up the @BindView ids in this layout.
        setContentView(R.layout.activity_my_review_detail);
    }

    @Override
    protected void initViews() {
        setTitle();
    }

    /**
     * Besides the header, fills every bound view from reviewBean, so it must run after the views
     * are bound.
     */
    private void setTitle() {
        registerHeadComponent("审核详情", 0, "返回", R.drawable.ico_back,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }, "", 0, null);
        changeCommonHeader();
        reviewBean = getIntent().getParcelableExtra("ReviewBean");

        /**
         * 分单审核状态  10-待审核 20-通过 30-驳回
         */
        llWaitReview.setVisibility(View.GONE);
        // Picks the waiting banner and its icon from the reviewer status: only "10" makes the
        // banner visible, "40" changes just the icon and text, and any other value leaves both as
        // the layout defines them. ivReviewerStatus is loaded again further down for "10", "20"
        // and "30", and Glide drops the earlier request for the same view, so for "30" the icon
        // that stays is status_refuse, not status_waiter.
        if ("10".equals(reviewBean.getZagentReviewStatus())) {

            Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
            Glide.with(mContext).load(R.drawable.waitreviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvWaitReviewer.setText("等待我审核");
            llWaitReview.setVisibility(View.VISIBLE);
        } else if ("20".equals(reviewBean.getZagentReviewStatus())) {
            Glide.with(mContext).load(R.drawable.status_finish).into(ivReviewerStatus);
            Glide.with(mContext).load(R.drawable.passreviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvWaitReviewer.setText("我(已同意)");
        } else if ("30".equals(reviewBean.getZagentReviewStatus())) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
            Glide.with(mContext).load(R.drawable.refusereviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvWaitReviewer.setText("审核已被我驳回");
        } else if ("40".equals(reviewBean.getZagentReviewStatus())) {
            Glide.with(mContext).load(R.drawable.refusereviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvWaitReviewer.setText("申请人已撤销");
        }

        tvShopType.setText(ClockInHelp.getActureRealName1(reviewBean.getApplyLevelnum()));
        //门店经营人
        tvShopOwner.setText(reviewBean.getApplyName());
        //溢出原因
        tvOverflowReason.setText(reviewBean.getOverflowReason());
        //产品列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        rvProductList.setLayoutManager(layoutManager);
        adapter = new ProductListAdapter();
        rvProductList.setAdapter(adapter);
        adapter.setNewData(reviewBean.getProducts());
        adapter.notifyDataSetChanged();

        // With a total quantity of 3 and a total price of 59.9, these read "共3件产品  合计：" followed
        // by "￥59.9元".
        tvProductNum.setText("共" + reviewBean.getTotalQty() + "件产品  合计：");
        tvProductValue.setText("￥" + reviewBean.getTotalPrice() + "元");

        // createDate is taken as a string of epoch milliseconds. Long.valueOf throws
        // NumberFormatException if it is null or not a number, and SimpleDateFormat formats the
        // resulting Long as a Date.
        tvDate.setText(mDateFormat.format(Long.valueOf(reviewBean.getCreateDate())));


        // Only null selects the default icon; an empty avatar string is still handed to Glide.
        if (reviewBean.getApplyAvatar() == null) {
            Glide.with(mContext).load(R.drawable.defaul_icon).into(ivInitiater);
        } else {
            Glide.with(mContext).load(reviewBean.getApplyAvatar()).into(ivInitiater);
        }


        id = ValladorApplication.getMember(mContext).getId();
        // If the applicant id is null, equals gives false and the line shows the name with the
        // micro id in brackets.
        if (id.equals(reviewBean.getApplyMemberId())) {
            tvShoper.setText("我");
        } else {
            tvShoper.setText(reviewBean.getApplyName() + "(" + reviewBean.getApplyMicroId() + ")");
        }


        if (reviewBean.getZagentAvatar() == null) {
            Glide.with(mContext).load(R.drawable.defaul_icon).into(ivReviewer);
        } else {
            Glide.with(mContext).load(reviewBean.getZagentAvatar()).into(ivReviewer);
        }

        // A null reviewer status only sets the pending icon and leaves tvReviewerName as the
        // layout has it, and a non-null value other than "10", "20" or "30" changes nothing here.
        if (reviewBean.getZagentReviewStatus() == null) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
        } else {
            if ("20".equals(reviewBean.getZagentReviewStatus())) {
                tvReviewerName.setText("我(已同意)");
                Glide.with(mContext).load(R.drawable.status_finish).into(ivReviewerStatus);
            } else if ("30".equals(reviewBean.getZagentReviewStatus())) {
                tvReviewerName.setText("我(已驳回)");
                Glide.with(mContext).load(R.drawable.status_refuse).into(ivReviewerStatus);
            } else if ("10".equals(reviewBean.getZagentReviewStatus())) {
                tvReviewerName.setText("我(审批中)");
                Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
            }
        }

        // A reviewNum of 3 shows the reviewer row and 2 hides it; any other count keeps the
        // layout's visibility.
        if (2 == reviewBean.getReviewNum()) {
            rvReviewer.setVisibility(View.GONE);
        } else if (3 == reviewBean.getReviewNum()) {
            rvReviewer.setVisibility(View.VISIBLE);
        }

        // The connector ivLevel1 is dashed only while the customer status is null. Any non-null
        // value, even an unmatched one, switches it to the solid line, and for "10" only the name
        // changes while the status icon keeps its layout image.
        if (reviewBean.getCustomerReviewStatus() == null) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivCustomerStatus);
            Glide.with(mContext).load(R.drawable.dash_line).into(ivLevel1);
        } else {
            if ("20".equals(reviewBean.getCustomerReviewStatus())) {
                tvCustomerName.setText("客服部(已同意)");
                Glide.with(mContext).load(R.drawable.status_finish).into(ivCustomerStatus);
            } else if ("30".equals(reviewBean.getCustomerReviewStatus())) {
                tvCustomerName.setText("客服部(已驳回)");
                Glide.with(mContext).load(R.drawable.status_refuse).into(ivCustomerStatus);
            } else if ("10".equals(reviewBean.getCustomerReviewStatus())) {
                tvCustomerName.setText("客服部(审批中)");

            }
            Glide.with(mContext).load(R.drawable.line).into(ivLevel1);
        }
        // The center stage follows the same rule with ivLevel2, except that "10" also loads the
        // pending icon.
        if (reviewBean.getCenterReviewStatus() == null) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivOptionCenterStatus);
            Glide.with(mContext).load(R.drawable.dash_line).into(ivLevel2);
        } else {
            if ("20".equals(reviewBean.getCenterReviewStatus())) {
                tvOptionCenterName.setText("(已同意)");
                Glide.with(mContext).load(R.drawable.status_finish).into(ivOptionCenterStatus);
            } else if ("30".equals(reviewBean.getCenterReviewStatus())) {
                tvOptionCenterName.setText("(已驳回)");
                Glide.with(mContext).load(R.drawable.status_refuse).into(ivOptionCenterStatus);
            } else if ("10".equals(reviewBean.getCenterReviewStatus())) {
                tvOptionCenterName.setText("(审批中)");
                Glide.with(mContext).load(R.drawable.status_waiter).into(ivOptionCenterStatus);
            }
            Glide.with(mContext).load(R.drawable.line).into(ivLevel2);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, and the @BindView fields stay null
        // until this line runs.
        ButterKnife.bind(this);
    }

    /**
     * Opens the refusal window, and the reason typed there is sent along with status "30".
     */
    private void refusePopwindow() {

        ReviewRefuseWindow dialogWindow = new ReviewRefuseWindow(mContext, new ReviewRefuseWindow.Callback() {
            @Override
            public void call(String reason) {
                // A fresh LoadView over flContent that reports no data is created for this request
                // and kept in loadView, so the reply callbacks can dismiss it.
                loadView = new LoadView(MyReviewDetailActivity.this, flContent) {
                    @Override
                    public boolean isHasData() {
                        return false;
                    }
                };
                //审核
                ConnectionManager.getInstance().reviewStockOverflow(mContext, reviewBean.getId(), "30", reason, true, networkProcess, loadView);
            }
        });
        dialogWindow.show();
    }

    @OnClick({R.id.tv_agree, R.id.tv_refuse})
    public void onViewClicked(View view) {
        // Agree sends status "20" with an empty reason straight away, while refuse first asks for
        // a reason.
        switch (view.getId()) {

            case R.id.tv_agree:

                loadView = new LoadView(this, flContent) {
                    @Override
                    public boolean isHasData() {
                        return false;
                    }
                };
                //审核
                ConnectionManager.getInstance().reviewStockOverflow(mContext, reviewBean.getId(), "20", "", true, networkProcess, loadView);
                break;
            case R.id.tv_refuse:
                refusePopwindow();

                break;
        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);

        // Any success reply closes the screen. Result code 77 with an empty Intent is set before
        // finish(), so the calling activity receives it.
        setResult(77, new Intent());
        loadView.dismiss();
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // The screen stays open after a failure, so the user can try agree or refuse again, and
        // the toast shows the message carried by the reply.
        loadView.dismiss();
        Util.showToast(mContext, response.getMsg());
    }
    @Override
    protected void onErrorAction(String msg, HandlerException exception) {
        super.onErrorAction(msg, exception);

    }
}
