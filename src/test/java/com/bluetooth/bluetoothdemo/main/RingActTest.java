package com.bluetooth.bluetoothdemo.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import com.bluetooth.bluetoothdemo.MyApplication;
import com.bluetooth.bluetoothdemo.R;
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

/** My device: shows "未连接" without a linked ring, and "re-scan" goes back to the scan flow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RingActTest {

    @After
    public void tearDown() {
        BlueService.mBlueDataRepository = null;
    }

    @Test
    public void opensUnconnectedAndReScanReturnsToTheLaunchFlow() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BlueService.mBlueDataRepository = BlueDataRepository.newInstance(RuntimeEnvironment.getApplication());
        RingAct act = Robolectric.buildActivity(RingAct.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("我的设备", ((TextView) act.findViewById(R.id.tv_tittle)).getText().toString());
        assertEquals("未连接", ((WaveLoadingView) act.findViewById(R.id.male_waveLoadingViewA)).getCenterTitle());
        act.findViewById(R.id.bt_male_reScan).performClick();
        ShadowLooper.idleMainLooper(); // lets ButterKnife's click debounce re-enable clicks
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(BlueLaunchAct.class.getName(), next.getComponent().getClassName());
    }
}
