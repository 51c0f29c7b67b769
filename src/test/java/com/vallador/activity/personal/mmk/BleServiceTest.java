/*
 * Exercises BleService directly through Robolectric.setupService, with no device ever connected.
 * One test checks address validation, the static deviceAddress that connectBle leaves behind, and
 * that writeValue refuses while isConnected is false. The other feeds raw bytes to onDataReceived
 * and listens on LocalBroadcastManager for ACTION_NOTIFY_LOW. That covers joining a frame across
 * calls and the level carried under NOTIFY_KEY_LOW.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallador.service.BleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The treatment device's bluetooth service (Robolectric's bluetooth shadows stand in for the
 * radio): connecting by address, refusing writes while the link is down, and turning a battery
 * frame from the device into the broadcast the device home screen reads.
 */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {

    @Test
    public void connectsByAddressAndWritesOnlyWhenConnected() {
        BleService service = Robolectric.setupService(BleService.class);

        // A malformed address returns false; a well-formed one returns true and is kept in the
        // static field, which stays set for later tests.
        assertFalse(service.connectBle("not an address"));
        assertTrue(service.connectBle("00:11:22:33:44:55"));
        assertEquals("00:11:22:33:44:55", BleService.deviceAddress);
        // Accepting an address does not bring the link up, so writing Command.XLHCommand returns
        // false.
        assertFalse(BleService.isConnected());
        assertFalse(service.writeValue(Command.XLHCommand));
    }

    @Test
    public void batteryFrameIsBroadcastAsLowLevel() {
        BleService service = Robolectric.setupService(BleService.class);
        final List<Integer> levels = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // -1 is the default when the extra is missing, so a broadcast without a level
                // would show up as -1.
                levels.add(intent.getIntExtra(BleService.NOTIFY_KEY_LOW, -1));
            }
        }, new IntentFilter(BleService.ACTION_NOTIFY_LOW));

        // 0x02 'G' '3' 0x03, split over two packets: one frame, battery level 3.
        service.onDataReceived(new byte[]{0x02, 0x47});
        // The second packet completes the frame; getting one broadcast rather than none shows that
        // the halves were joined.
        service.onDataReceived(new byte[]{0x33, 0x03});
        // LocalBroadcastManager delivers through a main-thread handler, so the looper is idled
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, levels.size());
        assertEquals(3, (int) levels.get(0));
    }
}
