/*
 * Notice popup for a lucky bag that shows the given name, enlarged, ahead of a fixed delivery
 * note. Its action button opens MyLuckBagsActivity. When islock is true, the button is relabelled
 * and disabled. A close icon and outside taps dismiss the popup, which slides in with
 * commodityWindowAnim.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.vallador.activity.personal.wallet.MyLuckBagsActivity;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 福袋提示弹窗
 */

public class LuckBagsWindow extends PromptWindow {
    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow window = new PopupWindow(mContentView, width,height);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        window.setBackgroundDrawable(dw);
        setOutSideTouchFlag(true);
        window.setAnimationStyle(R.style.commodityWindowAnim);
        return window;
    }

    public LuckBagsWindow(Context context, String name, boolean islock) {
        super(context, R.layout.window_luck_bags);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvGotoSee = (TextView) findViewById(R.id.tv_goto_see);

        //不完整的用户
        if (islock){
            tvGotoSee.setText("提醒客户尽快去完善资料");
            // A disabled view does not deliver clicks, so the navigation listener set below fires
            // only when islock is false.
            tvGotoSee.setEnabled(false);
            tvGotoSee.setBackgroundResource(R.drawable.btn_go_to_see_luckbag);
            }
        SpannableString ss3 = new SpannableString(name+"(福袋两小时之内会发送到您的账户)");
        // The span covers just the name at the start. For a name of length 3, it scales characters
        // 0 to 2 by 1.2. A null name would turn into the text "null" in the concatenation above
        // but throw here on length().
        ss3.setSpan(new RelativeSizeSpan(1.2f), 0, name.length(), 1);
        tvTitle.setText(ss3);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick (view) ;

            }
        });

        findViewById(R.id.tv_goto_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started before dismiss, with the popup's context as the
                // launcher.
                mContext.startActivity(new Intent(mContext, MyLuckBagsActivity.class));
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick (view) ;

            }
        });
    }



}
