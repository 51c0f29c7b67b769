/*
 * Exercises BleService against Robolectric's GATT shadows. Before each test, a
 * LocalBroadcastManager receiver records link actions in heard, the service is set up and
 * connected to MAC, and the shadow GATT it opened is kept. Tests then offer the serial service and
 * fake connection or disconnection, idling the main looper so posted callbacks and broadcasts run.
 * BleService keeps its link state static, so each test ends by disconnecting.
 */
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The treatment device's link state, with Robolectric's bluetooth shadows standing in for the
 * device: when the screens hear it is up, and how a drop is reported.
 */
@RunWith(RobolectricTestRunner.class)
public class BleServiceLinkTest {
    /**
     * One address is used both for connecting and for the faked link events.
     */
    private static final String MAC = "00:11:22:33:AA:BB";

    /**
     * Actions in arrival order; tests compare exact sequences.
     */
    private final List<String> heard = new ArrayList<>();
    private BleService service;
    private BluetoothGatt gatt;

    @Before
    public void connect() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BleService.ACTION_STATE_CONNECTED);
        filter.addAction(BleService.ACTION_STATE_SERVICE_DISCOVERED);
        filter.addAction(BleService.ACTION_STATE_DISCONNECTED);
        filter.addAction(BleService.ACTION_STATE_ABNORMALITY_CONNECT);
        // Local broadcasts are delivered through the main looper, which is why each step idles it.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, filter);
        service = Robolectric.setupService(BleService.class);
        // Must return true; the GATT list read next holds the connection it opened.
        assertTrue(service.connectBle(MAC));
        // The first GATT recorded for the static device is the one connectBle opened.
        gatt = shadowOf(BleService.device).getBluetoothGatts().get(0);
    }

    /** The link state is static: leave it down for the next test. */
    @After
    public void disconnect() {
        service.disConnectBle();
    }

    /** The device's serial service: one characteristic takes the commands and notifies the answers. */
    private void offerSerialService() {
        // Uses BleService's own UUIDs so its discovery finds this service and characteristic.
        BluetoothGattService uart = new BluetoothGattService(BleService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic serial = new BluetoothGattCharacteristic(BleService.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        // The client configuration descriptor is where notifications on the characteristic are
        // switched on.
        serial.addDescriptor(new BluetoothGattDescriptor(BleService.CLIENT_CONFIG_UUID, BluetoothGattDescriptor.PERMISSION_WRITE));
        uart.addCharacteristic(serial);
        shadowOf(gatt).addDiscoverableService(uart);
        // Lets the shadow accept enabling notifications on the serial characteristic.
        shadowOf(gatt).allowCharacteristicNotification(serial);
    }

    private void deviceComesUp() {
        // Reports the link up for MAC, then runs what the service posted to the main looper.
        shadowOf(gatt).notifyConnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLinkIsUpOnlyOnceTheDeviceCanTakeCommands() {
        // With no serial service offered, a connection alone does not count as up, and nothing is
        // broadcast.
        deviceComesUp();
        assertFalse(BleService.isConnected());
        assertTrue(heard.isEmpty());
    }

    @Test
    public void connectedIsHeardAfterTheServiceIsSetUpAndWritesGoThrough() {
        offerSerialService();
        deviceComesUp();

        // Discovery is heard before connected, so connected follows setup of the service.
        assertEquals(List.of(BleService.ACTION_STATE_SERVICE_DISCOVERED, BleService.ACTION_STATE_CONNECTED), heard);
        assertTrue(BleService.isConnected());
        // Once the link is up a write goes through, and the shadow records the last bytes written.
        assertTrue(service.writeValue(Command.XLHCommand));
        assertArrayEquals(Command.XLHCommand, shadowOf(gatt).getLatestWrittenBytes());
    }

    @Test
    public void aDropNotAskedForIsAbnormalAndToldToTheScreenAChosenOneIsPlain() {
        final boolean[] told = {false};
        service.setDisCallBack(new BleService.DisCallBack() {
            @Override
            public void disconnect() {
                told[0] = true;
            }
        });
        offerSerialService();
        deviceComesUp();
        // The drop below happens with connect_flag true and without disConnectBle being called.
        BleService.connect_flag = true;
        // Cleared so only the drop's broadcasts are compared.
        heard.clear();
        shadowOf(gatt).notifyDisconnection(MAC);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BleService.isConnected());
        // The unasked-for drop gives only the abnormal action, not the plain disconnected one, and
        // calls the screen's callback.
        assertEquals(List.of(BleService.ACTION_STATE_ABNORMALITY_CONNECT), heard);
        assertTrue(told[0]);

        told[0] = false;
        // Brings the same link back up so the chosen drop starts from a connected state.
        deviceComesUp();
        heard.clear();
        // A requested drop broadcasts plain disconnected, with no abnormal action and no callback.
        service.disConnectBle();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BleService.isConnected());
        assertTrue(heard.contains(BleService.ACTION_STATE_DISCONNECTED));
        assertFalse(heard.contains(BleService.ACTION_STATE_ABNORMALITY_CONNECT));
        assertFalse(told[0]);
    }
}
