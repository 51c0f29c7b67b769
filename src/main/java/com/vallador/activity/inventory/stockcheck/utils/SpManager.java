/*
 * Static accessors that read and write a few flags and values in the shared preferences from
 * SharedPreferencesHelper, with one fixed key per value. Each setter writes with commit, which
 * saves synchronously on the calling thread, and its boolean result is dropped. Getters fall back
 * to false, an empty string or zero when the key has never been written, so on a fresh install
 * every flag reads as not seen.
 */
package com.vallador.activity.inventory.stockcheck.utils;

import com.bluetooth.bluetoothdemo.SharedPreferencesHelper;

public class SpManager {


    /**
     * 存储盘点的签约状态记录
     */
    public static void setSeeInventoryContract(boolean seeInventoryContract) {

        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("seeInventoryContract",seeInventoryContract).commit();
    }

    public static boolean getSeeInventoryContract() {

        return SharedPreferencesHelper.getSharedPreferences().getBoolean("seeInventoryContract",false);
    }



    /**
     * 临时数据
     */
    public static String getTempInventoryData() {

        // Returns an empty string, not null, when nothing has been stored, so callers should test
        // for emptiness rather than null.
        return SharedPreferencesHelper.getSharedPreferences().getString("tempInventoryData", "");
    }


    public static void setTempInventoryData(String tempInventoryData) {

        SharedPreferencesHelper.getSharedPreferences().edit().putString("tempInventoryData",tempInventoryData).commit();
    }



    public static void setSignalStrength(int signalStrength){
        SharedPreferencesHelper.getSharedPreferences().edit().putInt("signal_strength",signalStrength).commit();
    }

    public static int getSignalStrength(){
        // Zero is both the default and a storable value, so a stored zero cannot be told apart
        // from no value.
        return SharedPreferencesHelper.getSharedPreferences().getInt("signal_strength",0);
    }


    public static void setSeeReturnBondGuideStep1(boolean seeReturnBondGuideStep1){

        // Each guide step has its own key, so steps are read and set independently and none
        // implies another.
        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSeeReturnBondGuideStep1",seeReturnBondGuideStep1).commit();
    }

    public static boolean getSeeReturnBondGuideStep1(){
        return SharedPreferencesHelper.getSharedPreferences().getBoolean("isSeeReturnBondGuideStep1",false);
    }


    public static void setSeeReturnBondGuideStep2(boolean seeReturnBondGuideStep2){

        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSeeReturnBondGuideStep2",seeReturnBondGuideStep2).commit();
    }


    public static boolean getSeeReturnBondGuideStep2() {
        return SharedPreferencesHelper.getSharedPreferences().getBoolean("isSeeReturnBondGuideStep2", false);
    }

    public static void setSeeReturnBondGuideStep3(boolean seeReturnBondGuideStep3){

        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSeeReturnBondGuideStep3",seeReturnBondGuideStep3).commit();
    }

    public static boolean getSeeReturnBondGuideStep3() {
        return SharedPreferencesHelper.getSharedPreferences().getBoolean("isSeeReturnBondGuideStep3", false);
    }

    public static void setSeeReturnBondGuideStep4(boolean seeReturnBondGuideStep4){

        SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isSeeReturnBondGuideStep4",seeReturnBondGuideStep4).commit();
    }

    public static boolean getSeeReturnBondGuideStep4() {
        return SharedPreferencesHelper.getSharedPreferences().getBoolean("isSeeReturnBondGuideStep4", false);
    }

    public static int getKeyboardOffset() {
        // Defaults to zero when no value is stored under keyboard_offset.
        return SharedPreferencesHelper.getSharedPreferences().getInt("keyboard_offset", 0);
    }






}
