/*
 * Starts a location client when the activity is created and hands each fix to the subclass's
 * getLocationResult. The listener posts every non-null BDLocation to mHandler as an
 * MSG_LOCATION_FINISH message, and the handler unwraps it. The client starts at once when both
 * location permissions are held; otherwise it starts after the permission dialog returns request
 * code 1. onDestroy clears pending messages, then stops and drops the client.
 */
package com.vallador.base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

public abstract class LocationBaseActivity extends NavigationActivity {

    protected final int MSG_LOCATION_FINISH = 2;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;

    /**
     * 将定位结果转交给 getLocationResult
     */
    Handler mHandler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            if (msg.what == MSG_LOCATION_FINISH) {
                BDLocation result = (BDLocation) msg.obj;
                getLocationResult(result);
            }
        }
    };

    public abstract void getLocationResult(BDLocation result);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initLocation();
    }

    private void initLocation() {
        // 定位初始化
        if (mLocClient == null) {
            mLocClient = new LocationClient(getApplicationContext());
        }
        // onDestroy unregisters this same listener instance before stopping the client.
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps

        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocClient.setLocOption(option);

        //需要动态获取权限

        int coarseLocationPermission = ContextCompat.checkSelfPermission(LocationBaseActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermission = ContextCompat.checkSelfPermission(LocationBaseActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        //如果有权限，返回0，有权限直接开始定位
        if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED && fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            mLocClient.start();//开始定位
        } else {//否则请求权限
            ActivityCompat.requestPermissions(LocationBaseActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {//定位权限的请求码为1
            // Any other request code, or an empty result array from a cancelled dialog, leaves the
            // client stopped.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mLocClient.start();//开始定位
            }
        }
    }

    /**
     * Restarts updates on demand. mLocClient is null after onDestroy, so this must not be called
     * then.
     */
    protected void getLocation() {
        mLocClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued fixes keeps getLocationResult from running after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
            mLocClient = null;
            mLocClient = null;
        }
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            if (location == null)
                return;
            Message msg = mHandler.obtainMessage();
            msg.obj = location;
            msg.what = MSG_LOCATION_FINISH;
            mHandler.sendMessage(msg);
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }
}
