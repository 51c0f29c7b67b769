/*
 * Shows the scanning page while the presenter looks for a device. Scanning and the presenter
 * subscription follow whether the page is both resumed and shown: onResume and
 * onHiddenChanged(false) start them, and onPause and onHiddenChanged(true) stop them. The
 * presenter reports back through cancelScan, complete and error, each of which picks the next page
 * on the host activity. complete leads to the connect page, and the other two lead to the launch
 * page.
 */
package com.bluetooth.bluetoothdemo.scan.frag;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.data.bluetooth.MyBluetooth;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.scan.contract.ScanContract;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.utils.DebugLog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public class ScanFrag extends Fragment implements ScanContract.View {

    @BindView(R.id.scan_iv_logo)
    ImageView scanIvLogo;
    @BindView(R.id.bg_scan)
    LinearLayout bgScan;
    @BindView(R.id.bt_stop_scan)
    Button btStopScan;
    @BindView(R.id.tv_tittle)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Handed in through setPresenter right after construction; the lifecycle methods use it
     * without a null check.
     */
    private ScanContract.Presenter mScanPresenter;
    private BlueLaunchAct blueLaunchAct;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bluetooth_scan_frag, container,false);
        ButterKnife.bind(this,view);
        blueLaunchAct = (BlueLaunchAct)getActivity();
        tv_title.setText("暖帮手");
        tv_right.setText("");
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Scanning starts on every resume while the page is shown, before subscribing.
        if (!isHidden()) {
            // A page just added by setTabSelection is not hidden, so its first scan starts here; a
            // hidden page only subscribes.
            mScanPresenter.startScan();
        }
        mScanPresenter.subscribe();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // setTabSelection hides pages instead of removing them, so page switches do not fire
        // onResume or onPause. This callback does the start and stop for those switches.
        if (!hidden){
            mScanPresenter.startScan();
            mScanPresenter.subscribe();
        }else {
            // Hiding stops the scan (not the connection) and unsubscribes.
            MyBluetooth.getInstance(getActivity()).stopScan();
            mScanPresenter.unSubscribe();
        }
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shown page's scan stops while paused; onResume starts it again.
        if (!isHidden()) {
            // The scan is stopped through the MyBluetooth instance here, while cancelScan stops it
            // through the service's repository.
            MyBluetooth.getInstance(getActivity()).stopScan();
        }
        // Unsubscribing happens even for a hidden page, matching onResume, which subscribes either
        // way.
        mScanPresenter.unSubscribe();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void cancelScan() {
        // The scan is stopped before leaving; hiding this page then fires onHiddenChanged, which
        // stops the scan once more and unsubscribes.
        BlueService.mBlueDataRepository.stopScan();
        blueLaunchAct.setTabSelection(BlueLaunchAct.TAB_LAUNCH);
    }

    @Override
    public void complete() {
        DebugLog.d("完成连接");
        // Moving on hides this page, so onHiddenChanged stops the scan and unsubscribes.
        blueLaunchAct.setTabSelection(BlueLaunchAct.TAB_CONNECT);
    }

    @Override
    public void error() {
        // Takes the same route back to the launch page as cancelScan, but without the repository
        // stop call.
        blueLaunchAct.setTabSelection(BlueLaunchAct.TAB_LAUNCH);
    }

    @Override
    public void setPresenter(ScanContract.Presenter presenter) {
        this.mScanPresenter = presenter;
    }

    @OnClick(R.id.bt_stop_scan)
    public void onClick() {
        cancelScan();


    }

    /**
     * These last overrides only forward view creation and visibility hints to the analytics
     * tracking helper.
     */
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
