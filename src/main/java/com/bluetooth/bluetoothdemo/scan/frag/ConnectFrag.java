/*
 * Shows the page reached after scanning completes. Its presenter is handed in through
 * setPresenter, subscribed while the fragment is resumed and unsubscribed when it is paused.
 * Restarting stops the repository's scan and returns to the scan page through the host activity.
 * Confirming shows a progress dialog, calls callEnd on the repository and asks the presenter to
 * bind. When the presenter reports completion, the dialog is dismissed and the host activity
 * closes.
 */
package com.bluetooth.bluetoothdemo.scan.frag;

import android.app.Fragment;
import android.app.ProgressDialog;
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
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.scan.contract.ConnectContract;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class ConnectFrag extends Fragment implements ConnectContract.View {
    /**
     * Must be set through setPresenter before onResume, because onResume and onPause use it
     * without a null check.
     */
    private ConnectContract.Presenter presenter;
    /**
     * Host activity, cast in onCreateView, so this page works only inside BlueLaunchAct.
     */
    private BlueLaunchAct blueLaunchAct;

    @BindView(R.id.find_logo)
    ImageView findLogo;
    @BindView(R.id.bt_restart_scan)
    TextView btRestartScan;
    @BindView(R.id.bt_scan_ok)
    Button btScanOk;
    @BindView(R.id.bg_connect)
    LinearLayout bgConnect;
    @BindView(R.id.tv_tittle)
    TextView tv_title;

    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Created on the first show and reused afterwards, so repeated confirms do not stack dialogs.
     */
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bluetooth_connect_frag, container, false);
        ButterKnife.bind(this, view);
        blueLaunchAct = (BlueLaunchAct) getActivity();
        tv_title.setText("暖帮手");
        tv_right.setText("");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.subscribe();
        FragmentTrackHelper.trackFragmentResume(this);
    }




    @Override
    public void complete() {
        showProgressDialog(false);
        // Finishing the activity closes all three pages at once and ends the flow.
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.unSubscribe();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void jumpScan() {
        // Switching hides this page; a scan page that already exists starts scanning again from
        // its onHiddenChanged, and a new one starts from its onResume.
        blueLaunchAct.setTabSelection(BlueLaunchAct.TAB_SCAN);
    }


    @Override
    public void setPresenter(ConnectContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.bt_restart_scan, R.id.bt_scan_ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_restart_scan) {
            // The scan is stopped before the page switch.
            BlueService.mBlueDataRepository.stopScan();
            jumpScan();
        } else if (id == R.id.bt_scan_ok) {
            showProgressDialog(true);
            // callEnd runs before Binding, and the dialog stays up until complete dismisses it.
            BlueService.mBlueDataRepository.callEnd();

            presenter.Binding();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * With true, the dialog is created once and shown; with false, it is dismissed only if it was
     * ever created.
     */
    public void showProgressDialog(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = ProgressDialog.show(getActivity(), getString(R.string.dialog_login_tittle),
                        getString(R.string.dialog_login_message));
                progressDialog.show();
            } else {
                progressDialog.show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * This override and the remaining ones only forward lifecycle and visibility changes to the
     * analytics tracking helper and add no page logic.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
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
