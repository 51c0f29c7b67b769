/*
 * Starts a phone call or the dialer for one stored number. callPhone opens the dialer prefilled,
 * callPhone3 places the call directly, and callPhone2 first ensures the CALL_PHONE permission,
 * requesting it with code 101 and casting the context to BaseActivity for that. The host activity
 * must forward the matching result to onRequestPermissionsResult, which then places the call or
 * shows a failure toast.
 */
package com.vallador.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melvetix.activity.BaseActivity;
import com.melvetix.utils.Util;

public class CallPhone {

    private Context mContext;
    private String phoneNum;// 电话号码

    public CallPhone(Context context, String phone) {
        mContext = context;
        phoneNum = phone;
    }

    public void callPhone() {
        // ACTION_DIAL only shows the number in the dialer, so it needs no runtime permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }

    public void callPhone3() {
        // 用intent启动拨打电话
        Intent intent = new Intent();
        // ACTION_CALL dials immediately and fails with a SecurityException unless CALL_PHONE has
        // been granted, which is why callPhone2 checks first.
        intent.setAction(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }

    public void callPhone2() {
        // 1. 检查是否授权
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 没有授权，申请授权
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // 申请授权
                ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 101);
            } else {// 用intent启动拨打电话
                callPhone3();
            }
        } else {//小于23
            // Below API 23 a still-denied permission either opens the app's settings page after a
            // toast, when a rationale is due, or requests it again.
            if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale((BaseActivity) mContext, Manifest.permission.CALL_PHONE)) {
                    Util.showToast(mContext, "请授权");
                    // 跳转到应用详情页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // Opens the details page for the fixed package "com.vallador", not the context's
                    // own package.
                    Uri uri = Uri.fromParts("package", "com.vallador", null);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                } else {
                    ActivityCompat.requestPermissions((BaseActivity) mContext, new String[]{Manifest.permission.CALL_PHONE}, 101);
                }
            } else {
                // 权限已被授予，可以执行相关操作
                callPhone3();
            }
        }
    }


    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // An empty grantResults, which arrives when the request is interrupted, counts as
                // a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone3();
                } else {
                    Util.showToast(mContext, "授权失败");
                }
                break;
        }
    }

}
