/*
 * Shows the progress of one of four contract requests, picked by the "style" intent extra, as a
 * chain of step views: fill in, review, a partner review row used only by the exchange style, and
 * success. initVariables reads the extras, loadData maps the style to an operation code and header
 * title and queries the server only for the exchange style, and initViews sets per-style texts
 * before painting status from the passed DistributeContactBean. Clicks open
 * ContractEditCodeActivity through selectIntent; its result codes 2 and 3 either mark the form
 * submitted or stash a draft for the next launch. onNetworkAction repaints the chain from the
 * server's review list and stage.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.adapter.ContractExchangeListAdapter;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ContractBean;
import com.vallador.model.DistributeContactBean;
import com.vallador.model.ExchangeListBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadWindow;
import com.melvetix.net.parse.Response;
import com.melvetix.utils.DeviceHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ContractDetailActivity extends NavigationActivity implements View.OnClickListener {
    /**
     * Intent extra that every switch in this class branches on, so it must be present before
     * loadData, initViews or selectIntent run.
     */
    private String style;
    /**
     * Whether the fill step shows as filled; only changeFillState writes it, storing the inverse
     * of its argument.
     */
    private boolean isFill;
    private View view;
    private View view3;
    private View view2;
    private ListView mlv;
    private boolean isChecking;
    private TextView iv2;
    private TextView iv3;
    private TextView iv4;
    private TextView tv_style;
    private TextView tv_fill;
    private TextView tv_fill_state;
    private TextView tv_verify;
    private RelativeLayout rl_fill_state;
    private TextView tv_success;
    private TextView tv_success_state;
    private TextView tv_des2;
    private RelativeLayout rl_verify;
    private RelativeLayout rl_success;
    private boolean isNewExchange;
    /**
     * uuidCard and uuidMoney arrive with result code 3 and are forwarded by selectIntent only for
     * the shop-signing style.
     */
    private String uuidCard;
    private String uuidMoney;
    /**
     * Draft returned with result code 3; selectIntent passes it to the next editor launch and then
     * clears it, so it is forwarded once.
     */
    private ContractBean bean;
    /**
     * Per-style operation code set in loadData; an unmatched style leaves it and titleStyle null.
     */
    private String operateType;
    private LoadWindow loadWindow;
    private TextView tv_status;
    private TextView tv_see_reason;
    /**
     * Record passed in the intent; source of the statuses painted by bindView, the reject reason,
     * and the exchange header text.
     */
    private DistributeContactBean distributeContactBean;
    private TextView tv_resuccess_state;
    private TextView tv_des;
    /**
     * Set in initViews when the passed record already has review entries; while true,
     * submitDataDone stops right after marking the step filled, so the verify label stays hidden
     * until onNetworkAction clears the flag.
     */
    private boolean isFirstNewExchange;
    private TextView tv_des3;
    private TextView tv_verify_state;
    private String msg = "";
    private TextView tv_des_add;
    private TextView tv_exchange_name_and_id;
    private TextView tv_submit_time;
    /**
     * Formats the record's creation time, which onNetworkAction parses from a string as epoch
     * milliseconds.
     */
    private SimpleDateFormat simpleDateFormat;
    RelativeLayout rl_partner_verify;
    private String titleStyle;
    private TextView tv_partner_verify;

    /**
     * Review entries appended from the server reply and shown by the adapter built in
     * onNetworkAction.
     */
    List<ExchangeListBean.DataBean.ReviewListBean> list = new ArrayList<>();

    public boolean isFill() {
        return isFill;
    }

    @Override
    protected void initVariables() {
        super.initVariables();
        setContentView(R.layout.activity_contract_detail);
        setSwipeBackEnable(false);
        isShowToast = false;
        style = getIntent().getStringExtra("style");
        distributeContactBean = (DistributeContactBean) getIntent().getSerializableExtra("distributeContactBean");
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    }

    @Override
    protected void loadData() {
        // Maps the style to its operation code and the title later shown by initViews; initViews
        // reads titleStyle, so it shows only if this ran first.
        switch (style) {
            case "解除签约":
                operateType = "41";
                titleStyle = "解除签约进度";
                break;
            case "店铺降级":
                operateType = "42";
                titleStyle = "店铺降级进度";
                break;
            case "店铺签约":
                operateType = "43";
                titleStyle = "店铺签约进度";
                break;
            case "服务商置换":
                operateType = "100";
                titleStyle = "服务商置换进度";
                break;
        }
        // Only the exchange style asks the server for its review list; the reply is cast to
        // ExchangeListBean in onNetworkAction, and distributeContactBean must be non-null here for
        // its id.
        if (style.equals("服务商置换")) {
            ConnectionManager.getInstance().queryMyApplyChangeService(mContext, false, ValladorApplication.getMember(mContext).getMemberCardno(), distributeContactBean.getId(), networkProcess, new LoadWindow(mContext));
        }

    }

    @Override
    protected void initViews() {
        // The header text is the raw style extra, while tv_style below gets the longer title set
        // in loadData.
        setTitle();
        rl_partner_verify = (RelativeLayout) findViewById(R.id.rl_partner_verify);
        view3 = findViewById(R.id.view3);
        view2 = findViewById(R.id.view2);
        view = findViewById(R.id.view);
        iv2 = (TextView) findViewById(R.id.iv2);
        iv3 = (TextView) findViewById(R.id.iv3);
        iv4 = (TextView) findViewById(R.id.iv4);
        mlv = (ListView) findViewById(R.id.mlv);
        tv_status = (TextView) findViewById(R.id.tv_status);
        tv_des_add = (TextView) findViewById(R.id.tv_des_add);
        tv_partner_verify = (TextView) findViewById(R.id.tv_partner_verify);
        tv_exchange_name_and_id = (TextView) findViewById(R.id.tv_exchange_name_and_id);
        tv_submit_time = (TextView) findViewById(R.id.tv_submit_time);
        tv_style = (TextView) findViewById(R.id.tv_style);
        tv_style.setText(titleStyle);
        tv_fill = (TextView) findViewById(R.id.tv_fill);
        tv_verify = (TextView) findViewById(R.id.tv_verify);
        tv_success = (TextView) findViewById(R.id.tv_success);
        tv_fill_state = (TextView) findViewById(R.id.tv_fill_state);
        rl_fill_state = (RelativeLayout) findViewById(R.id.rl_fill_state);
        tv_verify_state = (TextView) findViewById(R.id.tv_verify_state);
        tv_success_state = (TextView) findViewById(R.id.tv_success_state);
        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_des2 = (TextView) findViewById(R.id.tv_des2);
        tv_des3 = (TextView) findViewById(R.id.tv_des3);
        tv_see_reason = (TextView) findViewById(R.id.tv_see_reason);
        tv_resuccess_state = (TextView) findViewById(R.id.tv_resuccess_state);
        rl_verify = (RelativeLayout) findViewById(R.id.rl_verify);
        rl_success = (RelativeLayout) findViewById(R.id.rl_success);
        // The three non-exchange styles hide the partner-review row, its connector view3 and icon
        // iv4, leaving a three-step chain; the exchange style shows them and swaps in partner and
        // company icons.
        switch (style) {
            case "解除签约":
                rl_partner_verify.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                tv_des.setText("填写解约申请资料");
                tv_success.setText("解约成功");
                tv_success_state.setText("解约成功");
                tv_des2.setText("");
                tv_des3.setText("解约成功之后需要重新登录");
                tv_resuccess_state.setText("提交下一位");
                break;
            case "店铺降级":
                rl_partner_verify.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                tv_des.setText("填写解约降级申请资料");
                tv_success.setText("降级成功");
                tv_success_state.setText("降级成功");
                tv_des2.setText("1～3个工作日审核");
                tv_des3.setText("降级成功之后需要重新登录");
                tv_resuccess_state.setText("提交下一位");
                break;
            case "店铺签约":
                rl_partner_verify.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);
                iv4.setVisibility(View.GONE);
                tv_des.setText("填写经店铺升级资料");
                tv_success.setText("升级成功");
                tv_success_state.setText("升级成功");
                tv_des2.setText("1～3个工作日审核");
                tv_des3.setText("升级成功之后需要重新登录");
                tv_resuccess_state.setText("提交下一位");
                break;
            case "服务商置换":
                // A non-empty local review list marks this as an exchange already under partner
                // review, which makes bindView below skip the verify label until the server reply
                // arrives.
                List<ExchangeListBean.DataBean.ReviewListBean> reviewList = distributeContactBean.getReviewList();

                if (reviewList != null && reviewList.size() > 0) {
                    isFirstNewExchange = true;
                }
                rl_partner_verify.setVisibility(View.VISIBLE);
                view3.setVisibility(View.VISIBLE);
                iv4.setVisibility(View.VISIBLE);
                iv2.setBackgroundResource(R.drawable.ico_exchange_partner);
                iv3.setBackgroundResource(R.drawable.ico_exchange_company);
                tv_des.setText("填写供货商置换申请资料");
                tv_success.setText("置换成功");
                tv_success_state.setText("置换成功");
                tv_des2.setText("1～3个工作日审核");
                tv_des3.setText("置换成功之后需要重新登录");
                tv_resuccess_state.setText("提交下一位");
                break;

        }
        // Runs after the per-style texts so the status painting overrides the defaults set above.
        bindView();
        // The first connector is always tinted, marking the fill step as reached.
        view.setBackgroundColor(Color.parseColor("#E7CCFA"));
    }

    /**
     * Paints nothing when no record was passed, leaving the fill step unfilled.
     */
    private void bindView() {
        if (distributeContactBean != null) {
            submitDataDone(distributeContactBean.getCheckStatus(), distributeContactBean.getSettleStatus());
        }
    }

    private void setTitle() {

        // Back finishes the activity without setting a result.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };

        registerHeadComponent(style, 0, "", 0, backListener, "", 0, null);
    }

    @Override
    protected void initEvents() {
        // Exactly four views route clicks into onClick.
        rl_fill_state.setOnClickListener(this);
        tv_see_reason.setOnClickListener(this);
        tv_resuccess_state.setOnClickListener(this);
        tv_partner_verify.setOnClickListener(this);
    }

    /**
     * Each path reports the click to the tracking helper once: the early return tracks before
     * leaving because it skips the call at the end.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fill_state:
                // Once filled, tapping the fill row does nothing; the editor opens only while the
                // step is unfilled.
                if (isFill) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    selectIntent(null);
                }
                break;
            case R.id.tv_resuccess_state:
                selectIntent(null);
                break;
            case R.id.tv_see_reason:

                // The reject dialog's "re-fill" button toggles isFill by passing its current
                // value, so a filled step turns unfilled, then reopens the editor and hides the
                // verify label and reason link; the other button only tracks the click.
                new AlertDialog(mContext).builder().setTitle("驳回原因").setMsg(distributeContactBean.getCheckReason())
                        .setNegativeButton("重新填写", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                changeFillState(isFill);
                                selectIntent(null);
                                tv_verify_state.setVisibility(View.GONE);
                                tv_see_reason.setVisibility(View.GONE);

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .setPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        })
                        .show();

                break;
            // Expands or collapses the partner review list under this row.
            case R.id.tv_partner_verify:
                controlViewHeight();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // Toggles the review list and resizes the connector line to match its height.
    private void controlViewHeight() {
        // The layout change waits 20 ms so mlv has been measured after its visibility change;
        // collapsed, the connector is 90 dp, and expanded it is the list height in dp plus 90,
        // e.g. if px2dip returns 150 the connector gets dip2px(240).
        if (mlv.getVisibility() == View.VISIBLE) {
            tv_partner_verify.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_expand, 0);
            mlv.setVisibility(View.GONE);
            mlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                    int height = mlv.getMeasuredHeight();
                    DeviceHelper.px2dip(mContext, height);
                    layoutParams.height = DeviceHelper.dip2px(mContext, 90);
                    view2.setLayoutParams(layoutParams);
                }
            }, 20);
        } else {
            mlv.setVisibility(View.VISIBLE);
            tv_partner_verify.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_closure, 0);
            mlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                    int height = mlv.getMeasuredHeight();
                    int heightdp = DeviceHelper.px2dip(mContext, height);
                    layoutParams.height = DeviceHelper.dip2px(mContext, heightdp + 90);
                    view2.setLayoutParams(layoutParams);
                }
            }, 20);
        }
    }

    /**
     * Stores the inverse of its argument: callers pass the current isFill to toggle and false to
     * force the filled look; filled shows purple text without an icon, unfilled shows a different
     * purple with the not-filled icon on the left.
     */
    public void changeFillState(boolean isfill) {
        isFill = !isfill;
        if (isFill) {
            tv_fill_state.setText("已填写");
            tv_fill_state.setTextColor(Color.parseColor("#9500DA"));
            tv_fill_state.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tv_fill_state.setText("未填写");
            tv_fill_state.setTextColor(Color.parseColor("#8812E3"));
            tv_fill_state.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_qy_nofill), null, null, null);
        }

    }

    /**
     * Every known style opens ContractEditCodeActivity with request code 1, replacing the
     * argument, which all callers pass as null; only the shop-signing style adds the stashed
     * uuids, and the style and any stashed bean ride along on every launch.
     */
    public Intent selectIntent(Intent intent) {
        switch (style) {
            case "解除签约":
                intent = new Intent(mContext, ContractEditCodeActivity.class);
                break;
            case "店铺降级":
                intent = new Intent(mContext, ContractEditCodeActivity.class);
                break;
            case "店铺签约":
                intent = new Intent(mContext, ContractEditCodeActivity.class);
                if (!StringHelper.isNull(uuidCard)) {
                    intent.putExtra("uuidCard", uuidCard);
                }
                if (!StringHelper.isNull(uuidMoney)) {
                    intent.putExtra("uuidMoney", uuidMoney);
                }
                break;
            case "服务商置换":
                intent = new Intent(mContext, ContractEditCodeActivity.class);
                break;
        }
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        if (intent != null) {
            intent.putExtra("style", style);
            startActivityForResult(intent, 1);
            // Clearing the draft after launch keeps an old draft from reaching a later editor
            // session.
            bean = null;
        }
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a submit, the fill step toggles and then submitDataDone with "0","0" forces it
        // filled and shows the reviewing label, unless isFirstNewExchange is still set; success
        // and resubmit are hidden until a later approval.
        if (resultCode == 2) {
            changeFillState(isFill);
            submitDataDone("0", "0");
            tv_resuccess_state.setVisibility(View.GONE);
            tv_success_state.setVisibility(View.GONE);
        }
        if (resultCode == 3) {
            // A draft result without data keeps the previously stashed bean and uuids.
            if (data != null) {
                bean = (ContractBean) data.getSerializableExtra("bean");
                uuidMoney = data.getStringExtra("uuidMoney");
                uuidCard = data.getStringExtra("uuidCard");
            }
        }
    }

    /**
     * A non-empty checkStatus marks the fill step filled; checkStatus "0" means reviewing, "2"
     * means rejected with a reason link, and "1" defers to settleStatus with "0" pending, "1"
     * approved and "2" failed, e.g. ("1","1") shows the approved label plus the success and
     * resubmit views and switches iv2 to the done icon.
     */
    private void submitDataDone(String checkStatus, String settleStatus) {
        if (!StringHelper.isNull(checkStatus)) {
            changeFillState(false);
            // Returning here skips the verify label and its drawable and colour reset below,
            // keeping the earlier state while the partner review is shown.
            if (isFirstNewExchange) {
                return;
            }
            tv_verify_state.setVisibility(View.VISIBLE);
        }
        switch (checkStatus) {
            case "0":
                tv_verify_state.setText("正在审核");
                tv_verify_state.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                tv_verify_state.setTextColor(Color.parseColor("#9500DA"));
                break;
            case "1":
                switch (settleStatus) {
                    case "0":
                        tv_verify_state.setText("未处理");
                        tv_verify_state.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                        tv_verify_state.setTextColor(Color.parseColor("#9500DA"));
                        break;
                    case "1":
                        tv_verify_state.setText("审核通过");
                        tv_verify_state.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                        tv_verify_state.setTextColor(Color.parseColor("#9500DA"));
                        tv_success_state.setVisibility(View.VISIBLE);
                        tv_resuccess_state.setVisibility(View.VISIBLE);

                        iv2.setBackgroundResource(R.drawable.ico_exchange_filldata);
                        break;
                    case "2":
                        tv_verify_state.setText("处理失败");
                        tv_verify_state.setTextColor(Color.parseColor("#E8521B"));
                        tv_verify_state.setBackgroundResource(R.drawable.border_radius_orange_10dp);
                        tv_see_reason.setVisibility(View.VISIBLE);
                        break;
                }
                break;
            case "2":
                tv_verify_state.setText("审核驳回");
                tv_verify_state.setTextColor(Color.parseColor("#E8521B"));
                tv_verify_state.setBackgroundResource(R.drawable.border_radius_orange_10dp);
                tv_see_reason.setVisibility(View.VISIBLE);

                iv2.setBackgroundResource(R.drawable.ico_exchange_filldata);
                break;
        }
        // Drops any icon on the verify label and recolours the review step title for every status
        // branch, including values no case matches.
        tv_verify_state.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tv_verify.setTextColor(getResources().getColor(R.color.text_color));
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        ExchangeListBean exchangeListBean = (ExchangeListBean) response.getContent();
        ExchangeListBean.DataBean data = exchangeListBean.getData();
        List<ExchangeListBean.DataBean.ReviewListBean> reviewList = data.getReviewList();
        // With no review entries the exchange reverts to the three-step chain: the partner row
        // hides, icons shift one step, and the connector is set to 80 dp after 200 ms, once layout
        // has run.
        if (reviewList.size() == 0) {
            rl_partner_verify.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
            // Cleared before submitDataDone so the verify label is painted from the server's
            // statuses.
            isFirstNewExchange = false;
            iv2.setBackgroundResource(R.drawable.ico_exchange_company);
            iv3.setBackgroundResource(R.drawable.ico_exchange_done);
            iv3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                    layoutParams.height = DeviceHelper.dip2px(mContext, 80);
                    view2.setLayoutParams(layoutParams);
                }
            }, 200);

            submitDataDone(data.getCheckStatus(), data.getSettleStatus());
        } else {
            isFirstNewExchange = false;
            isNewExchange = true;
            // Appends to the existing list rather than replacing it, and the adapter below is
            // built over that shared list.
            list.addAll(reviewList);
            tv_exchange_name_and_id.setVisibility(View.VISIBLE);
            tv_submit_time.setVisibility(View.VISIBLE);
            // Header shows the creation time and the text "agency(id) exchanged to accepter(id)"
            // built from the passed record, so that record must be non-null here.
            tv_submit_time.setText("申请时间：" + simpleDateFormat.format(Long.valueOf(distributeContactBean.getCreateDate())));
            tv_exchange_name_and_id.setText(distributeContactBean.getAgencyName() + "(" + distributeContactBean.getAgencyId() + ")置换给" + distributeContactBean.getAcceptName() + "(" + distributeContactBean.getAcceptId() + ")");

            // Like controlViewHeight, sizes connectors after a 20 ms delay so the layout change
            // lands after measuring; view gets 90 dp, and view2 also gets 90 dp while the list is
            // still collapsed.
            mlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    layoutParams.height = DeviceHelper.dip2px(mContext, 90);
                    view.setLayoutParams(layoutParams);
                }
            }, 20);

            ContractExchangeListAdapter adapter = new ContractExchangeListAdapter(mContext, list);
            mlv.setAdapter(adapter);
            if (mlv.getVisibility() == View.GONE) {
                mlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view2.getLayoutParams();
                        layoutParams.height = DeviceHelper.dip2px(mContext, 90);
                        view2.setLayoutParams(layoutParams);
                    }
                }, 20);
            }

            // Stage "20" means partner review passed: the verify label is painted through
            // submitDataDone and both the partner and company steps are tinted done.
            if (data.getStage().equals("20")) {
                submitDataDone(data.getCheckStatus(), data.getSettleStatus());
                view2.setBackgroundColor(Color.parseColor("#E7CCFA"));
                iv2.setBackgroundResource(R.drawable.ico_exchange_filldata);
                tv_status.setText("审核通过");
                view3.setBackgroundColor(Color.parseColor("#E7CCFA"));
                iv3.setBackgroundResource(R.drawable.ico_exchange_filldata);
                tv_status.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                tv_status.setTextColor(Color.parseColor("#9500DA"));
            } else if (data.getStage().equals("10")) {
                if (!StringHelper.isNull(data.getTripartiteStatus()) && (data.getTripartiteStatus().equals("20") || data.getTripartiteStatus().equals("30"))) {
                    view2.setBackgroundColor(Color.parseColor("#E7CCFA"));
                    iv2.setBackgroundResource(R.drawable.ico_exchange_filldata);
                    if (data.getTripartiteStatus().equals("30")) {

                        tv_status.setText("审核驳回");
                        tv_status.setBackgroundResource(R.drawable.border_radius_orange_10dp);
                        tv_status.setTextColor(Color.parseColor("#E8521B"));

                    } else if (data.getTripartiteStatus().equals("20")) {

                        tv_status.setText("审核通过");
                        tv_status.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                        tv_status.setTextColor(Color.parseColor("#9500DA"));

                        view3.setBackgroundColor(Color.parseColor("#E7CCFA"));
                        iv3.setBackgroundResource(R.drawable.ico_exchange_filldata);
                    }
                }
                if (!StringHelper.isNull(data.getTripartiteStatus()) && data.getTripartiteStatus().equals("10")) {
                    tv_status.setText("待审核");
                    tv_status.setBackgroundResource(R.drawable.border_radius_orange_10dp);
                    tv_status.setTextColor(Color.parseColor("#E8521B"));
                    view2.setBackgroundColor(Color.parseColor("#E7CCFA"));
                    iv2.setBackgroundResource(R.drawable.ico_exchange_filldata);

                }
            } else if (data.getStage().equals("30")) {
                tv_status.setText("审核通过");
                tv_status.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                tv_status.setTextColor(Color.parseColor("#9500DA"));
                tv_verify_state.setVisibility(View.VISIBLE);
                tv_verify_state.setText("审核通过");
                tv_verify_state.setBackgroundResource(R.drawable.border_radius_violet_10dp);
                tv_verify_state.setTextColor(Color.parseColor("#9500DA"));

                view2.setBackgroundColor(Color.parseColor("#E7CCFA"));
                iv2.setBackgroundResource(R.drawable.ico_exchange_filldata);
                view3.setBackgroundColor(Color.parseColor("#E7CCFA"));
                iv3.setBackgroundResource(R.drawable.ico_exchange_filldata);
                iv4.setBackgroundResource(R.drawable.ico_exchange_filldata);
            }
        }

    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        if (!response.getMsg().equals("没有数据")) {
            Util.showToast(mContext, response.getMsg());
        }
    }
}
