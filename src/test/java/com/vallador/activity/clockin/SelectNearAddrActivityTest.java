/*
 * Drives the nearby-place picker under Robolectric, with a local server started before each test
 * and stopped after it. One test checks the done button with an empty place list. The other feeds
 * location fixes straight into the picker's listener and map callbacks, in the order a user's drag
 * would produce them.
 */
package com.vallador.activity.clockin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.vallador.R;
import com.vallador.activity.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * 所在位置: the nearby-place picker opens and, while no nearby place was found, 完成 keeps it open;
 * a place panned to stays on the map when the next fix arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectNearAddrActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.start();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stop(server);
    }

    @Test
    public void doneWithoutAnyNearbyPlaceAsksToPickOne() {
        SelectNearAddrActivity picker = Robolectric.buildActivity(SelectNearAddrActivity.class).setup().get();
        // The map stand-in finds no place, so the list is empty.
        assertEquals(0, ((android.widget.ListView) picker.findViewById(R.id.lv_location_position)).getCount());
        picker.findViewById(R.id.btn_header_right).performClick();
        // The toast and the unfinished activity together show that 完成 refused to close the picker.
        assertEquals("请选择位置", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void pannedPlaceStaysOnTheMapWhenTheNextFixArrives() {
        SelectNearAddrActivity picker = Robolectric.buildActivity(SelectNearAddrActivity.class).setup().get();
        BaiduMap map = ((MapView) picker.findViewById(R.id.bmapView)).getMap();
        BDLocation here = new BDLocation();
        here.setLatitude(30.26);
        here.setLongitude(120.16);
        // The first fix at 30.26, 120.16 arrives through the picker's own listener, as a locating
        // service would deliver it.
        picker.myListener.onReceiveLocation(here);

        // The touch, the pan to 30.27, 120.14 and the finish callback are called in the order a
        // real drag produces them.
        picker.onTouch(null);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.27, 120.14)));
        picker.onMapStatusChangeFinish(map.getMapStatus());
        // A second fix at the same 30.26 must not move the map back, so the target latitude stays
        // 30.27, within 1e-9.
        picker.myListener.onReceiveLocation(here);
        assertEquals(30.27, map.getMapStatus().target.latitude, 1e-9);
    }
}
