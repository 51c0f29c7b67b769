/*
 * Shows a prompt popup in one of two modes: asking the user to sign or re-sign an electronic
 * agreement, or telling them a shop-opening process is unfinished. The constructors build one mode
 * at creation, and bindSignView or bindApplyView rebuild the same views into either mode later.
 * Each mode picks its message from the member level held by ValladorApplication and from the
 * caller's arguments. It colours the user name, and in one case the shop name, with a span, then
 * wires the left and right buttons. The right button reports isXQD to the registered
 * MyClickListener and dismisses; the left button either dismisses or opens LoginActivity.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.LoginActivity;
import com.vallador.engine.ValladorApplication;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Implements OnClickListener so that onClick can serve as the default left-button handler, which
 * dismisses the window.
 */
public class NewPolicyWindow extends PromptWindow implements View.OnClickListener {

    private TextView tv_left;
    private ImageView iv_cancle;
    private TextView tv_right;
    private TextView tv_msg;
    private TextView tv_title;
    /**
     * Caller flags saying whether the 小区店 or the 专卖店 agreement must be signed; createWindow reads
     * them, and in the sign message the 小区店 flag wins when both are true.
     */
    boolean isMSignXQD, isMSignZMD;

    @Override
    public PopupWindow createWindow(int width, int height) {
        // The popup starts focusable; if either sign flag is already true when this runs, it is
        // made neither focusable nor outside-touchable, since the flags are read only at call
        // time.
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        if (isMSignXQD || isMSignZMD) {
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
        }
        setOutSideTouchFlag(false);
        return popupWindow;
    }

    /**
     * Read on each right-button click, so it may be set after construction; while null the right
     * button only dismisses.
     */
    private NewPolicyWindow.MyClickListener myClickListener;

    /**
     * Callback for the right button; isXQD is true only once a sign view has been built with the
     * 小区店 flag for a level other than 20 or 25.
     */
    public interface MyClickListener {
        void btnGo(boolean isXQD);
    }

    public NewPolicyWindow setMyClickListener(NewPolicyWindow.MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
        return this;
    }

    public boolean isMSignXQD() {
        return isMSignXQD;
    }

    public NewPolicyWindow(Context context, String userName, String shopName,
                           boolean isMSignXQD, boolean isMSignZMD) {
        super(context, R.layout.new_policy_window);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        this.isMSignXQD = isMSignXQD;
        this.isMSignZMD = isMSignZMD;
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_msg = findViewById(R.id.tv_msg);
        // A null level throws NullPointerException at the equals checks below; registerLevel is
        // fetched the same way.
        String levelnum = ValladorApplication.getMember(context).getLevelnum();
        String registerLevel = ValladorApplication.getMember(context).getRegisterLevel();
        SpannableString spannableString;
        // Levels 20 and 25 get a generic message naming only the user, whatever the flags and
        // shopName are.
        if (levelnum.equals("20") || levelnum.equals("25")) {
            String msg = "亲爱的" + userName + "您好，为正常进行APP的使用与操作，保障双方权益，请您仔细阅读签订电子协议";
            // The span starts at 3, the length of 亲爱的, and ends after the name: for userName 张三 it
            // covers indexes 3 to 5. A null userName is concatenated as the text null, so the
            // bounds still fit the string.
            spannableString = new SpannableString(msg);
            //设置“亲爱的XXX”的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + userName).length(), 1);
        } else {
            // A 小区店 sign overrides whatever shopName the caller passed.
            if (isMSignXQD) {
                shopName = "小区店";
            }
            String msg = "亲爱的" + userName + "您好，您签约的" + shopName + "协议已更新，为了保证您的相关权益，请您重新签订电子协议";
            // The second span starts after 亲爱的, the name and the seven characters of 您好，您签约的: with
            // name 张三 and shop 小区店 it runs from 12 to 15, colouring only the shop name.
            spannableString = new SpannableString(msg);
            //设置“亲爱的XXX”的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + userName).length(), 1);
            //设置 “您签约的XXXX”的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), ("亲爱的" + userName + "您好，您签约的").length(), ("亲爱的" + userName + "您好，您签约的" + shopName).length(), 1);

            // In the 小区店 case the left button becomes 退出登录 and opens LoginActivity without
            // dismissing the window; the 专卖店 branch runs only when the 小区店 flag is false.
            if (isMSignXQD) {
                tv_left.setText("退出登录");
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // isXQD is only ever set to true, here and in bindSignView, and never cleared, so
                // it stays true through later rebinds of the same window.
                isXQD = true;
            } else if (isMSignZMD) {

                // The 专卖店 case discards the message built above, including its shop-name span, and
                // shows a welcome text in which only the user name is coloured.
                String msg2 = "亲爱的" + userName + "您好，欢迎您加入示例商城，为了保证您的相关权益，请您签订专卖店电子协议";

                spannableString = new SpannableString(msg2);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + userName).length(), 1);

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

        // Set only after the branches above, so it shows whichever span text was built last.
        tv_msg.setText(spannableString);


        // Levels 20 and 25 lose the left button, leaving only the right one; level 20 also gets
        // its own title, while 25 keeps the current title.
        if (levelnum.equals("20") || levelnum.equals("25")) {
            tv_left.setVisibility(View.GONE);
            if (levelnum.equals("20")) {
                tv_title.setText("欢迎回家");
            }
        }
        // Right button: tells the listener, if any, whether the 小区店 branch ran, then dismisses.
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
        // Lets the content view take focus, also in touch mode, so it can receive key events.
        mContentView.setFocusable(true);
        mContentView.setFocusableInTouchMode(true);
    }


    /**
     * isXQD is what btnGo receives; isZMD is set when the 专卖店 branch runs.
     */
    private boolean isXQD, isZMD;

    public String getForceDoIt() {
        return forceDoIt;
    }

    /**
     * Caller-set value; this class only stores it and returns it through the getter.
     */
    private String forceDoIt;

    /**
     * Returns this so the call can be chained after construction.
     */
    public NewPolicyWindow setForceDoIt(String forceDoIt) {
        this.forceDoIt = forceDoIt;
        return this;
    }

    /**
     * Builds the unfinished-shop mode: type 7 names the 小区店 process and type 2 the 专卖店 one.
     */
    public NewPolicyWindow(Context context, String username, String type) {
        super(context, R.layout.new_policy_window);
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);

        tv_msg = findViewById(R.id.tv_msg);
        String s = "";
        if ("7".equals(type)) {
            s = "亲爱的" + username + "您有小区店开店流程未完成";
        } else if ("2".equals(type)) {
            s = "亲爱的" + username + "您的专卖店开店流程未完成，请选择是否继续开店";
        }
        // Any type other than 7 or 2 leaves s empty, and setSpan from index 3 on an empty string
        // throws IndexOutOfBoundsException, so type must be one of those two.
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + username).length(), 1);
        tv_msg.setText(spannableString);
        tv_title.setText("温馨提示");
        tv_right.setText("继续开店");
        // The left button keeps the layout's own text and dismisses through onClick.
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // On a window built by this constructor isXQD is still false, so btnGo
                    // receives false.
                    myClickListener.btnGo(isXQD);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mContentView.setFocusable(true);
        mContentView.setFocusableInTouchMode(true);
    }


    /**
     * Rebuilds an existing window into the unfinished-shop mode, with the same texts and type
     * rules as the second constructor.
     */
    public void bindApplyView(Context context, String username, String type) {
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        tv_left = findViewById(R.id.tv_left);
        tv_msg = findViewById(R.id.tv_msg);
        // Shows the left button again, because a sign view for level 20 or 25 hides it.
        tv_left.setVisibility(View.VISIBLE);
        String s = "";
        if ("7".equals(type)) {
            s = "亲爱的" + username + "您有小区店开店流程未完成";
        } else if ("2".equals(type)) {
            s = "亲爱的" + username + "您的专卖店开店流程未完成，请选择是否继续开店";
        }
        SpannableString spannableString = new SpannableString(s);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + username).length(), 1);
        tv_msg.setText(spannableString);
        tv_title.setText("温馨提示");
        tv_right.setText("继续开店");
        tv_left.setOnClickListener(this);
        // Returns false for every key, so it consumes nothing and each key event goes on to
        // default handling; it replaces any key listener set earlier.
        mContentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClickListener != null) {
                    // isXQD keeps whatever an earlier sign bind set, since this method does not
                    // reset it.
                    myClickListener.btnGo(isXQD);
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mContentView.setFocusable(true);
        mContentView.setFocusableInTouchMode(true);
    }

    /**
     * Rebuilds an existing window into sign mode with the same rules as the first constructor,
     * using context for the member lookup. Button listeners are replaced, but text, visibility and
     * title left by an earlier bind stay unless a branch below changes them.
     */
    public void bindSignView(Context context, String userName, String shopName,
                             boolean isMSignXQD, boolean isMSignZMD) {
        tv_title = findViewById(R.id.tv_title);
        tv_right = findViewById(R.id.tv_right);
        // These also feed createWindow, but only if it runs after this call.
        this.isMSignXQD = isMSignXQD;
        this.isMSignZMD = isMSignZMD;
        tv_left = findViewById(R.id.tv_left);
        tv_left.setOnClickListener(this);
        tv_msg = findViewById(R.id.tv_msg);
        String levelnum = ValladorApplication.getMember(context).getLevelnum();
        String registerLevel = ValladorApplication.getMember(context).getRegisterLevel();
        SpannableString spannableString;
        // Same level rule as in the first constructor: 20 and 25 get the generic message.
        if (levelnum.equals("20") || levelnum.equals("25")) {
            String msg = "亲爱的" + userName + "您好，为正常进行APP的使用与操作，保障双方权益，请您仔细阅读签订电子协议";
            spannableString = new SpannableString(msg);
            //设置“亲爱的XXX”的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + userName).length(), 1);
        } else {
            if (isMSignXQD) {
                shopName = "小区店";
            }
            String msg = "亲爱的" + userName + "您好，您签约的" + shopName + "协议已更新，为了保证您的相关权益，请您重新签订电子协议";
            spannableString = new SpannableString(msg);
            //设置“亲爱的XXX”的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + userName).length(), 1);
            //设置 “您签约的XXXX”的颜色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), ("亲爱的" + userName + "您好，您签约的").length(), ("亲爱的" + userName + "您好，您签约的" + shopName).length(), 1);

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

                // Same 专卖店 replacement as in the constructor: only the name is coloured.
                String msg2 = "亲爱的" + userName + "您好，欢迎您加入示例商城，为了保证您的相关权益，请您签订专卖店电子协议";

                spannableString = new SpannableString(msg2);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), 3, ("亲爱的" + userName).length(), 1);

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

        tv_msg.setText(spannableString);


        // Hides the left button for levels 20 and 25; for other levels its visibility stays as it
        // was.
        if (levelnum.equals("20") || levelnum.equals("25")) {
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
        mContentView.setFocusable(true);
        mContentView.setFocusableInTouchMode(true);

    }

    /**
     * Handles the left button in its default role by dismissing; any other view passed in is only
     * tracked.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_left) {
            dismiss();
        }

        // Records the click with the Sensors Analytics auto-tracker, as every click handler in
        // this class does.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Switches the left button between two roles: true shows 退出登录 and opens LoginActivity, false
     * shows 稍后处理 and dismisses. Both constructors assign tv_left, so this can be called any time
     * after construction.
     */
    public void changeSingPermisiion(boolean p) {
        if (p) {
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
                    NewPolicyWindow.this.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
