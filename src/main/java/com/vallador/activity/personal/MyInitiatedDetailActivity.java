/*
 * Shows one overflow request handed in through the Intent and lets the user act on it. setTitle,
 * called from initViews, reads the ReviewBean extra into reviewBean once and fills the status
 * banner, applicant, product list and the row of reviewer steps from its fields; nothing is
 * fetched from the network for display. The submit button's label and its click action branch on
 * the same apply status, so a change to one branch needs the matching change in the other.
 * Cancelling creates loadView, calls cancelStockOverflow, and the two response callbacks dismiss
 * that same loadView.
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
import com.vallador.activity.inventory.OutInHouseRecordActivity;
import com.vallador.activity.inventory.ReportOverflowActivity;
import com.vallador.adapter.ProductListAdapter;
import com.vallador.base.AppManager;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ReviewBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.RecyclerScrollView;
import com.vallador.ui.loadwindow.LoadView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.RoundImageView;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.ui.dialog.prompt.PromptDialog;
import com.melvetix.utils.Util;

import java.text.SimpleDateFormat;

/**
 * 我申请的报溢原因审核
 */
public class MyInitiatedDetailActivity extends NavigationActivity {
    /**
     * Product list adapter; it gets the request's products once in setTitle and is never refilled.
     */
    ProductListAdapter adapter;
    @BindView(R.id.tv_line)
    TextView tvLine;
    @BindView(R.id.rv_product_list)
    RecyclerView rvProductList;
    /**
     * Id of the signed-in member, compared with the applicant's id to choose between "我" and the
     * applicant's name.
     */
    private String id;
    /**
     * Created anew by each cancelOverFlow call and dismissed by the response callbacks, so those
     * callbacks depend on cancelOverFlow having run first.
     */
    private LoadView loadView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    /**
     * 提交
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.iv_waiticon)
    ImageView ivWaiticon;
    /**
     * 等待SSV审批
     */
    @BindView(R.id.tv_wait_reviewer)
    TextView tvWaitReviewer;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_shop_owner)
    TextView tvShopOwner;
    @BindView(R.id.tv_overflow_reason)
    TextView tvOverflowReason;
    @BindView(R.id.tv_product_num)
    TextView tvProductNum;
    @BindView(R.id.tv_product_value)
    TextView tvProductValue;
    @BindView(R.id.iv_initiater)
    RoundImageView ivInitiater;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_shoper)
    TextView tvShoper;
    @BindView(R.id.iv_reviewer)
    RoundImageView ivReviewer;
    @BindView(R.id.tv_reviewer)
    TextView tvReviewer;
    @BindView(R.id.tv_reviewer_name)
    TextView tvReviewerName;
    @BindView(R.id.iv_customer)
    RoundImageView ivCustomer;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.iv_option_center)
    RoundImageView ivOptionCenter;
    @BindView(R.id.tv_option_center)
    TextView tvOptionCenter;
    @BindView(R.id.rsv)
    RecyclerScrollView rsv;
    /**
     * Per-instance formatter, used only on the UI thread in setTitle, so the non-thread-safe
     * SimpleDateFormat is never shared.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    @BindView(R.id.iv_review_status)
    ImageView ivReviewStatus;
    @BindView(R.id.iv_initiater_status)
    ImageView ivInitiaterStatus;
    @BindView(R.id.rv_initiater)
    RelativeLayout rvInitiater;
    @BindView(R.id.iv_reviewer_status)
    ImageView ivReviewerStatus;
    @BindView(R.id.rv_reviewer)
    RelativeLayout rvReviewer;
    @BindView(R.id.iv_level_1)
    ImageView ivLevel1;
    @BindView(R.id.iv_customer_status)
    ImageView ivCustomerStatus;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.iv_level_2)
    ImageView ivLevel2;
    @BindView(R.id.iv_option_center_status)
    ImageView ivOptionCenterStatus;
    @BindView(R.id.tv_option_center_name)
    TextView tvOptionCenterName;
    @BindView(R.id.tv_reject)
    TextView tvReject;
    @BindView(R.id.ll_reject)
    LinearLayout llReject;
    /**
     * Parcelable read from the Intent in setTitle; every displayed value and the submit action
     * come from it.
     */
    private ReviewBean reviewBean;


    @Override
    protected void initVariables() {
        super.initVariables();
        isShowToast = false;
        // Swipe-back is off, so the screen closes only through the back header button or finish().
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_my_initiated_detail);
    }

    /**
     * Builds the whole screen through setTitle, which also fills in all the data, not only the
     * header.
     */
    @Override
    protected void initViews() {
        setTitle();
    }

    private void setTitle() {
        // Header with a back label and icon on the left that simply finishes the activity, and an
        // empty right side with no listener.
        registerHeadComponent("审核详情",
                0,
                "返回",
                R.drawable.ico_back,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                },
                "",
                0,
                null);
        changeCommonHeader();

        // The launching Intent must carry this extra under key "ReviewBean"; it is read below with
        // no null check.
        reviewBean = getIntent().getParcelableExtra("ReviewBean");
        // Both views are hidden before the status branches so that only the "20" branch shows
        // ivReviewStatus and only the "30" branch shows the reject block.
        ivReviewStatus.setVisibility(View.GONE);
        llReject.setVisibility(View.GONE);
        // Any apply status other than "10", "20", "30" or "40" leaves the banner, button text and
        // reviewer icon as the layout defines them.
        if ("10".equals(reviewBean.getApplyStatus())) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
            Glide.with(mContext).load(R.drawable.waitreviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvWaitReviewer.setText("等待SSV(" + reviewBean.getZagentName() + ")审批");
            tvSubmit.setText("撤销报溢");
        } else if ("20".equals(reviewBean.getApplyStatus())) {
            Glide.with(mContext).load(R.drawable.status_finish).into(ivReviewerStatus);
            Glide.with(mContext).load(R.drawable.passreviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvSubmit.setText("查看库存");
            tvWaitReviewer.setText("SSV(" + reviewBean.getZagentName() + ") (已同意)");
            ivReviewStatus.setVisibility(View.VISIBLE);
        } else if ("30".equals(reviewBean.getApplyStatus())) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
            Glide.with(mContext).load(R.drawable.refusereviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvSubmit.setText("重新填写");
            tvWaitReviewer.setText("审核驳回");
            llReject.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the reason into a String, so a null reason shows as the
            // text "null".
            tvReject.setText(reviewBean.getRejectReason() + "");
        } else if ("40".equals(reviewBean.getApplyStatus())) {
            Glide.with(mContext).load(R.drawable.refusereviewicon).apply(new RequestOptions().centerCrop()).into(ivWaiticon);
            tvSubmit.setText("重新填写");
            tvWaitReviewer.setText("申请已撤销");
        }
        // Shop type text comes from ClockInHelp.getActureRealName1 applied to the apply level
        // number.
        tvShopType.setText(ClockInHelp.getActureRealName1(reviewBean.getApplyLevelnum()));
        tvShopOwner.setText(reviewBean.getApplyName());
        tvOverflowReason.setText(reviewBean.getOverflowReason());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvProductList.setLayoutManager(linearLayoutManager);
        adapter = new ProductListAdapter();
        rvProductList.setAdapter(adapter);
        // setNewData replaces the adapter's list; the explicit notify follows it to redraw the
        // rows.
        adapter.setNewData(reviewBean.getProducts());
        adapter.notifyDataSetChanged();

        // Builds the count label, e.g. totalQty 3 gives "共3件产品  合计：", with the price shown
        // separately in tvProductValue.
        tvProductNum.setText("共" + reviewBean.getTotalQty() + "件产品  合计：");
        tvProductValue.setText("￥" + reviewBean.getTotalPrice() + "元");
        // The creation date is parsed to a long and treated as epoch milliseconds, then shown as
        // yyyy.MM.dd.
        tvDate.setText(mDateFormat.format(Long.valueOf(reviewBean.getCreateDate())));

        // A null avatar falls back to the bundled default icon; otherwise Glide loads the value as
        // given.
        if (reviewBean.getApplyAvatar() == null) {
            Glide.with(mContext).load(R.drawable.defaul_icon).into(ivInitiater);
        } else {
            Glide.with(mContext).load(reviewBean.getApplyAvatar()).into(ivInitiater);
        }

        // Requires a logged-in member with a non-null id, because equals is called on it.
        id = ValladorApplication.getMember(mContext).getId();
        if (id.equals(reviewBean.getApplyMemberId())) {
            tvShoper.setText("我");
        } else {
            tvShoper.setText(reviewBean.getApplyName());
        }
        if (reviewBean.getZagentAvatar() == null) {
            Glide.with(mContext).load(R.drawable.defaul_icon).into(ivReviewer);
        } else {
            Glide.with(mContext).load(reviewBean.getZagentAvatar()).into(ivReviewer);
        }
        // This chain runs after the apply-status chain, so when it sets ivReviewerStatus its icon
        // replaces the one chosen above.
        if (reviewBean.getZagentReviewStatus() == null) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivCustomerStatus);
        } else if ("20".equals(reviewBean.getZagentReviewStatus())) {
            tvReviewerName.setText("SSV(" + reviewBean.getZagentName() + ")已同意");
            Glide.with(mContext).load(R.drawable.status_finish).into(ivReviewerStatus);
        } else if ("30".equals(reviewBean.getZagentReviewStatus())) {
            tvReviewerName.setText("SSV(" + reviewBean.getZagentName() + ")已驳回");
            Glide.with(mContext).load(R.drawable.status_refuse).into(ivReviewerStatus);
        } else if ("10".equals(reviewBean.getZagentReviewStatus())) {
            tvReviewerName.setText("SSV(" + reviewBean.getZagentName() + ")审批中");
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivReviewerStatus);
        }

        // A review count of 2 hides the reviewer row and 3 shows it; any other count keeps the
        // layout's visibility.
        if (2 == reviewBean.getReviewNum()) {
            rvReviewer.setVisibility(View.GONE);
        } else if (3 == reviewBean.getReviewNum()) {
            rvReviewer.setVisibility(View.VISIBLE);
        }

        // A null status draws the dashed connector; any non-null status draws the solid one,
        // whichever of the three values it has.
        if (reviewBean.getCustomerReviewStatus() == null) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivCustomerStatus);
            Glide.with(mContext).load(R.drawable.dash_line).into(ivLevel1);
        } else {
            if ("20".equals(reviewBean.getCustomerReviewStatus())) {
                tvCustomerName.setText("客服部" + "(" + "已同意" + ")");

                Glide.with(mContext).load(R.drawable.status_finish).into(ivCustomerStatus);
            } else if ("30".equals(reviewBean.getCustomerReviewStatus())) {
                tvCustomerName.setText("客服部" + "(" + "已驳回" + ")");

                Glide.with(mContext).load(R.drawable.status_refuse).into(ivCustomerStatus);
            } else if ("10".equals(reviewBean.getCustomerReviewStatus())) {
                tvCustomerName.setText("客服部" + "(" + "审批中" + ")");
            }
            Glide.with(mContext).load(R.drawable.line).into(ivLevel1);
        }
        // Same pattern as the customer row, applied to the last step and its connector ivLevel2.
        if (reviewBean.getCenterReviewStatus() == null) {
            Glide.with(mContext).load(R.drawable.status_waiter).into(ivOptionCenterStatus);
            Glide.with(mContext).load(R.drawable.dash_line).into(ivLevel2);
        } else {
            if ("20".equals(reviewBean.getCenterReviewStatus())) {
                tvOptionCenterName.setText("(" + "已同意" + ")");
                Glide.with(mContext).load(R.drawable.status_finish).into(ivOptionCenterStatus);
            } else if ("30".equals(reviewBean.getCenterReviewStatus())) {
                tvOptionCenterName.setText("(" + "已驳回" + ")");
                Glide.with(mContext).load(R.drawable.status_refuse).into(ivOptionCenterStatus);
            } else if ("10".equals(reviewBean.getCenterReviewStatus())) {
                tvOptionCenterName.setText("(" + "审批中" + ")");
            }
            Glide.with(mContext).load(R.drawable.line).into(ivLevel2);
        }
    }

    /**
     * No loading step: everything shown comes from the Intent extra.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Same status values as in setTitle: "10" asks for confirmation before cancelling, "20" opens
     * the stock record screen, "30" and "40" open the overflow form; other values do nothing.
     */
    @OnClick(R.id.tv_submit)
    public void onViewClicked() {
        if ("10".equals(reviewBean.getApplyStatus())) {
            showMessagePromptDialog("撤销报溢");
        } else if ("20".equals(reviewBean.getApplyStatus())) {
            // finish() after starting the next screen removes this one from the back stack.
            startActivity(new Intent(this, OutInHouseRecordActivity.class));
            finish();
        } else if ("30".equals(reviewBean.getApplyStatus())) {
            startActivity(new Intent(this, ReportOverflowActivity.class));
            finish();
        } else if ("40".equals(reviewBean.getApplyStatus())) {
            startActivity(new Intent(this, ReportOverflowActivity.class));
            finish();
        }
    }

    private void showMessagePromptDialog(String message) {
        // The dialog is built on AppManager's current activity; its listener calls cancelOverFlow
        // without checking the which argument.
        PromptDialog promptDialog = (PromptDialog) Util.getAlertDialog(AppManager.getInstance().currentActivity(), "温馨提示", message,
                "确定", "取消", new DialogOnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        cancelOverFlow();
                    }
                });
        promptDialog.show();
    }

    private void cancelOverFlow() {
        // The overlay is placed in flContent and reports no data, and it is kept in the field so
        // the callbacks can dismiss it.
        loadView = new LoadView(this, flContent) {
            @Override
            public boolean isHasData() {
                return false;
            }
        };
        // Sends the cancel request for this request's id; the result is expected back through
        // onNetworkAction or onRequestFaildAction.
        ConnectionManager.getInstance().cancelStockOverflow(mContext, reviewBean.getId(), true, networkProcess, loadView);
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // Result code 77 with an empty Intent goes back to the caller, which then sees this screen
        // finish.
        setResult(77, new Intent());
        loadView.dismiss();
        finish();
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        // On failure the screen stays open, the overlay is removed and the server's message is
        // shown as a toast.
        super.onRequestFaildAction(response);
        loadView.dismiss();
        Util.showToast(mContext, response.getMsg());
    }
}
