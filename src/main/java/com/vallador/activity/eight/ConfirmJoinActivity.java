/*
 * Shows the event ticket once attendance is saved. It reads a code and a seat number from the
 * launching Intent, shows the seat number, and colours two parts of a fixed notice red. The code
 * is encoded into a QR image on a background task and then placed in iv_qrcode. The views are
 * looked up in initViews, so the layout set in onCreate must already be in place. The header's
 * back button returns to ValladorActivity instead of the selection page.
 */
package com.vallador.activity.eight;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.vallador.R;
import com.vallador.activity.ValladorActivity;
import com.vallador.base.NavigationActivity;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 创业盛典门票确认
 */
public class ConfirmJoinActivity extends NavigationActivity {
    /**
     * 渲染Code
     */
    private String codeId;
    /**
     * 座位号
     */
    private String seatNumber;
    /**
     * 二维码控件
     */
    private ImageView iv_qrcode;
    /**
     * 座位号
     */
    private TextView tv_setNo;
    /**
     * 提示信息
     */
    private TextView tv_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不需要toast类容
        isShowToast = false;
        // 不允许右滑关闭
        setSwipeBackEnable(false);
        setContentView(R.layout.activity_confirm_join);
    }

    @Override
    protected void initViews() {
        // Both extras are put by SelectParticipateActivity.onNetworkAction from the VerifyInfo
        // returned by the save request.
        codeId = getIntent().getStringExtra("codeId");
        seatNumber = getIntent().getStringExtra("seatNumber");
        setTitle();
        changeCommonHeader();
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        tv_setNo = (TextView) findViewById(R.id.tv_setNo);
        // If StringHelper.isNull reports the seat number as missing, the label keeps whatever text
        // the layout gives it.
        if (!StringHelper.isNull(seatNumber)) {
            tv_setNo.setText("座位号：" + seatNumber);
        }
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        SpannableStringBuilder style=new SpannableStringBuilder("恭喜您！创业盛典门票已生成！此门票将作为您参会和享受现场超值福利的唯一凭证，请妥善保管，此凭证不转不换不予退款！");
        // Span ends are exclusive: 0 to 4 colours the first four characters, "恭喜您！".
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ED3535")), 0,4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The notice is 56 characters long, so 44 to 56 colours the final clause, from "此凭证" to
        // the closing "！". Recount both ranges if the text changes.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ED3535")), 44,56, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(style);
        createQrCode();
    }

    @Override
    protected void initEvents() {
    }

    @Override
    protected void loadData() {
    }

    /**
     * 生成二维码
     */
    private void createQrCode(){
        // Encoding runs in doInBackground, off the main thread. onPostExecute runs on the main
        // thread, so it can touch iv_qrcode.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // 180 is the side length of the square image in pixels.
                return QRCodeEncoder.syncEncodeQRCode(codeId, 180);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding produced nothing, so a failure toast is shown and
                // the image view is left as it was.
                if (bitmap != null) {
                    iv_qrcode.setImageBitmap(bitmap);
                } else {
                    Util.showToast(mContext, "二维码生成失败！");
                }
            }
        }.execute();
    }

    /**
     * 设置头部信息
     */
    private void setTitle() {
        // 绑定事件
        View.OnClickListener loginBackClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CLEAR_TOP returns to an existing ValladorActivity and drops the pages above it, so
                // going back cannot reopen the selection flow.
                Intent mVallador = new Intent(mContext, ValladorActivity.class);
                mVallador.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mVallador);
                // finish() also removes this page, so the user lands on ValladorActivity.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        View.OnClickListener loginSettingClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        };
        // Only the left slot gets a label, icon and listener. The right slot gets empty text, 0
        // and null.
        registerHeadComponent("参会信息选择", 0, "返回", R.drawable.ico_back, loginBackClick, "", 0, null);
    }
}
