/*
 * Tests the device home screen and the screens it opens, against a server started through
 * ScreenTestSupport. Most checks tap a view and read only the class name of the intent Robolectric
 * recorded, without running the target screen. The device-list test goes through Robolectric's
 * bluetooth shadows. A scan result is delivered through the single LE scan callback, and the GATT
 * link is completed by adding BleService's serial service and notifying the connection, after
 * which BleService reports connected. Tests that link the device disconnect the service from the
 * application at the end.
 */
package com.vallador.activity.personal.mmk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The postpartum device screens: home and its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MmkScreensTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's click debounce re-enable clicks for the next test.
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTestSupport.stop(server);
    }

    /**
     * Passes the polling straight to ScreenTestSupport.
     */
    private static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        return ScreenTestSupport.waitUntil(condition);
    }

    /**
     * If the click started nothing, getComponent is called on null and the test fails with a
     * NullPointerException.
     */
    private static String clickOpens(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void homeButtonsOpenTrainingDeviceListAndRecords() {
        ActivityController<ActivityMMK> controller = Robolectric.buildActivity(ActivityMMK.class).setup();
        ActivityMMK home = controller.get();

        assertEquals(MuscleTrainingActivity.class.getName(), clickOpens(home, R.id.tv_xl));
        assertEquals(BlueDeviceListActivity.class.getName(), clickOpens(home, R.id.tv_link));
        assertEquals(AllRecordActivity.class.getName(), clickOpens(home, R.id.tv_see_log));
        // Its receiver of the device's link broadcasts goes with it.
        controller.destroy();
    }

    @Test
    public void deviceListShowsAScannedDeviceAndLinksIt() {
        // Grants the location permissions and switches the adapter on before the list screen is
        // built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        android.bluetooth.BluetoothAdapter bluetooth = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(bluetooth).setEnabled(true);
        // Idling here also makes the application's BleService available to getBleService on the
        // next line.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the host starts the application's device service
        com.vallador.service.BleService service = com.vallador.engine.ValladorApplication.getBleService();
        // The tapped row must save exactly this address string as the chosen device.
        android.bluetooth.BluetoothDevice found = bluetooth.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(found).setName("MMK-1");
        ActivityController<BlueDeviceListActivity> controller = Robolectric.buildActivity(BlueDeviceListActivity.class).setup();
        BlueDeviceListActivity list = controller.get();
        RecyclerView devices = list.findViewById(R.id.recycler_view);

        // Three hundred simulated milliseconds let the list start its scan, so the shadow adapter
        // holds the single callback that getSingleLeScanCallback expects.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // Delivers one result with RSSI -40 and an empty scan record, which makes the adapter hold
        // one row.
        shadowOf(bluetooth).getSingleLeScanCallback().onLeScan(found, -40, new byte[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, devices.getAdapter().getItemCount());
        // Measuring and laying out the list creates its row views, so the first row can be
        // clicked.
        devices.measure(1080, 1920);
        devices.layout(0, 0, 1080, 1920);
        devices.getChildAt(0).findViewById(R.id.ll_root).performClick();
        assertEquals("00:11:22:33:44:66", ShareperferencesDevice.getAddress(list));

        // The device answers: its serial service is found and the link comes up; the list closes.
        android.bluetooth.BluetoothGatt gatt = shadowOf(found).getBluetoothGatts().get(0);
        android.bluetooth.BluetoothGattService serial = new android.bluetooth.BluetoothGattService(
                com.vallador.service.BleService.SERVICE_UUID, android.bluetooth.BluetoothGattService.SERVICE_TYPE_PRIMARY);
        serial.addCharacteristic(new android.bluetooth.BluetoothGattCharacteristic(
                com.vallador.service.BleService.CHARACTERISTIC_UUID, 0, 0));
        // The shadow GATT reports this service on discovery, built with BleService's own service
        // and characteristic UUIDs.
        shadowOf(gatt).addDiscoverableService(serial);
        shadowOf(gatt).notifyConnection("00:11:22:33:44:66");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.vallador.service.BleService.isConnected());
        assertTrue(list.isFinishing());
        controller.destroy();
        // The service comes from the application, not from the activity, so it is disconnected
        // here and the link does not carry into later tests.
        service.disConnectBle();
    }

    @Test
    public void homeTabsGirlfriendEntryOpensTheDeviceHome() throws Exception {
        // The home tab's service grid lists what the server sends; the device's entry is "girlFriend".
        com.vallador.activity.ValladorActivity main =
                Robolectric.buildActivity(com.vallador.activity.ValladorActivity.class).setup().get();
        // The grid is filled asynchronously from the server, so the wait needs the view and its
        // adapter to exist before it counts the four entries.
        assertTrue(waitUntil(() -> serviceGrid(main) != null && serviceGrid(main).getAdapter() != null
                && serviceGrid(main).getAdapter().getItemCount() == 4));
        RecyclerView grid = serviceGrid(main);
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        // Every child whose subtree shows exactly the entry's label is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (shows(grid.getChildAt(i), "女盆友")) {
                grid.getChildAt(i).performClick();
            }
        }
        Intent next;
        // The clicks may start other activities first, so recorded intents are read until the
        // device home appears or none are left (null).
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !ActivityMMK.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
    }

    private static RecyclerView serviceGrid(Activity main) {
        return main.findViewById(R.id.rv_service);
    }

    /**
     * Depth-first search: a TextView matches on exact text, a ViewGroup matches if any descendant
     * does, and any other view never matches.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
    @Test
    public void productHandbooksOpenFromTheHomeHeader() {
        ActivityController<ActivityMMK> controller = Robolectric.buildActivity(ActivityMMK.class).setup();
        // This intent is built by hand to open the handbook list; the header tap is checked only
        // by the class name it starts.
        Intent handbooks = new Intent(RuntimeEnvironment.getApplication(), ProductNoteBookActivity.class);
        assertEquals(ProductNoteBookActivity.class.getName(), clickOpens(controller.get(), R.id.btn_header_right));

        ProductNoteBookActivity list = Robolectric.buildActivity(ProductNoteBookActivity.class, handbooks).setup().get();
        // Array initializers run left to right. The second and third taps go through idled, so
        // queued main-looper work runs between taps.
        String[] opened = {clickOpens(list, R.id.rl_kf), idled(() -> clickOpens(list, R.id.rl_xl)),
                idled(() -> clickOpens(list, R.id.rl_pg))};
        assertEquals(KFProductNoteBookActivity.class.getName(), opened[0]);
        assertEquals(XLProductNoteBookActivity.class.getName(), opened[1]);
        assertEquals(PGProductNoteBookActivity.class.getName(), opened[2]);
        // The three handbook screens are built without intents. Only the first screen's header
        // text is checked; the other two only need to set up without throwing.
        KFProductNoteBookActivity kf = Robolectric.buildActivity(KFProductNoteBookActivity.class).setup().get();
        assertEquals("盆底肌康复产品手册", ((TextView) kf.findViewById(R.id.txt_header)).getText().toString());
        Robolectric.buildActivity(XLProductNoteBookActivity.class).setup();
        Robolectric.buildActivity(PGProductNoteBookActivity.class).setup();
        controller.destroy();
    }

    /**
     * Idles the main looper, then runs the click and returns its result.
     */
    private static String idled(java.util.function.Supplier<String> click) {
        shadowOf(Looper.getMainLooper()).idle();
        return click.get();
    }
    @Test
    public void homeShowsTheLinkedDeviceAndKeepsTheAlbumForTheProgrammePages() throws Exception {
        // A saved name map keyed by address and a saved current address let the home screen show
        // the chosen name once the device is linked.
        java.util.Map<String, String> names = new java.util.HashMap<>();
        names.put("00:11:22:33:44:55", "我的康复仪");
        SharePreferenceUser.saveBluMap(RuntimeEnvironment.getApplication(), names);
        ShareperferencesDevice.saveAddress(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55");
        ActivityController<ActivityMMK> controller = Robolectric.buildActivity(ActivityMMK.class).setup();
        ActivityMMK home = controller.get();
        // Reuses the training tests' link helper, which links the same address saved just above.
        com.vallador.service.BleService device = MmkTrainingTest.linkDevice();
        try {
            assertEquals("已连接", ((TextView) home.findViewById(R.id.tv_link_state)).getText().toString());
            assertEquals("我的康复仪", ((TextView) home.findViewById(R.id.tv_link)).getText().toString());
            // Polls until the home screen has stored a P1 picture url containing mmk/p1_1.png; the
            // P1 page below shows one picture from that album.
            assertTrue(waitUntil(() -> SharePreferenceUser.readP1ImgUrl(home).contains("mmk/p1_1.png")));

            // The P1 page's picture strip shows the album's P1 picture.
            PelvicFloorMuscleActivity pelvic = Robolectric.buildActivity(PelvicFloorMuscleActivity.class).setup().get();
            // The first fragment in the manager is taken as the P1 page.
            androidx.fragment.app.Fragment p1 = pelvic.getSupportFragmentManager().getFragments().get(0);
            androidx.viewpager.widget.ViewPager album = p1.getView().findViewById(R.id.fl_imgs)
                    .findViewById(R.id.view_pager);
            assertEquals(1, album.getAdapter().getCount());
        } finally {
            controller.destroy();
            device.disConnectBle();
        }
    }
}
