/*
 * Shows the first page of the flow, with actions to leave or to start looking for a device.
 * Starting requires Bluetooth to be on: if it is, the host switches to the scan page; if not, the
 * system enable prompt opens, and its result in onActivityResult either switches to the scan page
 * or shows a toast. Once its activity exists, on Android M and later, a missing coarse or fine
 * location permission brings up an explanation dialog whose accept button requests both. The
 * permission result is only reported through a toast.
 */
package com.bluetooth.bluetoothdemo.scan.frag;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LaunchFrag  extends Fragment {

    @BindView(R.id.bt_jumpMain)
    TextView btJumpMain;
    @BindView(R.id.bt_jumpConnect)
    TextView btJumpConnect;
    @BindView(R.id.tv_tittle)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bluetooth_launch_frag, container, false);
        ButterKnife.bind(this, view);
        tv_title.setText("暖帮手");
        tv_right.setText("");
        return view;
    }

    @OnClick({R.id.bt_jumpMain, R.id.bt_jumpConnect,R.id.back})
    public void onClick(View view) {
        // Both back and bt_jumpMain close the host activity; only bt_jumpConnect moves the flow
        // on.
        int id = view.getId();
        if (id == R.id.back) {
            ((BlueLaunchAct) getActivity()).finish();
        } else if (id == R.id.bt_jumpMain) {
            getActivity().finish();
        } else if (id == R.id.bt_jumpConnect) {
            // Bluetooth state is read through BlueService to decide whether the enable prompt is
            // needed.
            if (BlueService.isBluetoothEnabled()){

                ((BlueLaunchAct) getActivity()).setTabSelection(BlueLaunchAct.TAB_SCAN);
            }
            else {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // Request code 1 is checked in onActivityResult. The permission request also uses
                // 1, but its result arrives through onRequestPermissionsResult, so the two do not
                // mix.
                startActivityForResult(intent, 1);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the location explanation dialog; declining only records the tap and requests nothing.
     */
    private void showAlterDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("温馨提示");
        builder.setMessage("暖帮手需要获取地理位置权限用于发现附近的蓝牙设备");
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Runtime permission requests exist only from Android M on, so on older versions
                // accepting does nothing beyond tracking.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                    shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            }
        });
        builder.show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Below Android M, permissions are granted at install time, so no check is made and no
        // dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Either permission missing is enough to show the dialog, which then asks for both.
            if (ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
                showAlterDialog();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Bluetooth enable prompt uses code 1 here. Other codes are ignored, and results
        // other than OK or CANCELED do nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                ((BlueLaunchAct) getActivity()).setTabSelection(BlueLaunchAct.TAB_SCAN);
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(getActivity(), "未开启蓝牙并不能搜索暖帮手呦", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 is the location request from the dialog. Only grantResults[0] is checked, and it
        // belongs to coarse location because of the order in requestPermissions; for example,
        // coarse granted with fine denied still gives the success toast.
        if (requestCode == 1) {
            // 请求被中断时结果数组为空
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "权限申请成功可以连接暖帮手啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), "权限申请失败还不能连接暖帮手", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * This override and the remaining ones only forward lifecycle and visibility changes to the
     * analytics tracking helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
