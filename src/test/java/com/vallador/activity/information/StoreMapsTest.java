/*
 * Exercises the store-map screens with a fixed location fix of 30.26, 120.16, installed before
 * each test and cleared after. Most tests open a screen and wait through mapWithItsTwoStores until
 * two markers are drawn. They then tap markers, click the next button, feed fixes through the
 * screen's myListener, or hand replies to onNetworkAction. The rest check that a point reached by
 * panning or by a geocode result is not replaced by a later fix, and that the picking screens
 * return their point with result code 101.
 */
package com.vallador.activity.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.melvetix.net.parse.Response;
import com.vallador.R;
import com.vallador.model.OpenStoreLocationBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The store maps: the stores near the location found are marked (the far one is not), a marked
 * store opens its details, the new-store measuring maps mark the stores near the point, a picked
 * location goes back to the caller, and a point panned or searched to stays when the next fix arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMapsTest extends InformationServer {

    @Before
    public void locateNearTheLake() {
        // Both location permissions are granted on the application first, so the screens' location
        // requests are not refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        BDLocation here = new BDLocation();
        here.setLatitude(30.2600);
        here.setLongitude(120.1600);
        // Set through a static call, so every LocationClient in the test reports this point until
        // forgetLocation clears it.
        LocationClient.setLocationForStandIn(here);
    }

    @After
    public void forgetLocation() {
        // Cleared after each test so the fix cannot leak into the next one, as the static setting
        // outlives the test.
        LocationClient.setLocationForStandIn(null);
    }

    /** The screen's map, once it shows the two seeded stores near the point. */
    private static BaiduMap mapWithItsTwoStores(Activity screen) throws InterruptedException {
        BaiduMap map = ((MapView) screen.findViewById(R.id.bmapView)).getMap();
        // The wait ends only at exactly two markers; overlays of other kinds do not count, because
        // markers() keeps only Marker instances.
        waitFor(() -> markers(map).size() == 2);
        return map;
    }

    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        // getOverlaysForStandIn lists everything drawn on the map; the instanceof check drops
        // anything that is not a marker.
        for (Overlay overlay : map.getOverlaysForStandIn()) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    @Test
    public void nearbyStoresAreMarkedAndOneOpensItsDetails() throws Exception {
        StoreNavigationActivity2 activity = Robolectric.buildActivity(StoreNavigationActivity2.class).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);

        // Tapping the first marker brings up the info window, and clicking that window starts the
        // details screen for a result. Idling the main looper for 300 ms lets posted or delayed
        // work run before the started intent is read.
        map.tapMarkerForStandIn(markers(map).get(0));
        activity.findViewById(R.id.infowindow).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(StoreDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The details screen is built from the intent the map started. The manager name arrives
        // asynchronously, so it is waited for before the phone number is read.
        StoreDetailActivity details = Robolectric.buildActivity(StoreDetailActivity.class, detail).setup().get();
        TextView manager = details.findViewById(R.id.tv_name);
        waitFor(() -> "Li Ming".contentEquals(manager.getText()));
        assertEquals("13800000001", ((TextView) details.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void measuringMapMarksTheStoresNearTheLocationFound() throws Exception {
        // Level "5" without hasLocation gives the screen no picked point, so the stores must be
        // found around the location fix.
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5");
        StoreMeasureDistance activity = Robolectric.buildActivity(StoreMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);
    }

    @Test
    public void villageMeasuringMapMarksTheStoresNearThePickedPoint() throws Exception {
        // Level "4" with hasLocation and the point 30.27, 120.14 are passed under the extra names
        // the screen reads, "longtitude" included.
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "4")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreXQDMeasureDistance activity = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);
    }

    @Test
    public void tappedStoreWithoutAWalkingRouteLeavesTheVillageMapOpen() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "4")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreXQDMeasureDistance activity = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);

        map.tapMarkerForStandIn(markers(map).get(0));
        // Idling runs the work the tap posted. The exact toast text, trailing 0 included, is the
        // screen's answer for a store it cannot route to on foot.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持该步行导航0", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappedStoreAfterALaterFixLeavesTheVillageMapOpen() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "4")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreXQDMeasureDistance activity = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);

        // A blank BDLocation, with no coordinates set, acts as a later fix. The 500 ms sleep gives
        // any background work started by that fix time to run before the marker is tapped.
        activity.myListener.onReceiveLocation(new BDLocation());
        Thread.sleep(500);
        map.tapMarkerForStandIn(markers(map).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tappedStoreAfterALaterFixLeavesTheMeasuringMapOpen() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5");
        StoreMeasureDistance activity = Robolectric.buildActivity(StoreMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);

        activity.myListener.onReceiveLocation(new BDLocation());
        Thread.sleep(500);
        map.tapMarkerForStandIn(markers(map).get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
    }

    /**
     * Builds a reply in the shape onNetworkAction takes: the command string and an
     * OpenStoreLocationBean holding a fresh copy of the list. Because it is a copy, later changes
     * to the screen's own storeList do not reach the reply.
     */
    private static Response<OpenStoreLocationBean> storesReply(String command, List<OpenStoreLocationBean.StoreListBean> list) {
        OpenStoreLocationBean stores = new OpenStoreLocationBean();
        stores.setStoreList(new ArrayList<>(list));
        Response<OpenStoreLocationBean> reply = new Response<>();
        reply.setCommand(command);
        reply.setContent(stores);
        return reply;
    }

    @Test
    public void markedStoreCanBeTappedWhileTheNextStepMeasures() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5");
        StoreMeasureDistance store = Robolectric.buildActivity(StoreMeasureDistance.class, intent).setup().get();
        BaiduMap storeMap = mapWithItsTwoStores(store);
        // The same intent object is reused and extended with level "4" and a picked point to start
        // the village screen.
        intent.putExtra("level", "4").putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreXQDMeasureDistance village = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        BaiduMap villageMap = mapWithItsTwoStores(village);

        // The next step's own store request waits on the server; its reply is handed in here.
        synchronized (server) {
            store.findViewById(R.id.btn_next2).performClick();
            // The reply carries the screen's own current stores under the command it handles,
            // handed in while the server holds its request. A tap returning true shows the marker
            // still answers during that wait.
            store.onNetworkAction(storesReply("store/2.9.74/choiceLocationNavigation", store.storeList));
            assertTrue(storeMap.tapMarkerForStandIn(markers(storeMap).get(0)));
            village.findViewById(R.id.btn_next2).performClick();
            village.onNetworkAction(storesReply("store/2.9.74/choiceLocationNavigation", village.storeList));
            assertTrue(villageMap.tapMarkerForStandIn(markers(villageMap).get(0)));
        }
    }

    @Test
    public void storesOfALaterReplyAreMarkedAsItIsHandled() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "4")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreXQDMeasureDistance village = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        BaiduMap villageMap = mapWithItsTwoStores(village);
        // StoreZMDMeasureDistance is started from the same level-4 intent and must also show both
        // stores before the replies are handed in.
        StoreZMDMeasureDistance store = Robolectric.buildActivity(StoreZMDMeasureDistance.class, intent).setup().get();
        BaiduMap storeMap = mapWithItsTwoStores(store);

        // Each screen gets a reply with only its first store, under its own command (the 2.9.74
        // and the 3.0.129 V2 paths). A count of one marker on each then shows the later reply
        // replaces the markers rather than adding to them.
        village.onNetworkAction(storesReply("store/2.9.74/choiceLocationNavigation", village.storeList.subList(0, 1)));
        store.onNetworkAction(storesReply("store/3.0.129/choiceLocationNavigationV2", store.storeList.subList(0, 1)));
        assertEquals(1, markers(villageMap).size());
        assertEquals(1, markers(storeMap).size());
    }

    @Test
    public void nextWhereNoStoreIsNearReturnsThePoint() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "4")
                .putExtra("hasLocation", true).putExtra("latitude", 40.0000).putExtra("longtitude", 116.4000);
        StoreXQDMeasureDistance village = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        // A non-null storeList means the store request has been answered; next is clicked only
        // then.
        waitFor(() -> village.storeList != null);
        village.findViewById(R.id.btn_next2).performClick();
        waitFor(village::isFinishing);
        // With no store near, next finishes the screen and returns the point, so lat is the picked
        // 40.0.
        assertEquals(40.0, shadowOf(village).getResultIntent().getDoubleExtra("lat", 0), 1e-9);

        BDLocation far = new BDLocation();
        far.setLatitude(40.0000);
        far.setLongitude(116.4000);
        // The second half moves the fix itself far away, since StoreMeasureDistance finds its
        // stores around the fix. Its next button must then finish with result code 101.
        LocationClient.setLocationForStandIn(far);
        StoreMeasureDistance store = Robolectric.buildActivity(StoreMeasureDistance.class, intent).setup().get();
        waitFor(() -> store.storeList != null);
        store.findViewById(R.id.btn_next2).performClick();
        waitFor(store::isFinishing);
        assertEquals(101, shadowOf(store).getResultCode());
    }

    @Test
    public void pickedLocationGoesBackToTheCaller() throws Exception {
        SelectLoacationActivity activity = Robolectric.buildActivity(SelectLoacationActivity.class).setup().get();
        // The listener on next marks the screen as ready. The 100 ms idle lets the first fix at
        // 30.26 settle on the map.
        waitFor(() -> activity.findViewById(R.id.btn_next2).hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        activity.findViewById(R.id.btn_next2).performClick();
        waitFor(activity::isFinishing);
        assertEquals(101, shadowOf(activity).getResultCode());
        // With no pan, the returned lat is the fix latitude set in locateNearTheLake.
        assertEquals(30.26, shadowOf(activity).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
    }

    @Test
    public void pointPickedByPanningIsKeptWhenTheNextFixArrives() throws Exception {
        SelectLoacationActivity activity = Robolectric.buildActivity(SelectLoacationActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.btn_next2).hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The pan is simulated by reporting a map stop at 30.27. mLocClient.start() then brings
        // the 30.26 fix again, and the result must still carry 30.27.
        activity.onMapStatusChangeFinish(new MapStatus.Builder().target(new LatLng(30.2700, 120.1400)).build());
        activity.mLocClient.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        activity.findViewById(R.id.btn_next2).performClick();
        waitFor(activity::isFinishing);
        assertEquals(30.27, shadowOf(activity).getResultIntent().getDoubleExtra("lat", 0), 1e-9);
    }

    /** Pans the map to the point as a user does: the map moves there and the screen hears where it stopped. */
    private static void pan(BaiduMap map, BaiduMap.OnMapStatusChangeListener screen, LatLng point) {
        // The map is moved first, and the screen is then told the status the map actually reports,
        // in the same order a real drag would take.
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
        screen.onMapStatusChangeFinish(map.getMapStatus());
    }

    /** A geocoder's answer that found the searched address at the point. */
    private static GeoCodeResult found(LatLng point) {
        // An anonymous subclass supplies the location. error is set to NO_ERROR so the screen
        // treats the search as found.
        GeoCodeResult result = new GeoCodeResult() {
            @Override
            public LatLng getLocation() {
                return point;
            }
        };
        result.error = SearchResult.ERRORNO.NO_ERROR;
        return result;
    }

    @Test
    public void pannedOrSearchedPointStaysOnTheMeasuringMapWhenTheNextFixArrives() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreZMDMeasureDistance activity = Robolectric.buildActivity(StoreZMDMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);

        // First a pan to 30.265 and then a blank fix: the target must not move. Next a geocode
        // result at 30.28 and another fix: the target must stay at 30.28.
        pan(map, activity, new LatLng(30.2650, 120.1500));
        activity.myListener.onReceiveLocation(new BDLocation());
        assertEquals(30.2650, map.getMapStatus().target.latitude, 1e-9);

        activity.onGetGeoCodeResult(found(new LatLng(30.2800, 120.1300)));
        activity.myListener.onReceiveLocation(new BDLocation());
        assertEquals(30.2800, map.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void pannedOrSearchedPointStaysOnTheOtherPickingMapsWhenTheNextFixArrives() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5");
        StoreMeasureDistance store = Robolectric.buildActivity(StoreMeasureDistance.class, intent).setup().get();
        BaiduMap storeMap = mapWithItsTwoStores(store);
        pan(storeMap, store, new LatLng(30.2650, 120.1500));
        store.myListener.onReceiveLocation(new BDLocation());
        assertEquals(30.2650, storeMap.getMapStatus().target.latitude, 1e-9);

        intent.putExtra("level", "4").putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreXQDMeasureDistance village = Robolectric.buildActivity(StoreXQDMeasureDistance.class, intent).setup().get();
        BaiduMap villageMap = mapWithItsTwoStores(village);
        pan(villageMap, village, new LatLng(30.2650, 120.1500));
        village.myListener.onReceiveLocation(new BDLocation());
        assertEquals(30.2650, villageMap.getMapStatus().target.latitude, 1e-9);
        village.onGetGeoCodeResult(found(new LatLng(30.2800, 120.1300)));
        village.myListener.onReceiveLocation(new BDLocation());
        assertEquals(30.2800, villageMap.getMapStatus().target.latitude, 1e-9);

        SelectLoacationActivity select = Robolectric.buildActivity(SelectLoacationActivity.class).setup().get();
        BaiduMap selectMap = ((MapView) select.findViewById(R.id.bmapView)).getMap();
        // A cleared isFirstLoc flag shows the first fix has already been taken, so the pan below
        // cannot be overwritten by it.
        waitFor(() -> !select.isFirstLoc);
        pan(selectMap, select, new LatLng(30.2650, 120.1500));
        select.myListener.onReceiveLocation(new BDLocation());
        assertEquals(30.2650, selectMap.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void measuringMapMarksTheStoresNearThePickedPoint() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreZMDMeasureDistance activity = Robolectric.buildActivity(StoreZMDMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);
    }

    @Test
    public void fixWhileTheFirstStoreIsMeasuredMeasuresEachStoreOnce() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreZMDMeasureDistance activity = Robolectric.buildActivity(StoreZMDMeasureDistance.class, intent).setup().get();
        BaiduMap map = mapWithItsTwoStores(activity);

        OpenStoreLocationBean stores = new OpenStoreLocationBean();
        stores.setStoreList(new ArrayList<>(activity.storeList));
        Response<OpenStoreLocationBean> reply = new Response<>();
        reply.setCommand("store/3.0.129/choiceLocationNavigationV2");
        reply.setContent(stores);
        BDLocation fix = new BDLocation();
        fix.setLatitude(30.2600);
        fix.setLongitude(120.1600);
        // The fix's own store request waits on the server until the measuring is over.
        synchronized (server) {
            // Reset inside the block so only the toasts of this reply and this fix are counted.
            ShadowToast.reset();
            activity.onNetworkAction(reply);
            activity.myListener.onReceiveLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void laterFixDoesNotRestartTheMeasuring() throws Exception {
        Intent intent = new Intent().putExtra("id", "new-store").putExtra("level", "5")
                .putExtra("hasLocation", true).putExtra("latitude", 30.2700).putExtra("longtitude", 120.1400);
        StoreZMDMeasureDistance activity = Robolectric.buildActivity(StoreZMDMeasureDistance.class, intent).setup().get();
        // Setup's first measuring shows one toast per store, two in all. It is waited out before
        // the reset, so any later toast can only come from the fix below.
        waitFor(() -> ShadowToast.shownToastCount() == 2);

        ShadowToast.reset();
        activity.myListener.onReceiveLocation(new BDLocation());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // A blank fix after the measuring must not start it again, so no toast appears even after
        // the 500 ms sleep and an idle.
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
