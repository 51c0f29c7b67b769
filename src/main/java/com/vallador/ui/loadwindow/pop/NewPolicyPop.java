/*
 * Shows a popup, built on the BasePopupWindow library, that asks the member either to sign an
 * updated agreement or to continue an unfinished shop-opening flow. onCreateContentView inflates
 * the layout, but the views are only looked up inside the creat/bind methods. One of those methods
 * must therefore run before changeSingPermisiion, or before showing the popup with text. The sign
 * variants choose their message and the left button's role from the member's level code and the
 * two sign flags, and they set isXQD. Every variant wires the right button to pass isXQD to the
 * listener and then dismiss. The left button either dismisses through onClick or opens the login
 * screen.
 */
package com.vallador.ui.loadwindow.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.engine.ValladorApplication;
import com.vallador.ui.loadwindow.custom.NewPolicyWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import razerdp.basepopup.BasePopupWindow;

public class NewPolicyPop extends BasePopupWindow implements View.OnClickListener {
    /**
     * Stored by the sign methods; only isMSignXQD has a getter.
     */
    boolean isMSignXQD, isMSignZMD;
    public interface MyClickListener {
        void btnGo(boolean isXqd);
    }
    /**
     * Its btnGo receives isXQD when the right button is tapped. If no listener is set, that tap
     * only dismisses the popup.
     */
    private NewPolicyWindow.MyClickListener myClickListener;

    public NewPolicyPop setMyClickListener(NewPolicyWindow.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    /**
     * A sign method sets one of these to true on its matching flag branch, and nothing here sets
     * them back to false. A later apply binding therefore reports whatever value an earlier sign
     * binding left in isXQD.
     */
    private boolean isXQD, isZMD;
    Context mContext;
    private ImageView iv_cancle;
    private TextView tv_msg, tv_title, tv_right, tv_left;

    public NewPolicyPop(Context context) {
        super(context);
        mContext = context;
    }

    public NewPolicyPop(Context context, int width, int height) {
        super(context, width, height);
        mContext = context;
    }

    /**
     * The Fragment constructors take the context from the fragment, which is null if the fragment
     * is not attached.
     */
    public NewPolicyPop(Fragment fragment) {
        super(fragment);
        mContext = fragment.getContext();
    }

    public NewPolicyPop(Fragment fragment, int width, int height) {
        super(fragment, width, height);
        mContext = fragment.getContext();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.new_policy_window);
    }

    /**
     * Left empty; view lookup and listeners happen in the creat/bind methods instead.
     */
    @Override
    public void onViewCreated(View contentView) {

    }


    public boolean isMSignXQD() {
        return isMSignXQD;
    }

    public NewPolicyPop creatSign(Context mcontext, String titleName, String infoType, boolean isMSignXQD, boolean isMSignZMD) {
        // Replaces the stored context; the logout listeners below start LoginActivity from this
        // field.
        mContext = mcontext;
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_msg = findViewById(R.id.tv_msg);
        this.isMSignXQD = isMSignXQD;
        this.isMSignZMD = isMSignZMD;

        String levelnum = ValladorApplication.getMember(mcontext).getLevelnum();// 当前等级编号
        ValladorApplication.getMember(mcontext).getRegisterLevel();
        SpannableString ss;
        // Level codes "20" and "25" get the generic signing text. Every other level gets the
        // agreement-updated text, which also names the shop type.
        if (levelnum.equals("20")
                || levelnum.equals("25")) {
            String info = "亲爱的" + titleName + "您好，为正常进行APP的使用与操作，保障双方权益，请您仔细阅读签订电子协议";
            ss = new SpannableString(info);
            // The span runs from 3 (the length of "亲爱的") to the length of the prefix plus the
            // name, so it colours exactly the name. For a two-character name that is indices 3 to
            // 5.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + titleName).length(), 1);
        } else {
            // shopType falls back to infoType unless the XQD flag replaces it with "小区店".
            String shopType = infoType;
            if (isMSignXQD) {
                shopType = "小区店";
            }
            String info = "亲爱的" + titleName + "您好，您签约的" + shopType + "协议已更新，为了保证您的相关权益，请您重新签订电子协议";
            ss = new SpannableString(info);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + titleName).length(), 1);
            // The second span covers the shop type. With a two-character name, "亲爱的" + name +
            // "您好，您签约的" is 12 characters long, so "小区店" is coloured from 12 to 15.
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), ("亲爱的" + titleName + "您好，您签约的").length(), ("亲爱的" + titleName + "您好，您签约的" + shopType).length(), 1);

            // The XQD flag turns the left button into a logout button that opens LoginActivity,
            // replacing the dismiss listener set above. The ZMD flag does the same and also
            // replaces the whole message with a welcome text that colours only the name. With
            // neither flag, the left button still dismisses through onClick.
            if (isMSignXQD) {

                tv_left.setText("退出登录");
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                isXQD = true;
            } else if (isMSignZMD) {
                info = "亲爱的" + titleName + "您好，欢迎您加入星禾，为了保证您的相关权益，请您签订专卖店电子协议";
                ss = new SpannableString(info);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + titleName).length(), 1);
                tv_left.setText("退出登录");
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                isZMD = true;
            }
        }
            tv_msg.setText(ss);
            // For the two special levels the left button is hidden whatever the flags say, and
            // only "20" changes the title.
            if (levelnum.equals("20") || levelnum.equals("25")) {
                tv_left.setVisibility(View.GONE);
                if (levelnum.equals("20")) {
                    tv_title.setText("欢迎回家");
                }
            }

            // Passes isXQD as it stands at tap time, then dismisses.
            tv_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myClickListener != null) {
                        myClickListener.btnGo(isXQD);
                    }
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        return this;
    }


    private String forceDoIt;
    public String getForceDoIt() {
        return forceDoIt;
    }

    public NewPolicyPop setForceDoIt(String forceDoIt) {
        this.forceDoIt = forceDoIt;
        return this;
    }

    /**
     * The message depends on the type code "7" or "2". With any other code temp stays empty, and
     * setSpan then throws IndexOutOfBoundsException because the span end is at least 3. The left
     * button dismisses through onClick.
     */
    public NewPolicyPop creatApply(Context mcontext, String memName, String mTempType) {
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        tv_msg = findViewById(R.id.tv_msg);

        String temp = "";
        if ("7".equals(mTempType)) {
            temp = "亲爱的" + memName + "您有小区店开店流程未完成";
        }
        if ("2".equals(mTempType)) {
            temp = "亲爱的" + memName + "您的专卖店开店流程未完成，请选择是否继续开店";
        }
        SpannableString ss = new SpannableString(temp);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + memName).length(), 1);
        tv_msg.setText(ss);

        tv_title.setText("温馨提示");
        tv_right.setText("继续开店");
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // isXQD here is whatever an earlier sign binding set, or false if there was
                    // none.
                    myClickListener.btnGo(isXQD);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return this;
    }

    /**
     * Same as creatApply, but it also forces the left button visible. This brings back the button
     * that a sign binding hid for level "20" or "25" when the same popup is reused.
     */
    public NewPolicyPop bindApplyView(Context mcontext, String memName, String mTempType) {
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        tv_msg = findViewById(R.id.tv_msg);

        tv_left.setVisibility(View.VISIBLE);

        String temp = "";
        if ("7".equals(mTempType)) {
            temp = "亲爱的" + memName + "您有小区店开店流程未完成";
        }
        if ("2".equals(mTempType)) {
            temp = "亲爱的" + memName + "您的专卖店开店流程未完成，请选择是否继续开店";
        }

        SpannableString ss = new SpannableString(temp);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + memName).length(), 1);
        tv_msg.setText(ss);

        tv_title.setText("温馨提示");
        tv_right.setText("继续开店");
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.btnGo(isXQD);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return this;
    }

    /**
     * Like creatSign, but the updated-agreement text has no shop type, so only the name is
     * coloured. It also does not replace mContext: the member lookup uses mcontext, while the
     * logout listeners use the context from the constructor or from an earlier creatSign.
     */
    public NewPolicyPop bindSignView(Context mcontext, String memName, String infoType, boolean isMSignXQD, boolean isMSignZMD) {
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        this.isMSignXQD = isMSignXQD;
        this.isMSignZMD = isMSignZMD;

        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);

        tv_msg = findViewById(R.id.tv_msg);
        String levelnum = ValladorApplication.getMember(mcontext).getLevelnum();// 当前等级编号
        ValladorApplication.getMember(mcontext).getRegisterLevel();
        SpannableString ss;
        if (levelnum.equals("20")
                || levelnum.equals("25")) {
            String info = "亲爱的" + memName + "您好，为正常进行APP的使用与操作，保障双方权益，请您仔细阅读签订电子协议";
            ss = new SpannableString(info);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + memName).length(), 1);
        } else {
            String info = "亲爱的" + memName + "您好，您签约的协议已更新，为了保证您的相关权益，请您重新签订电子协议";
            ss = new SpannableString(info);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + memName).length(), 1);

            if (isMSignXQD) {
                tv_left.setText("退出登录");
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                isXQD = true;
            } else if (isMSignZMD) {
                info = "亲爱的" + memName + "您好，欢迎您加入星禾，为了保证您的相关权益，请您签订专卖店电子协议";
                ss = new SpannableString(info);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + memName).length(), 1);
                tv_left.setText("退出登录");
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                isZMD = true;
            }
        }
        tv_msg.setText(ss);
        // The same rule as in creatSign: the special levels hide the left button even if a flag
        // branch just turned it into a logout button.
        if (levelnum.equals("20")
                || levelnum.equals("25")) {
            tv_left.setVisibility(View.GONE);
            if (levelnum.equals("20")) {
                tv_title.setText("欢迎回家");
            }
        }
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    myClickListener.btnGo(isXQD);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return this;
    }

    /**
     * Acts only for the left button, and only while that button's listener is still this object.
     * Other IDs are only tracked.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_left) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Needs a prior creat/bind call, because tv_left is null until one runs. The parameter shadows
     * the field, so the isXQD value sent by the right button does not change. true makes the left
     * button a logout button; false makes it "稍后处理", which dismisses the popup.
     */
    public void changeSingPermisiion(boolean isXQD){
        if(isXQD){
            tv_left.setText("退出登录");
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tv_left.setText("稍后处理");
            tv_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
