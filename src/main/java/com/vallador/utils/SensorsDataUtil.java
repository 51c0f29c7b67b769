/*
 * Wraps the Sensors analytics SDK. start sets it up and registers a provider of properties added
 * to every event. loginAndBindAndRegister links events to the member id and sets profile fields,
 * and trackHomePageClickItem sends one named event. The later methods use sharedInstance, so start
 * is expected to run before them.
 */
package com.vallador.utils;

import android.app.Application;

import com.vallador.activity.inventory.stockcheck.utils.SpManager;
import com.vallador.model.ValladorUserBean;
import com.melvetix.utils.StringHelper;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's calls into the Sensors analytics SDK. Nothing is sent before start; no server address
 * is configured, so events stay on the device.
 */
public class SensorsDataUtil {

    /**
     * Starts the SDK once the user has agreed to the privacy policy.
     */
    public static void start(Application application) {
        SAConfigOptions options = new SAConfigOptions("");
        SensorsDataAPI.startWithConfigOptions(application, options);
        registerDynamicSuperProperties();
    }

    /**
     * Every event carries the Wi-Fi signal level stored by RssiReceiver (-1 when offline).
     */
    public static void registerDynamicSuperProperties() {
        // The SDK asks this callback for each event, so the signal level stored at that moment is
        // read, not the one at registration.
        SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
            @Override
            public JSONObject getDynamicSuperProperties() {
                JSONObject properties = new JSONObject();
                try {
                    properties.put("signal_strength", SpManager.getSignalStrength());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return properties;
            }
        });
    }

    /**
     * Binds the signed-in member to the analytics id and stores the member's profile.
     */
    public static void loginAndBindAndRegister(ValladorUserBean user) {
        // With no user or an empty id, nothing is bound or set.
        if (user == null || StringHelper.isNull(user.getId())) {
            return;
        }
        SensorsDataAPI api = SensorsDataAPI.sharedInstance();
        // login switches the SDK's distinct id to the member id, so later events are counted for
        // the member.
        api.login(user.getId());
        JSONObject profile = new JSONObject();
        try {
            profile.put("member_cardno", user.getMemberCardno());
            profile.put("member_level", user.getMemberLevel());
            profile.put("store_level", user.getStoreLevel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // profileSet runs even after a failed put and sends whatever was added; a null field is
        // left out of the JSON object.
        api.profileSet(profile);
    }

    /**
     * Records a tap on a home page entry (menu item or banner).
     */
    public static void trackHomePageClickItem(String name, String code) {
        JSONObject properties = new JSONObject();
        try {
            properties.put("item_name", name);
            properties.put("item_code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A null name or code leaves that property out of the HomePageClickItem event.
        SensorsDataAPI.sharedInstance().track("HomePageClickItem", properties);
    }
}
