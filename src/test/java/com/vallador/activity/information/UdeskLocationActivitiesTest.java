/*
 * Checks the service chat's location screens under Robolectric, with the server from
 * InformationServer. The send screen refuses to send before a place is picked and starts the place
 * search for a result from its search icon. A place reached by panning after a touch must survive
 * a repeated fix. The show screen must centre its map on the latitude and longitude extras it was
 * started with.
 */
package com.vallador.activity.information;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.vallador.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Locations in the service chat: sending needs a picked place, the search icon opens the place
 * search and a place panned to stays when the next fix arrives; a shared location is shown centred
 * on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class UdeskLocationActivitiesTest extends InformationServer {

    @Test
    public void sendingNeedsAPickedPlaceAndTheSearchOpens() throws Exception {
        UdeskSendLoactionActivity activity = Robolectric.buildActivity(UdeskSendLoactionActivity.class).setup().get();
        Button send = activity.findViewById(R.id.btn_header_right);
        // The search icon's listener marks the screen as ready. Send is clicked right after,
        // before any place has been picked.
        waitFor(() -> activity.findViewById(R.id.iv_search).hasOnClickListeners());

        send.performClick();
        assertEquals("请选择详细地址", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.iv_search).performClick();
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UdeskSearchPositionActivity.class.getName(), search.getComponent().getClassName());
        // Building the search screen from the started intent checks that it can be set up with
        // exactly those extras.
        Robolectric.buildActivity(UdeskSearchPositionActivity.class, search).setup();
    }

    @Test
    public void pannedPlaceStaysOnTheMapWhenTheNextFixArrives() throws Exception {
        UdeskSendLoactionActivity activity = Robolectric.buildActivity(UdeskSendLoactionActivity.class).setup().get();
        BaiduMap map = ((MapView) activity.findViewById(R.id.bmapView)).getMap();
        BDLocation here = new BDLocation();
        here.setLatitude(30.26);
        here.setLongitude(120.16);
        // The first fix at 30.26, 120.16 centres the map.
        activity.myListener.onReceiveLocation(here);

        // onTouch is called first, as a real finger would be, before the map is moved to 30.27 and
        // the screen hears where it stopped.
        activity.onTouch(null);
        map.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.27, 120.14)));
        activity.onMapStatusChangeFinish(map.getMapStatus());
        activity.myListener.onReceiveLocation(here);
        // The same fix fed again must leave the target at 30.27 instead of pulling it back to
        // 30.26.
        assertEquals(30.27, map.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void sharedLocationIsShownOnTheMap() throws Exception {
        Intent intent = new Intent().putExtra("udesk_latitude", 30.26).putExtra("udesk_longitude", 120.16)
                .putExtra("udesk_position", "湖滨路1号");
        UdeskShowSelectLocationActivity activity = Robolectric.buildActivity(UdeskShowSelectLocationActivity.class, intent).setup().get();

        // The status is read straight after setup with no wait, so the centring must already have
        // happened during setup.
        MapStatus status = ((MapView) activity.findViewById(R.id.bmapView)).getMap().getMapStatus();
        assertEquals(30.26, status.target.latitude, 1e-9);
        assertEquals(120.16, status.target.longitude, 1e-9);
    }
}
