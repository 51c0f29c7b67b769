/*
 * A coupon-gifting popup with the same layout as the plain exchange window. When the member-card
 * field reaches 8 characters, it calls the server's queryDist endpoint and fills in the member's
 * name from the reply. The count field is held to a maximum given by the quantity string. The
 * exchange button closes the keyboards, checks for empty fields and opens a NoticePop
 * confirmation. Only when the user confirms is the subclass's click called with the three trimmed
 * strings. The three EditTexts are fields rather than locals so that the asynchronous queryDist
 * callbacks can reach them.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.engine.ValladorApplication;
import com.vallador.engine.LoadCallBack;
import com.vallador.engine.OkHttpManager;
import com.vallador.model.ValladorMciroBean;
import com.vallador.model.WrapDistBean;
import com.vallador.net.ConnectionManager;
import com.vallador.ui.loadwindow.pop.NoticePop;
import com.vallador.utils.ClickFilter;
import com.vallador.utils.EditTextUtil;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.KeyBoardHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兑换优惠券
 */
public abstract class ExchangeDiscountCoupondWindow extends PromptWindow {

    /**
     * Assigned in the constructor and read by the queryDist callbacks, which write the fetched
     * name into et_member_name.
     */
    EditText et_member_id;
    EditText et_member_name;
    EditText et_member_count;

    /**
     * Builds a focusable, transparent popup. The later ADJUST_RESIZE call sets the soft-input mode
     * that stays in effect.
     */
    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width,
                height);
        popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setFocusable(true);

        ColorDrawable dw = new ColorDrawable(mContext.getResources()
                .getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * quantity is the maximum number of coupons that can be gifted, and it is parsed each time the
     * count changes. couponMoney is shown as the title text.
     */
    public ExchangeDiscountCoupondWindow(Context context, final String quantity /*最多送几张*/, String couponMoney) {
        super(context, R.layout.exchange_coupond_notify);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(couponMoney);

        final RelativeLayout rl_member_count = (RelativeLayout) findViewById(R.id.rl_member_count);
        final ImageView closeView = (ImageView) findViewById(R.id.iv_close);

        et_member_id = (EditText) findViewById(R.id.et_member_id);
        et_member_name = (EditText) findViewById(R.id.et_member_name);
        et_member_count = (EditText) findViewById(R.id.et_member_count);
        et_member_count.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The input filters from EditTextUtil are applied before the watcher sees any text, so the
        // watcher only handles the upper bound.
        et_member_count.setFilters(new InputFilter[]{EditTextUtil.getDigitFliter(),EditTextUtil.getCannotStartWithZeroFliter()});
        et_member_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The limit is checked after each edit. With quantity "3", typing "5" shows a toast
            // and the field becomes "3". The setText call fires this method again, but 3 is not
            // greater than 3, so the loop stops. An empty field returns early.
            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() == 0) return;

                try {
                    int input = Integer.parseInt(s.toString());
                    int max = Integer.parseInt(quantity);
                    if (input > max) {
                        Util.showToast(mContext, "最多送" + max + "张哦");
                        et_member_count.setText("" + max);
                        et_member_count.setSelection(et_member_count.getText().length());
                    }
                } catch (NumberFormatException e) {
                    // This branch also runs if quantity itself cannot be parsed as an int, because
                    // both parses share one try block.
                    Util.showToast(mContext, "输入的金额格式不对");
                    e.printStackTrace();
                }
            }
        });
        //会员卡号-输入监听
        et_member_id.setInputType(InputType.TYPE_CLASS_NUMBER);
        et_member_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The Double parse only validates the text. Bad input clears the field. When the text
            // is exactly 8 characters long, a name lookup starts. Each edit that brings the length
            // back to 8 sends another request.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                double  userId;
                try {
                    if (!StringHelper.isNull(s.toString())) {
                        userId = Double.valueOf(s.toString());
                    }
                    if(s.length() == 8){
                        queryDist(s.toString());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    et_member_id.setText("");
                    Util.showToast(mContext, "请输入正确的数字");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.tv_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickFilter rejects the click, the handler returns at once but still
                // records the analytics click.
                if (!ClickFilter.filter()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The keyboards are closed before the confirmation popup opens, so it is not
                // covered.
                KeyBoardHelper.closeKeybord(et_member_id, mContext);
                KeyBoardHelper.closeKeybord(et_member_name, mContext);
                KeyBoardHelper.closeKeybord(et_member_count, mContext);
                final String id = et_member_id.getText().toString().trim();
                final String name = et_member_name.getText().toString().trim();
                final String count = et_member_count.getText().toString().trim();

                // ID and name are checked together, and the count is checked separately so that it
                // gets its own prompt.
                if (StringHelper.isNull(id) || StringHelper.isNull(name)) {
                    Util.showToast(mContext, "输入信息不完整");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if(StringHelper.isNull(count)){
                    Util.showToast(mContext, "请输入赠送数量");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Builds the confirmation text from the raw values. For example, id 12345678, name
                // A and count 2 are all inserted as typed.
                String message = "是否确认向"+id + "("+ name+")" + "转赠" +count + "张优惠券";
                NoticePop   noticePop     = new NoticePop(mContext);
                noticePop.bindData("温馨提示",message)
                        .setConfirmColor(mContext.getResources().getColor(R.color.violet))
                        .setCancelText("取消")
                        .setmCancelInterface(new NoticePop.CancelInterface() {
                            @Override
                            public void cancel() {

                            }
                        })
                        .setConfirmText("确认")
                        .setmConfirmInterface(new NoticePop.ConfirmInterface() {
                            // click runs only on confirmation. Nothing here dismisses this window
                            // afterwards, so the subclass or caller must close it if needed.
                            @Override
                            public void confirm() {
                                click(id, name, count);

                            }
                        })
                        .showPopupWindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 查询用户信息，会员号录入满8位后会自动请求该接口将名称拿到
     */
    private void queryDist(String memberCardno) {

        Map<String, Object> postMap = new LinkedHashMap<>();
        postMap.put("userId",ValladorApplication.getMember(mContext).getId());
        postMap.put("memberCardno",memberCardno);
        OkHttpManager.getInstance().postRequest(
                ConnectionManager.getInstance().SERVER_HOST + "/dist/1.0.0/queryDist", new LoadCallBack<WrapDistBean>(mContext) {

                    @Override
                    protected void onSuccess(Call call, Response response, WrapDistBean wrapBean) {
                        if (200 == wrapBean.getStatus()) {
                            ValladorMciroBean valladorMciroBean = wrapBean.getContent();
                            et_member_name.setText(""+valladorMciroBean.getRealname());
                        } else {
                            Util.showToast(mContext, wrapBean.getMessage());
                        }
                    }

                    @Override
                    protected void onEror(Call call, int statuCode, final Exception e) {
                        if (e != null) {
                            et_member_id.post(new Runnable() {
                                @Override
                                public void run() {
                                    Util.showToast(mContext, e.getMessage());

                                }
                            });
                        }
                    }
                }, postMap, null);
    }




    /**
     * Called only from the confirm callback, with the validated, trimmed values.
     */
    public abstract void click(String memberId, String memberName, String memberCount);
}
