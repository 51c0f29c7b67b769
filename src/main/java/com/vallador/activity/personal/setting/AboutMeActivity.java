/*
 * Shows the about screen with a version line and a phone number, and lets the user call that
 * number or open a filing-information web page. callPhone shows an action sheet titled with the
 * number read from tv_phone. Choosing "拨打" strips the "-" separators and starts an ACTION_CALL
 * intent when CALL_PHONE is already granted. Otherwise a two-button dialog explains the need, and
 * one of its buttons calls requestPermission. onRequestPermissionsResult then rebuilds the same
 * dash-free number from tv_phone and places the call, so both paths depend on tv_phone still
 * holding the number.
 */
package com.vallador.activity.personal.setting;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.vallador.R;
import com.vallador.activity.WebViewActivity;
import com.vallador.base.NavigationActivity;
import com.vallador.engine.AppConstans;
import com.vallador.utils.DialogHelp;
import com.vallador.utils.StatusBarUtil;
import com.melvetix.ui.dialog.ActionSheetDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 爱善天使关于我们界面
 */
public class AboutMeActivity extends NavigationActivity {
    private TextView tv_phone;
    private TextView tv_version;

    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 0;

    @Override
    protected void initVariables() {
        StatusBarUtil.setActivityWhiteBar(this);
        StatusBarUtil.statusBarLightMode(this);
        setContentView(R.layout.activity_about_me);
        StatusBarUtil.setContentLayoutParamsOfTop(this);
    }

    @Override
    protected void initViews() {
        registerHeadComponent();
        setTitle("关于我们");
        changeCommonHeaderBlack();
        tv_phone = (TextView) findViewById(R.id.txt_phone_number);
        tv_version = (TextView) findViewById(R.id.txt_version);
        // The version text is the fixed prefix joined with
        // AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION.
        tv_version.setText("爱善天使" + "  版本号  "
                + AppConstans.SystemParams.VALLADOR_SYSTEM_VERSION);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * The View argument is not used. The number is read from tv_phone when the sheet is built and
     * is captured final for the sheet listener.
     */
    public void callPhone(View view) {

        final String number = tv_phone.getText().toString();

        ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(
                this).builder().setTitle(number).setCancelable(false)
                .setCanceledOnTouchOutside(false);
        mActionSheetDialog.addSheetItem("拨打", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Splitting on "-" and joining the parts removes every dash, e.g.
                        // "010-1234-5678" becomes "01012345678".
                        String[] arr = number.split("-");
                        String number2 = "";
                        StringBuilder sb = new StringBuilder();
                        for (String num : arr) {
                            sb.append(num);
                        }
                        number2 = sb.toString();
                        // The intent is built before the permission check but is only started in
                        // the granted branch.
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number2));
                        //android 6.0以上需动态申请电话权限
                        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            // Of the two listeners passed, the first only records the click; the
                            // second requests CALL_PHONE.
                            DialogHelp.showMsgTwoButtonTitle(mContext, "温馨提示",
                                    "爱善天使需申请电话权限以提供打电话功能",
                                    "同意", "取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            /**
                                             *申请电话权限
                                             */
                                            requestPermission();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                        }
                                    });
                            // Without the permission this path ends here, and the call is placed
                            // later in onRequestPermissionsResult.
                            return;
                        } else {
                            startActivity(intent);
                        }
                    }
                });
        mActionSheetDialog.show();
    }

    /**
     * 查看备案信息
     */
    public void openBeian(View view) {
        // Opens the in-app WebViewActivity, passing the page title and address as "title" and
        // "url" extras.
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "备案信息");
        intent.putExtra("url", "https://beian.miit.gov.cn/");
        startActivity(intent);
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // Exactly one permission was requested, so a granted result is a one-element
                // array; an empty array, as when the request is interrupted, goes to the else
                // branch.
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The number captured in callPhone is not kept, so it is derived again from
                    // tv_phone with the same dash removal.
                    String[] arr = tv_phone.getText().toString().split("-");
                    String number = "";
                    StringBuilder sb = new StringBuilder();
                    for (String num : arr) {
                        sb.append(num);
                    }
                    number = sb.toString();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    startActivity(intent);
                    return;
                } else {
                    // A denial is handed to the superclass; a grant returns without calling it.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void loadData() {
    }
}
