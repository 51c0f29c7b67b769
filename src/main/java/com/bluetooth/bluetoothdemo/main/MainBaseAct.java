/*
 * Base activity for the tabbed main screens. It owns a MainPresenter, subscribes it in onResume
 * and unsubscribes it in onPause, and acts as that presenter's view. As the view, it shows toasts
 * for Bluetooth connect and disconnect and dialogs for an update warning and low battery. Each
 * resume also reads the installed versionCode and passes it to the presenter. The selected tab
 * index is saved under "position" and replayed through setTabSelection, which is empty here and
 * meant for subclasses to override.
 */
package com.bluetooth.bluetoothdemo.main;

import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.main.contract.MainContract;
import com.bluetooth.bluetoothdemo.main.presenter.MainPresenter;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

public class MainBaseAct extends AppCompatActivity implements MainContract.View {
    public static final int TAB_HEALTHY = 0;
    public static final int TAB_FIRE = 1;
    public static final int TAB_MY = 2;
    public static final int TAB_HER = 3;
    public static final int TAB_QR = 4;
    /**
     * Set in onCreate to the most recently created instance. Nothing in this class clears it.
     */
    public static MainBaseAct INSTANCE;
    /**
     * Index of the selected tab, one of the TAB_ constants. It survives recreation through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    protected int position;
    protected FragmentManager fragmentManager;
    /**
     * True during the two-second window after the first back press in exitBy2Click.
     */
    private boolean isExit;
    private Subscription subscription;
    private MainPresenter mMainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here so subclasses can run fragment transactions, including the one
        // triggered from onRestoreInstanceState.
        fragmentManager = getFragmentManager();
        INSTANCE = this;
        // The presenter must exist before onResume, which subscribes it.
        mMainPresenter = new MainPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unSubscribe in onPause, so each visible period has exactly one subscribe and
        // one unsubscribe.
        mMainPresenter.subscribe();
        checkVersion();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMainPresenter.unSubscribe();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The framework only calls this method with a non-null saved bundle. The tab is reselected
        // before the superclass restores view state.
        position = savedInstanceState.getInt("position");
        setTabSelection(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }

    protected void setTabSelection(int index) {
    }

    /**
     * The first call shows a toast and sets isExit. A second call within 2000 ms finishes the
     * activity and ends the process. The Timer clears the flag on its own background thread.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, R.string.toast_exit, Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void showConnect() {
        Toast.makeText(this, "蓝牙已连接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDisconnect() {
        Toast.makeText(this, "蓝牙已断开", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showUpDataDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.warning_update)
                .setTitle(R.string.tittle_tips)
                .setPositiveButton(R.string.OK, null)
                .show();
    }

    private void checkVersion() {
        // Stays 0 if the package lookup fails, and that 0 is still passed to the presenter.
        int version = 0;
        try {
            version = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        mMainPresenter.checkVersion(version);
    }

    @Override
    public void showLowEnergy() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.lowBattery)
                .setNegativeButton(R.string.OK, null)
                .show();
    }
}
