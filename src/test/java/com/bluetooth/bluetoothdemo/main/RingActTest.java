/*
 * Tests the "my device" screen, RingAct, both without a ring and with one linked through
 * BlueService's static repository. Each test builds its own repository from the application before
 * opening the screen. tearDown stops any scan or link and nulls the repository, so the next test
 * starts unlinked. The linked test drives a TestRing: it waits for the screen's delayed
 * subscription, answers the info query, and checks the displayed battery, version and address
 * before disconnecting.
 */
package com.bluetooth.bluetoothdemo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.MyApplication;
import com.bluetooth.bluetoothdemo.R;
import com.bluetooth.bluetoothdemo.TestRing;
import com.bluetooth.bluetoothdemo.data.SpDateSource;
import com.bluetooth.bluetoothdemo.main.act.RingAct;
import com.bluetooth.bluetoothdemo.scan.act.BlueLaunchAct;
import com.bluetooth.bluetoothdemo.service.BlueDataRepository;
import com.bluetooth.bluetoothdemo.service.BlueService;
import com.bluetooth.bluetoothdemo.view.wheel.WaveLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** My device: shows "未连接" without a linked ring, the linked ring's battery and version with one, and leads back to the scan flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RingActTest {

    @After
    public void tearDown() {
        // Runs before the null assignment. Both tests set the repository, so it is never null
        // here.
        BlueService.mBlueDataRepository.stopScan(); // drops any link, so later tests start unconnected
        BlueService.mBlueDataRepository = null;
    }

    @Test
    public void opensUnconnectedAndReScanReturnsToTheLaunchFlow() {
        // With the adapter off, no link can form, so the screen must show its unconnected state.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BlueService.mBlueDataRepository = BlueDataRepository.newInstance(RuntimeEnvironment.getApplication());
        RingAct act = Robolectric.buildActivity(RingAct.class).setup().get();
        // Idling two seconds covers the presenter's one-second delayed subscription, so the center
        // title has reached its final text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("我的设备", ((TextView) act.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("未连接", ((WaveLoadingView) act.findViewById(R.id.male_waveLoadingViewA)).getCenterTitle());
        act.findViewById(R.id.bt_male_reScan).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable clicks
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BlueLaunchAct.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void linkedRingShowsItsBatteryAndVersionAndDisconnectUnbindsIt() throws Exception {
        TestRing ring = TestRing.inRange();
        // The address must be saved before connectBlue, which links to the stored address.
        SpDateSource.getInstance().saveWareAddress("AA:BB:CC:DD:EE:01"); // bound in the scan flow
        BlueService.mBlueDataRepository = BlueDataRepository.newInstance(RuntimeEnvironment.getApplication());
        BlueService.mBlueDataRepository.connectBlue(); // as BlueService does when it starts
        ring.acceptConnection();
        RingAct act = Robolectric.buildActivity(RingAct.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the presenter subscribes after a second
        // The screen's first request to the ring starts with 0x02. The answer below uses the same
        // first byte.
        assertEquals(0x02, ring.lastCommand()[0]);
        // basic info: 87 % battery, firmware 0x010C
        ring.answer(0x02, 0x01, 0x02, 87, 0x00, 0x0C, 0x01, 0x00, 0x01, 0x00);
        assertEquals("87%", ((WaveLoadingView) act.findViewById(R.id.male_waveLoadingViewA)).getCenterTitle());
        assertEquals("268", ((TextView) act.findViewById(R.id.tv_male_my_ring_version)).getText().toString());
        // The address comes from SpDateSource, not from the ring's answer.
        assertEquals("AA:BB:CC:DD:EE:01", ((TextView) act.findViewById(R.id.tv_male_my_ring_mac)).getText().toString());

        act.findViewById(R.id.bt_male_disconnect).performClick();
        ShadowLooper.idleMainLooper();
        // Disconnecting clears the saved address and moves getConnect to 404. The screen then
        // returns to the scan flow and finishes.
        assertEquals("", SpDateSource.getInstance().getWareAddress());
        assertEquals(404, BlueService.mBlueDataRepository.getConnect());
        assertEquals(BlueLaunchAct.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }
}
