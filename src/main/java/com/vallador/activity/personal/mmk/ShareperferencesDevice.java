/*
 * Stores one device address under the key "device" in a private preferences file, reads it back
 * and clears it. getAddress returns the trimmed value, or "" when nothing is stored. cleanAll
 * writes null, which removes the key, so a later read returns "".
 */
package com.vallador.activity.personal.mmk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class ShareperferencesDevice {


    /**
     * 保存设备地址
     * @param context
     * @param address
     */
    public static void saveAddress(Context context, String address) {
        SharedPreferences settings = context.getSharedPreferences("yscoco_mmk_share", Context.MODE_APPEND);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("device", address);
        // commit writes to storage synchronously before returning.
        editor.commit();

    }

    /**
     * 获取设备地址
     * @param context
     * @return
     */
    public static String getAddress(Context context) {
        SharedPreferences settings = context.getSharedPreferences("yscoco_mmk_share", Context.MODE_APPEND);
        // The default "" keeps trim from failing when no address has been saved.
        String str = settings.getString("device", "").trim();
        if (StringUtils.isEmpty(str)) {
            Log.e("data :", str);
        }
        return str;
    }


    public static void cleanAll(Context context) {
        // Passing null to putString removes the key instead of storing a value.
        saveAddress(context, null);
    }

}
