package com.vallador.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.vallador.activity.personal.mmk.Command;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The trainer's link, with Robolectric's Bluetooth shadows standing in for the device. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    private static final String MAC = "00:11:22:33:AA:BB";
    private static final String NOTIFY_LOW = "com.yscoco.ysframework.ble.BleService.ACTION_NOTIFY_LOW";

    private final List<Intent> heard = new ArrayList<>();
    private BleService service;
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic serial;

    @Before
    public void connect() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BleService.ACTION_STATE_CONNECTED);
        filter.addAction(BleService.ACTION_STATE_DISCONNECTED);
        filter.addAction(BleService.ACTION_STATE_ABNORMALITY_CONNECT);
        filter.addAction(NOTIFY_LOW);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, filter);

        service = Robolectric.setupService(BleService.class);
        assertTrue(service.connectBle(MAC));
        gatt = shadowOf(BleService.device).getBluetoothGatts().get(0);
        ShadowBluetoothGatt device = shadowOf(gatt);
        // The trainer's serial service: one characteristic takes the commands and notifies answers.
        BluetoothGattService uart = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        serial = new BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        serial.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(serial);
        device.addDiscoverableService(uart);
        device.allowCharacteristicNotification(serial);
        device.notifyConnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> actions() {
        List<String> out = new ArrayList<>();
        for (Intent i : heard) {
            out.add(i.getAction());
        }
        return out;
    }

    @Test
    public void connectedLinkWritesCommandsAndBroadcastsTheDevicesFrames() {
        assertTrue(BleService.isConnected());
        assertEquals(List.of(BleService.ACTION_STATE_CONNECTED), actions());

        assertTrue(service.writeValue(Command.XLHCommand));
        assertArrayEquals(Command.XLHCommand, shadowOf(gatt).getLatestWrittenBytes());

        // The battery frame 02 47 32 03 reports level 2.
        serial.setValue(new byte[]{0x02, 0x47, 0x32, 0x03});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, serial);
        shadowOf(Looper.getMainLooper()).idle();
        Intent low = heard.get(heard.size() - 1);
        assertEquals(NOTIFY_LOW, low.getAction());
        assertEquals(2, low.getIntExtra("com.yscoco.ysframework.ble.BleService.NOTIFY_KEY_LOW", -1));
    }

    @Test
    public void aDropNotAskedForIsAbnormalAndToldToTheScreen() {
        final boolean[] told = {false};
        service.setDisCallBack(new BleService.DisCallBack() {
            @Override
            public void disconnect() {
                told[0] = true;
            }
        });
        heard.clear();
        shadowOf(gatt).notifyDisconnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BleService.isConnected());
        assertEquals(List.of(BleService.ACTION_STATE_DISCONNECTED, BleService.ACTION_STATE_ABNORMALITY_CONNECT), actions());
        assertTrue(told[0]);
        assertFalse(service.writeValue(Command.XLHCommand));
    }

    @Test
    public void aChosenDisconnectIsPlain() {
        heard.clear();
        service.disConnectBle();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(BleService.isConnected());
        assertEquals(List.of(BleService.ACTION_STATE_DISCONNECTED), actions());
    }
}
