/*
 * Checks a member ID before opening one of several contract-change forms, with the flow chosen by
 * the "style" extra. For "店铺签约", "店铺降级" and "解除签约", the first field is filled with the logged-in
 * member's card number and looked up at once. For "服务商置换", a second field for the new service
 * provider is shown and must also resolve. Each field sends requestQueryDist when it reaches eight
 * characters, and onNetworkAction uses input focus to decide which field a reply belongs to. The
 * header's Next button continues only when both isEditRight flags are true; selectIntent then
 * starts the form and onActivityResult passes its results back.
 */
package com.vallador.activity.personal;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.base.NavigationActivity;
import com.vallador.db.dao.AnsuDictDaoImpl;
import com.vallador.engine.ValladorApplication;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.ContractBean;
import com.vallador.model.DictItem;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.AlertDialog;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.DistributeNameHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

public class ContractEditCodeActivity extends NavigationActivity {

    private EditText et_value;
    private EditText et_value2;
    private TextView tv_details;
    private TextView tv_details2;
    private String mContent;
    /**
     * A two-character action word set per style in initViews; setTextColor relies on that length
     * to find where the name starts.
     */
    private String mtype;
    private String fillID;
    private String fillID2;
    private String style;
    private String[] distributename;
    private List<DictItem> DISLEVEL;
    /**
     * These flags gate the Next button: each becomes true when its field's lookup succeeds, and
     * false when the field's length changes to anything other than eight.
     */
    private boolean isEditRight;
    private boolean isEditRight2;
    private String mTitle;
    private RelativeLayout rl_supmember;
    private RelativeLayout rl_supmember2;
    /**
     * Holds the most recent lookup reply from either field, so the Next check and setTextColor
     * read whichever response arrived last.
     */
    private ValladorMciroBean mMciroBean;
    /**
     * The first field's lookup result, passed on as "valladorMciroBean"; transMciroBean holds the
     * second field's result and is passed only once set.
     */
    private ValladorMciroBean valladorMciroBean;
    private ValladorMciroBean transMciroBean;
    private String uuidMoney;
    private String uuidCard;
    private ContractBean bean;
    private AnsuDictDaoImpl ansuDictDaoImpl;
    private LoadView mLoadView;
    private LoadView mLoadView2;
    /**
     * Read by the LoadView overrides through isHasData, and set to false when a request fails
     * while the matching field has focus.
     */
    private boolean isSuccess;
    private boolean isSuccess2;

    @Override
    protected void initVariables() {
        super.initVariables();
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_edit_code2);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
        setSwipeBackEnable(false);
        isShowToast = false;
        Intent intent = getIntent();
        // initViews calls style.equals directly, so the launching intent must supply a "style"
        // extra.
        style = getIntent().getStringExtra("style");
        uuidCard = getIntent().getStringExtra("uuidCard");
        uuidMoney = getIntent().getStringExtra("uuidMoney");
        // The bean may be replaced by a result-code-3 reply and is cleared after each launch in
        // selectIntent.
        bean = (ContractBean) intent.getSerializableExtra("bean");
        // Each LoadView reports whether it has data through the matching isSuccess flag, which is
        // set by the network callbacks.
        mLoadView = new LoadView(this, findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }
        };
        mLoadView2 = new LoadView(this, findViewById(R.id.fl_load2)) {
            @Override
            public boolean isHasData() {
                return isSuccess2;
            }
        };
        mLoadView.setBackgroundResource(R.color.transparent);
        mLoadView2.setBackgroundResource(R.color.transparent);
        ansuDictDaoImpl = new AnsuDictDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        // Dictionary-backed level names; setTextColor indexes positions 0 to 4 of this array by
        // level number.
        distributename = DistributeNameHelp.getDistributename(ansuDictDaoImpl);
    }

    @Override
    protected void initViews() {
        rl_supmember = findViewById(R.id.rl_supmemberCardnoid);
        rl_supmember2 = findViewById(R.id.rl_supmemberCardnoid2);
        tv_details = findViewById(R.id.hpv_detail);
        tv_details2 = findViewById(R.id.hpv_detail2);
        et_value = findViewById(R.id.vallador_et);
        et_value2 = findViewById(R.id.vallador_et2);
        // The second field is needed only for "服务商置换", so for other styles isEditRight2 starts
        // true and never blocks Next.
        if (style.equals("服务商置换")) {
            isEditRight2 = false;
            et_value2.setVisibility(View.VISIBLE);
        } else {
            isEditRight2 = true;
            et_value2.setVisibility(View.GONE);
        }
        setTitle();
        // For "店铺签约" and "解除签约", the text watchers are not yet attached, so the prefilled number
        // is queried explicitly. isEditRight is set first so onNetworkAction accepts the reply
        // even when the first field lacks focus.
        switch (style) {
            case "店铺签约":
                fillID = "填写升级的人ID编号";
                fillID2 = "升级人的ID编号";
                mtype = "升级";
                isEditRight = true;
                et_value.setText(ValladorApplication.getMember(mContext).getMemberCardno());
                ConnectionManager.getInstance().requestQueryDist(mContext, ValladorApplication.getMember(mContext).getMemberCardno(), true, networkProcess,
                        mLoadView);
                break;
            case "服务商置换":
                fillID = "填写置换的人的ID编号";
                fillID2 = "置换的人ID编号";
                mtype = "置换";
                break;
            case "店铺降级":
                fillID = "填写降级人的ID编号";
                fillID2 = "ID编号";
                mtype = "降级";
                break;
            case "解除签约":
                fillID = "填写解约人的ID编号";
                fillID2 = "ID编号";
                mtype = "解约";
                isEditRight = true;
                et_value.setText(ValladorApplication.getMember(mContext).getMemberCardno());
                ConnectionManager.getInstance().requestQueryDist(mContext, ValladorApplication.getMember(mContext).getMemberCardno(), true, networkProcess,
                        mLoadView);
                break;
        }
        initViewType();
        // This runs after initViewType has added the watchers, so if the card number is eight
        // characters long, this setText also makes the watcher send a query.
        if (style.equals("店铺降级")) {
            isEditRight = true;
            et_value.setText(ValladorApplication.getMember(mContext).getMemberCardno());
            ConnectionManager.getInstance().requestQueryDist(mContext, ValladorApplication.getMember(mContext).getMemberCardno(), true, networkProcess, mLoadView);
        }
        // Shows the soft keyboard 300 ms later through the activity's handler instead of at once.
        handler.postDelayed(new Runnable() {
            public void run() {
                KeyBoardHelper.showSoftInputView(ContractEditCodeActivity.this);
            }
        }, 300);
    }

    @Override
    protected void initEvents() {

    }

    private void initViewType() {
        // Both fields accept at most eight characters on a phone keypad, matching the exact-length
        // check in the watchers.
        et_value.setStyle(fillID2, fillID, "", 0, 8, null, 0, header);
        if (style.equals("服务商置换")) {
            et_value2.setStyle("最新服务商的编号ID", "填写最新服务商的编号ID", null, 0, 8, null, 0, header);
        }
        et_value.setMaxLength(8);
        et_value2.setMaxLength(8);
        et_value.setInputType(InputType.TYPE_CLASS_PHONE);
        et_value2.setInputType(InputType.TYPE_CLASS_PHONE);
        et_value2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any length other than eight clears the summary and blocks Next until a new
                // eight-character lookup succeeds.
                if (s.length() == 8) {
                    KeyBoardHelper.hideInput(mContext);
                    ConnectionManager.getInstance().requestQueryDist(mContext, s.toString(), true, networkProcess, mLoadView2);
                } else {
                    tv_details2.setText("");
                    isEditRight2 = false;
                }
            }
        });
        et_value.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 8) {
                    KeyBoardHelper.hideInput(mContext);
                    ConnectionManager.getInstance().requestQueryDist(mContext, s.toString(), true, networkProcess, mLoadView);
                } else {
                    tv_details.setText("");
                    isEditRight = false;
                }
            }
        });

    }

    private void setTitle() {
        // Back closes the screen without setting a result.
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
            }
        };
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For the three store styles, the last looked-up member must be the logged-in
                // member. If no reply has arrived yet, the empty string never matches, so the
                // dialog is shown and Next stops. "服务商置换" skips this check.
                if (isEditRight && isEditRight2) {
                    String memberCardno = mMciroBean != null ? mMciroBean.getMemberCardno() : "";
                    if (style.equals("店铺签约") || style.equals("店铺降级") || style.equals("解除签约")) {
                        if (!ValladorApplication.getMember(mContext).getMemberCardno().equals(memberCardno)) {
                            new AlertDialog(mContext).builder().setMsg("操作的店铺只能是自己").setCancelable(false)
                                    .setNegativeButton("知道了", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }).show();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                    }
                    selectIntent(null);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        registerHeadComponent(style, 0, "", 0, l, "下一步", 0, listener);
        changeCommonHeaderBlack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 closes this screen too and passes 2 upward. Result 3 stores the returned bean
        // and uuids here and forwards them as this activity's result, but keeps the screen open.
        if (resultCode == 2) {
            setResult(2);
            finish();
        }
        if (resultCode == 3) {
            if (data != null) {
                Intent mIntent = new Intent();
                bean = (ContractBean) data.getSerializableExtra("bean");
                uuidMoney = data.getStringExtra("uuidMoney");
                uuidCard = data.getStringExtra("uuidCard");
                mIntent.putExtra("uuidMoney", uuidMoney);
                mIntent.putExtra("uuidCard", uuidCard);
                mIntent.putExtra("bean", bean);
                setResult(3, mIntent);
            }

        }
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        // The reply is stored before routing, so the Next check uses whichever field's lookup
        // finished last.
        mMciroBean = (ValladorMciroBean) response.getContent();
        // Example: the prefilled first field has no focus, but isEditRight is already true, so
        // this branch marks it verified and fills tv_details.
        if (!et_value2.hasFocus() && (et_value.hasFocus() || isEditRight)) {
            isEditRight = true;
            setTextColor(1);
            valladorMciroBean = (ValladorMciroBean) response.getContent();
            isSuccess = true;
            mLoadView.dismiss();
        }
        // A reply while the second field has focus is taken as the service-provider lookup;
        // setTextColor(2) also stores it in transMciroBean.
        if (et_value2.hasFocus()) {
            isEditRight2 = true;
            setTextColor(2);
            isSuccess2 = true;
            mLoadView2.dismiss();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        Util.showToast(mContext, response.getMsg());
        // A failure resets only the focused field's isSuccess; the isEditRight flags are left
        // unchanged.
        if (et_value.hasFocus()) {
            isSuccess = false;
        }
        if (et_value2.hasFocus()) {
            isSuccess2 = false;
        }
    }

    @Override
    protected void onErrorAction(String method, HandlerException ex) {
        super.onErrorAction(method, ex);
        if (et_value.hasFocus()) {
            isSuccess = false;
        }
        if (et_value2.hasFocus()) {
            isSuccess2 = false;
        }
    }


    private Intent selectIntent(Intent intent) {
        // "店铺降级" and "解除签约" share one form; the style extra added below lets that form tell them
        // apart.
        switch (style) {
            case "店铺签约":
                intent = new Intent(mContext, ContractFillUpLevelDataActivity.class);
                break;
            case "服务商置换":
                intent = new Intent(mContext, ContractFillServiceExchangeDataActivity.class);
                break;
            case "店铺降级":
            case "解除签约":
                intent = new Intent(mContext, ContractFillCancelDataActivityNew.class);
                break;
        }
        // Passes both lookup results and the raw IDs; the second ID is added only when it is
        // non-empty.
        intent.putExtra("bean", bean);
        intent.putExtra("valladorMciroBean", valladorMciroBean);
        if (transMciroBean != null) {
            intent.putExtra("transMciroBean", transMciroBean);
        }
        intent.putExtra("id", et_value.getText().toString());
        if (!StringHelper.isNull(et_value2.getText().toString()))
            intent.putExtra("id2", et_value2.getText().toString());
        if (intent != null) {
            intent.putExtra("style", style);
            // Request code 1 is used; replies are handled by onActivityResult through their result
            // codes.
            startActivityForResult(intent, 1);
            // After the launch, the bean is cleared, so a later launch carries one only if a
            // result-code-3 reply supplied it again.
            bean = null;
        }
        return intent;
    }

    private void setTextColor(int i) {
        ForegroundColorSpan span;
        String realname = mMciroBean.getRealname();
        String levelnum = mMciroBean.getLevelnum();
        String s;
        switch (levelnum) {
            case "6":
                s = distributename[3];
                break;
            case "10":
                s = distributename[2];
                break;
            case "20":
                s = distributename[1];
                break;
            case "30":
                s = distributename[0];
                break;
            case "40":
                s = distributename[4];
                break;
        }
        // Colours only the member's real name inside the summary sentence.
        span = new ForegroundColorSpan(getResources().getColor(R.color.violet));
        if (i == 1) {
            String text = "你填写的需要" + mtype + "的人是" + realname + ",核对无误后请点击下一步";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // The prefix "你填写的需要" has six characters, plus a two-character mtype such as "升级",
            // plus "的人是" with three, giving 11. So the name covers offsets 11 to 11 plus its
            // length.
            builder.setSpan(span, 11, realname.length() + 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_details.setText(builder);
        } else {
            String text = "你填写的服务商是" + realname + ",核对无误后请点击下一步";
            // Keeps this reply as the service-provider result that selectIntent forwards.
            transMciroBean = mMciroBean;
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            // "是" first appears at index 7 of the fixed prefix, so the span starts at 8, and a "是"
            // inside the name does not move it.
            builder.setSpan(span, text.indexOf("是") + 1, text.indexOf("是") + 1 + realname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_details2.setText(builder);
        }
    }

}
