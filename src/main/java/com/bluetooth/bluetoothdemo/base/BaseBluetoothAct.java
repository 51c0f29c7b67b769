/*
 * Base activity that acts as the view for the scan, connect and fire presenters. onCreate creates
 * the three presenters, onResume subscribes them, and onPause unsubscribes them. connect toggles
 * between closing the link and starting a scan, first asking the user to enable Bluetooth if it is
 * off. openFire toggles heating, and the fire presenter's callbacks keep the isFire flag current.
 * showWarn asks for confirmation before realStartFire runs with the same values.
 */
package com.bluetooth.bluetoothdemo.base;

import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.ui.contract.ConnectContract;
import com.bluetooth.bluetoothdemo.ui.contract.FireContract;
import com.bluetooth.bluetoothdemo.ui.contract.ScanContract;
import com.bluetooth.bluetoothdemo.ui.presenter.ConnectPresent;
import com.bluetooth.bluetoothdemo.ui.presenter.FirePresenter;
import com.bluetooth.bluetoothdemo.ui.presenter.ScanPresent;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class BaseBluetoothAct extends BaseAct implements
        ScanContract.View, ConnectContract.View, FireContract.View {
    private ScanContract.Presenter mScanPresenter;
    private FireContract.Presenter mFirePresenter;
    private ConnectContract.Presenter mConnectPresenter;
    /**
     * Changed only by showFireStart and showFireEnd, so openFire follows the presenter's reported
     * state, not its own last request.
     */
    private boolean isFire = false;
    /**
     * Set true on scanComplete, not connectComplete, and cleared only when connect closes the
     * link.
     */
    private boolean isConnect;
    /**
     * The duration and temperature passed to both startFire and realStartFire. They are fixed at 5
     * and 41 in this class.
     */
    private int time = 5;
    private int temp = 41;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScanPresenter = new ScanPresent(this);
        mFirePresenter = new FirePresenter(this);
        mConnectPresenter = new ConnectPresent(this);
    }

    private void config() {

    }

    public void connect() {
        if (isConnect) {
            BlueService.mBlueDataRepository.closeBlue();
            isConnect = false;
        } else {
            if (BlueService.isBluetoothEnabled()) {
                mScanPresenter.startScan();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 must match the check in onActivityResult, which restarts the scan
                // once Bluetooth is on.
                startActivityForResult(enableBtIntent, 1);
            }
        }
    }

    public void openFire() {
        if (isFire) {
            mFirePresenter.stopFire();
        } else {
            config();
            mFirePresenter.startFire(time, temp);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Unsubscribing here and subscribing again in onResume keeps presenter callbacks to the
        // time the activity is in the foreground.
        mScanPresenter.unSubscribe();
        mConnectPresenter.unSubscribe();
        mFirePresenter.unSubscribe();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mScanPresenter.subscribe();
        mConnectPresenter.subscribe();
        mFirePresenter.subscribe();
    }

    @Override
    public void jumpScan() {
    }

    @Override
    public void cancelScan() {
        BlueService.mBlueDataRepository.stopScan();
    }

    @Override
    public void showFireStart() {
        isFire = true;
    }

    @Override
    public void showFireEnd() {
        isFire = false;
    }

    @Override
    public void showWarn() {
        // Shown when the requested temperature triggers a warning. Confirming calls realStartFire
        // with the same time and temp, and cancelling starts nothing.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage(R.string.tips_highTemp);
        dialog.setTitle(R.string.tittle_tips);
        dialog.setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        mFirePresenter.realStartFire(time, temp);
                        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
                    }
                });
        dialog.setNegativeButton("取消", null);
        dialog.create().show();
    }

    @Override
    public void error() {
    }

    @Override
    public void showError() {
        Toast.makeText(this, "时间不可以设置为零呦", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refresh(int temp, int humidity) {
    }

    @Override
    public void scanComplete() {
        isConnect = true;
    }

    @Override
    public void connectComplete() {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth request from connect is handled, and other request codes are
        // ignored.
        if (requestCode == 1) {
            //如果 resultCode = -1  表示蓝牙打开成功
            if (resultCode == RESULT_OK) {
                mScanPresenter.startScan();
            }
            //如果 resultCode = 0  返回RESULT_CANCELED 表示用户不允许打开蓝牙
            if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "未开启蓝牙并不能搜索暖帮手呦", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
