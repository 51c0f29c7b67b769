/*
 * An Android screen for editing one value, chosen by the "codetitle" intent extra. Four profile
 * fields (phone, name, WeChat ID, ID-card number) send the typed text back to the caller as an
 * activity result. The "店铺申请" and "VIP" modes instead look up an 8-character code over the
 * network. initViewType switches on mTitle, which loadData fills, so loadData must run before
 * initViews. In a lookup mode, onNetworkAction stores the returned bean, sets isEditRight and
 * fills tv_details, and the confirm button then checks that bean's level before opening
 * ApplyDataActivity.
 */
package com.vallador.activity.personal.distributor;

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
import com.vallador.model.ValladorMciroBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.LoadView;
import com.vallador.utils.DistributeNameHelp;
import com.melvetix.net.HandlerException;
import com.melvetix.net.parse.Response;
import com.melvetix.ui.EditText;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class EditCodeActivity extends NavigationActivity {

    private EditText et_value;
    private String mTitle,mContent;
    private LoadView mLoadView;
    private ValladorMciroBean mMciroBean;
    private AnsuDictDaoImpl ansuDictDao;
    boolean isAuto = false;
    /**
     * Level display names from the dictionary DAO; setTextColor reads indices 0 to 4 in VIP mode.
     */
    private String[] distributename;
    private TextView tv_details;
    private RelativeLayout rl_supmember;
    /**
     * isEditRight becomes true only after a lookup returns a non-null level, and is cleared
     * whenever the code length leaves 8. isSuccess is what the load view's isHasData reports; the
     * failure callbacks set it to false.
     */
    private boolean isEditRight = false, isSuccess = true;

    @Override
    protected void initVariables() {
        setContentView(R.layout.activity_edit_code);
        setSwipeBackEnable(false);
        isShowToast = false;
        //加载提示当前网络
        mLoadView = new LoadView(this, findViewById(R.id.fl_load)) {
            @Override
            public boolean isHasData() {
                return isSuccess;
            }
        };
        mLoadView.setBackgroundResource(R.color.transparent);
        ansuDictDao = new AnsuDictDaoImpl(mContext);
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("codetitle");
        mContent=intent.getStringExtra("mContent");
        isAuto = intent.getBooleanExtra("isAuto", false);
        distributename = DistributeNameHelp.getDistributename(ansuDictDao);
    }

    @Override
    protected void initViews() {
        rl_supmember = (RelativeLayout) findViewById(R.id.rl_supmemberCardnoid);
        tv_details = (TextView) findViewById(R.id.hpv_detail);
        et_value = (EditText) findViewById(R.id.vallador_et);
        setTitle();
        initViewType();
        et_value.requestFocus();
        // Focus is requested first so the keyboard opens on et_value; the keyboard call itself is
        // posted through the handler with a 300 ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardHelper.showSoftInputView(EditCodeActivity.this);
            }
        }, 300);
    }

    private void initViewType() {
        // mTitle must be non-null, because a switch on a null String throws NullPointerException;
        // a title matching no case leaves the field with its default style.
        switch (mTitle) {
            case "店铺申请":
                et_value.setStyle("店铺申请", "邀请码", null, 0, 8, null, 0, header);
                et_value.setMaxLength(8);
                et_value.setInputType(InputType.TYPE_CLASS_PHONE);
                et_value.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The max length is 8, so this fires once the code is full. For example,
                        // typing the 7th character clears the details and isEditRight, and typing
                        // the 8th sends requestQueryDist. Any shorter edit wipes the old result,
                        // so a stale lookup cannot enable the next step.
                        if (s.length() == 8) {
                            KeyBoardHelper.hideInput(mContext);
                            ConnectionManager.getInstance().requestQueryDist(mContext, s.toString(), true, networkProcess, mLoadView);
                        } else {
                            tv_details.setText("");
                            isEditRight = false;
                        }
                    }
                });
                break;

            case "微信号":
                et_value.setStyle("输入微信号", mContent, 6, "微信账号仅支持6-20个字母、数字、下划线或减号", header);
                et_value.setMaxLength(20);
                et_value.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                et_value.setEditTextListener(new EditText.EditTextListener() {
                    @Override
                    public boolean isTrue() {
                        // Confirm-time validity for the WeChat field comes from
                        // StringHelper.isWXLetter on the current text.
                        return StringHelper.isWXLetter(et_value.getText());
                    }
                });
                break;

            case "联系电话":
                et_value.setStyle("输入电话号码",mContent, 6, "电话号码不符合规范", header);
                et_value.setMaxLength(20);
                et_value.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Restricts accepted characters to the ten digits, on top of the numeric input
                // type.
                et_value.setDigits("1234567890");
                break;
            case "姓名":
                et_value.setStyle("输入真实姓名", mContent,2, "请输入真实姓名", header);
                et_value.setMaxLength(7);
                et_value.setInputType(InputType.TYPE_TEXT_VARIATION_PHONETIC);
                et_value.setEditTextListener(new EditText.EditTextListener() {
                    @Override
                    public boolean isTrue() {
                        return StringHelper.isLetterName(et_value.getText());
                    }
                });
                break;
            case "身份证号码":
                et_value.setStyle("输入身份证号码",mContent, 6, "身份证不符合规范", header);
                et_value.setMaxLength(30);
                et_value.setInputType(InputType.TYPE_CLASS_TEXT);
                break;

            case "VIP":
                et_value.setStyle("", "请输入8位ID编号", null, 0, 8, null, 0, header);
                et_value.setMaxLength(8);
                et_value.setInputType(InputType.TYPE_CLASS_PHONE);
                et_value.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Same 8-character trigger as the store-application mode, but checked in
                        // onTextChanged instead of afterTextChanged.
                        if (s.length() == 8) {
                            KeyBoardHelper.hideInput(mContext);
                            ConnectionManager.getInstance().requestQueryDist(mContext, s.toString(), true, networkProcess, mLoadView);
                        } else {
                            tv_details.setText("");
                            isEditRight = false;
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                break;
        }
        // The prefill runs after the listeners are attached, so in a lookup mode an 8-character
        // mContent starts the query at once.
        if(!StringHelper.isNull(mContent)){
            et_value.setText(mContent);
        }
    }

    @Override
    protected void initEvents() {
        // Clearing the field while the load view is showing resets isSuccess to true and dismisses
        // it. The keyboard is then reopened if it was hidden.
        et_value.setEditClearListener(new EditText.EditClearListenr() {
            @Override
            public void onClear() {
                if (mLoadView.isShowing()) {
                    isSuccess = true;
                    mLoadView.dismiss();
                }
                if (!isKeybroadShow()) {
                    KeyBoardHelper.showSoftInputView(mContext);
                }
            }
        });
    }

    private void setTitle() {
        // The supplementary row is shown only in the two lookup modes.
        if (this.mTitle.equals("店铺申请") || this.mTitle.equals("VIP")) {
            rl_supmember.setVisibility(View.VISIBLE);
        }
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each profile field returns through actionResult with a key naming the field.
                // "VIP" has no case here, so confirming in that mode only records the click.
                String value = et_value.getText();
                switch (mTitle) {
                    case "联系电话":
                        actionResult(value, "phone");
                        break;
                    case "姓名":
                        actionResult(value, "name");
                        break;
                    case "微信号":
                        actionResult(value, "weixinNum");
                        break;
                    case "身份证号码":
                        actionResult(value, "selfNum");
                        break;
                    case "店铺申请":
                        // Levels "6" and "10" are rejected with a toast. The early return skips
                        // the tracking call at the end, so it is made here before returning.
                        if (mMciroBean != null && mMciroBean.getLevelnum() != null) {
                            if (mMciroBean.getLevelnum().equals("6")) {
                                Util.showToast(mContext, "根据公司政策,见习经销商无招商权限.");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                        }
                        if (mMciroBean != null && mMciroBean.getLevelnum() != null) {
                            if (mMciroBean.getLevelnum().equals("10")) {
                                Util.showToast(mContext, "申请条件不符合");
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                return;
                            }
                        }
                        // isEditRight is set only in onNetworkAction after a non-null level, so
                        // mMciroBean has a level to forward here.
                        if (isEditRight) {
                            Intent intent = new Intent(EditCodeActivity.this, ApplyDataActivity.class);
                            intent.putExtra("type", "editLevel");
                            intent.putExtra("level", mMciroBean.getLevelnum());
                            intent.putExtra("superNo", et_value.getText());
                            startActivity(intent);
                            finish();
                        } else {
                            Util.showToast(mContext, "没有该邀请码");
                        }
                        break;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The right button reads "下一步" in the lookup modes and "保存" otherwise.
        registerHeadComponent(mTitle, 0, "取消", 0, cancelListener, mTitle.equals("店铺申请") || mTitle.equals("VIP") ? "下一步" : "保存", 0, confirmListener);
    }

    /**
     * The caller gets the text under "codeResult" and, under "forResult", which field it belongs
     * to (for example "phone" or "name").
     */
    private void actionResult(String value, String s) {
        Intent intent = new Intent();
        intent.putExtra("codeResult", value);
        intent.putExtra("forResult", s);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onNetworkAction(Response<?> response) {
        super.onNetworkAction(response);
        isSuccess = true;
        // If the content is null, getLevelnum throws inside the try; the exception is caught and
        // printed, and isEditRight stays unchanged.
        mMciroBean = (ValladorMciroBean) response.getContent();
        try {
            if (mMciroBean.getLevelnum() != null) {
                isEditRight = true;
            }
            setTextColor();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRequestFaildAction(Response<?> response) {
        super.onRequestFaildAction(response);
        // A failed request marks the load view as having no data and shows the response message as
        // its prompt.
        isSuccess = false;
        mLoadView.setAbnormalPromptText(response.getMsg());
    }

    @Override
    protected void onErrorAction(String message, HandlerException exception) {
        super.onErrorAction(message, exception);
        // A transport error also marks no data, but leaves the prompt text as it was.
        isSuccess = false;
    }

    /**
     * Builds the referrer sentence. Level "6" gets a no-recruiting notice; any other level gets a
     * confirmation sentence naming the referrer.
     */
    private void setTextColor() {
        String realname = mMciroBean.getRealname();
        String content;
        if (mMciroBean.getLevelnum().equals("6")) {
            content = "您填写的推荐人" + realname + "是见习经销商，根据公司政策，见习经销商无招商权限。";
        } else {
            content = "您的推荐服务商是" + realname + "，我承诺认识他（她）并同意由其为我提供学习指导服务。";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.violet));
        // Colours realname.length() characters starting at index 8, which is where the name begins
        // after the 8-character prefix of the else-branch sentence. For example, a 3-character
        // name is coloured over indices 8 to 11.
        builder.setSpan(blueSpan, 8, mMciroBean.getRealname().length() + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTitle.equals("VIP")) {
            String levelnum = mMciroBean.getLevelnum();
            String mm = "";
            // Level codes map to name slots as "30" to 0, "20" to 1, "10" to 2, "6" to 3 and "40"
            // to 4. Any other level leaves mm empty, so the line ends in "()".
            switch (levelnum) {
                case "10":
                    mm = distributename[2];
                    break;
                case "6":// 见习
                    mm = distributename[3];
                    break;
                case "20":
                    mm = distributename[1];
                    break;
                case "30":
                    mm = distributename[0];
                    break;
                case "40":
                    mm = distributename[4];
                    break;
            }
            tv_details.setText("查询到匹配的经销商是：" + realname + "  (" + mm + ")");
            tv_details.setTextColor(getResources().getColor(R.color.violet));
        } else {
            // Outside VIP mode the spanned sentence is shown, rather than the plain matched-dealer
            // line.
            tv_details.setText(builder);
        }
    }
}
