/*
 * Robolectric tests for the launch screen of the scan flow, covering Bluetooth on or off,
 * rotation, pause and resume, and pairing with a ring. Before building the activity, each test
 * sets the shadowed default adapter's enabled state and puts a fresh repository in the static
 * BlueService.mBlueDataRepository. Every click is followed by idling the main looper so that
 * posted work runs before visibility is checked. Scan state is read from the static
 * MyBluetooth.mIsScanning flag, which survives from one test to the next. tearDown stops the scan
 * and clears the repository field for that reason.
 */
package com.bluetooth.bluetoothdemo.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.MyApplication;
import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.TestRing;
import com.bluetooth.bluetoothdemo.data.bluetooth.MyBluetooth;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Launch page of the scan → connect flow: "connect" scans when bluetooth is on, else asks to enable it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BlueLaunchActTest {

    @After
    public void tearDown() {
        // Every test assigns the repository, so this call has a target. Stopping here keeps one
        // test's scan from leaving the shared flag set for the next test.
        BlueService.mBlueDataRepository.stopScan();
        // The field is static, so clearing it makes each test install its own repository.
        BlueService.mBlueDataRepository = null;
    }

    /**
     * The order matters: adapter state, then repository, then the activity. setup() takes the
     * activity through create, start and resume, so the screen is live when the title is checked.
     */
    private BlueLaunchAct open(boolean bluetoothOn) {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetoothOn);
        // MainFemaleAct sets up the shared repository before it opens this screen.
        BlueService.mBlueDataRepository = BlueDataRepository.newInstance(RuntimeEnvironment.getApplication());
        BlueLaunchAct act = Robolectric.buildActivity(BlueLaunchAct.class).setup().get();
        assertEquals("暖帮手", ((TextView) act.findViewById(R.id.tv_tittle)).getText().toString());
        return act;
    }

    @Test
    public void connectWithBluetoothOnScansUntilStopped() {
        BlueLaunchAct act = open(true);
        act.findViewById(R.id.bt_jumpConnect).performClick();
        // Click handling that is posted to the main looper only runs when the looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(act.findViewById(R.id.bt_stopScan).isShown());
        assertFalse(act.findViewById(R.id.bt_jumpConnect).isShown());
        // The repository's connect state reads 201 once the scan has started from the click.
        assertEquals(201, BlueService.mBlueDataRepository.getConnect());
        act.findViewById(R.id.bt_stopScan).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(act.findViewById(R.id.bt_jumpConnect).isShown());
        // Stopping from the screen clears the static scanning flag as well as swapping the buttons
        // back.
        assertFalse(MyBluetooth.mIsScanning);
    }

    @Test
    public void theScanPageSurvivesTheScreenBeingRecreated() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BlueService.mBlueDataRepository = BlueDataRepository.newInstance(RuntimeEnvironment.getApplication());
        // The test keeps the controller rather than the activity because recreate() replaces the
        // instance, and get() afterwards returns the new one.
        ActivityController<BlueLaunchAct> screen = Robolectric.buildActivity(BlueLaunchAct.class).setup();
        screen.get().findViewById(R.id.bt_jumpConnect).performClick();
        ShadowLooper.idleMainLooper();
        screen.recreate(); // as after a rotation
        ShadowLooper.idleMainLooper();
        // The new instance still shows the stop button, so the scan page is restored rather than
        // reset to the launch page.
        assertTrue(screen.get().findViewById(R.id.bt_stopScan).isShown());
    }

    @Test
    public void theScanStopsWhileTheScreenIsAwayAndRestartsOnlyOnTheScanPage() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BlueService.mBlueDataRepository = BlueDataRepository.newInstance(RuntimeEnvironment.getApplication());
        ActivityController<BlueLaunchAct> screen = Robolectric.buildActivity(BlueLaunchAct.class).setup();
        screen.get().findViewById(R.id.bt_jumpConnect).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MyBluetooth.mIsScanning);
        screen.pause();
        // Pausing alone ends the scan, with no click.
        assertFalse(MyBluetooth.mIsScanning);
        screen.resume();
        assertTrue(MyBluetooth.mIsScanning);
        // Back on the launch page, leaving and coming back starts no scan behind it.
        screen.get().findViewById(R.id.bt_stopScan).performClick();
        ShadowLooper.idleMainLooper();
        // The controller's lifecycle methods return the controller, so pause and resume chain.
        screen.pause().resume();
        assertFalse(MyBluetooth.mIsScanning);
    }

    @Test
    public void connectWithBluetoothOffAsksToEnableIt() {
        BlueLaunchAct act = open(false);
        act.findViewById(R.id.bt_jumpConnect).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable clicks
        // The started intent is the request to enable Bluetooth instead of a scan. The launch
        // button stays visible because the screen never switched to the scan page.
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, next.getAction());
        assertTrue(act.findViewById(R.id.bt_jumpConnect).isShown());
    }

    @Test
    public void theFoundRingIsSetUpConfirmedAndBound() throws Exception {
        TestRing ring = TestRing.inRange();
        BlueLaunchAct act = open(true);
        act.findViewById(R.id.bt_jumpConnect).performClick();
        ShadowLooper.idleMainLooper();
        // From here on, the ring's replies drive the screen, with no further clicks until the
        // final one.
        ring.acceptConnection();
        // Linked: the app sets the ring's clock; on its answer it sends the step goal; on that answer the scan step completes.
        assertEquals(0x01, ring.lastCommand()[1]);
        ring.answer(0x03, 0x01, 0x00);
        assertArrayEquals(new byte[]{0x03, 0x03, 0x00, 0x00, 0x00, 0x00}, ring.lastCommand());
        // The scan-ok button appears only after this second answer, not after the first.
        ring.answer(0x03, 0x03, 0x00);
        assertTrue(act.findViewById(R.id.bt_scan_ok).isShown());
        // The wearer confirms on the ring: the app binds it and keeps its address.
        ring.answer(0x05, 0x02);
        // The address is read back from the preferences source, so binding persists it rather than
        // only keeping it in memory.
        assertEquals("AA:BB:CC:DD:EE:01", SpDateSource.getInstance().getWareAddress());
        act.findViewById(R.id.bt_scan_ok).performClick();
        ShadowLooper.idleMainLooper();
        // A tap on the scan-ok button closes the launch screen.
        assertTrue(act.isFinishing());
    }
}
