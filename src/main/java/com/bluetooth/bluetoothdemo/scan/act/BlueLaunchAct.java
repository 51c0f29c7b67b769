/*
 * Hosts three pages (launch, scan, connect) in one container and shows one at a time by hiding the
 * others instead of removing them, so a page keeps its state once it has been added. The pages
 * move the flow along by calling setTabSelection on this activity. Each new scan or connect page
 * gets a presenter built right after it. Pages that the fragment manager restores after recreation
 * get fresh presenters in onCreate. The selected index is kept in position and saved, so the same
 * page comes back after recreation.
 */
package com.bluetooth.bluetoothdemo.scan.act;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.base.BaseBluetoothAct;
import com.bluetooth.bluetoothdemo.scan.frag.ConnectFrag;
import com.bluetooth.bluetoothdemo.scan.frag.LaunchFrag;
import com.bluetooth.bluetoothdemo.scan.frag.ScanFrag;
import com.bluetooth.bluetoothdemo.scan.presenter.ConnectPresent;
import com.bluetooth.bluetoothdemo.scan.presenter.ScanPresent;

public class BlueLaunchAct extends BaseBluetoothAct {

    @BindView(R.id.fl_empty)
    FrameLayout flUser;

    /**
     * Platform fragment manager; it is also the one that restores the tagged pages after
     * recreation.
     */
    private FragmentManager fragmentManager;
    private LaunchFrag launchFrag;
    private ScanFrag scanFrag;
    private ConnectFrag connectFrag;

    /**
     * These tags let onCreate find restored pages, so each must stay distinct and must match the
     * tag used when its page is added.
     */
    private static final String TAG_LAUNCH_FRAG = "launchFrag";
    private static final String TAG_SCAN_FRAG = "scanFrag";
    private static final String TAG_CONNECT_FRAG = "connectFrag";

    /**
     * Indexes accepted by setTabSelection; any other value hides every page and shows none.
     */
    public static final int TAB_LAUNCH = 0;
    public static final int TAB_SCAN = 1;
    public static final int TAB_CONNECT = 2;

    /**
     * Index of the last selected page; it is saved under the key "position" and read back on
     * restore.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_act);
        ButterKnife.bind(this);

        fragmentManager = getFragmentManager();

        // Pages restored by the manager are reused and given new presenters.
        if (savedInstanceState != null) {
            launchFrag = (LaunchFrag) fragmentManager.findFragmentByTag(TAG_LAUNCH_FRAG);
            scanFrag = (ScanFrag) fragmentManager.findFragmentByTag(TAG_SCAN_FRAG);
            if (scanFrag != null) {
                new ScanPresent(scanFrag);
            }
            connectFrag = (ConnectFrag) fragmentManager.findFragmentByTag(TAG_CONNECT_FRAG);
            if (connectFrag != null) {
                new ConnectPresent(connectFrag);
            }
        }

        // Always starts on the launch page; after recreation, onRestoreInstanceState runs later
        // and switches to the saved page.
        setTabSelection(TAB_LAUNCH);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The platform calls this only when there is saved state, so the bundle is non-null here;
        // a missing key reads as 0, which is the launch page.
        position = savedInstanceState.getInt("position");
        setTabSelection(position);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", position);
    }


    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示启动页，1表示扫描页，2表示连接页。
     */
    public void setTabSelection(int index) {
        // 每次选中之前先隐藏掉已添加的页面
        position = index;
        // Everything happens in one transaction: every page already created is hidden, then the
        // chosen page is either added (first time) or shown. Example: a first call with TAB_SCAN
        // while only the launch page exists hides the launch page, builds a scan page and its
        // presenter, and adds the page tagged scanFrag. A later call with TAB_SCAN only hides all
        // pages and shows the scan page again.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case TAB_LAUNCH:
                if (launchFrag == null) {
                    launchFrag = new LaunchFrag();
                    transaction.add(R.id.fl_empty, launchFrag, TAG_LAUNCH_FRAG);
                } else {
                    transaction.show(launchFrag);
                }
                break;

            case TAB_SCAN:
                if (scanFrag == null) {
                    scanFrag = new ScanFrag();
                    new ScanPresent(scanFrag);
                    transaction.add(R.id.fl_empty, scanFrag, TAG_SCAN_FRAG);
                } else {
                    transaction.show(scanFrag);
                }

                break;
            case TAB_CONNECT:
                if (connectFrag == null) {

                    connectFrag = new ConnectFrag();
                    new ConnectPresent(connectFrag);
                    transaction.add(R.id.fl_empty, connectFrag, TAG_CONNECT_FRAG);
                } else {

                    transaction.show(connectFrag);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state has
        // been saved, as when called from onRestoreInstanceState, at the cost that such a change
        // may be missing from that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pages never created are still null and are skipped.
     */
    private void hideFragments(FragmentTransaction transaction) {

        if (launchFrag != null) {
            transaction.hide(launchFrag);

        }
        if (scanFrag != null) {
            transaction.hide(scanFrag);

        }
        if (connectFrag != null) {
            transaction.hide(connectFrag);

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


}
