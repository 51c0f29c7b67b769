/*
 * Stores the app's user profile, a family member's profile, the paired device address and a launch
 * counter in four private SharedPreferences files: "userInfo", "folk", "bluetooth" and "count".
 * init(Context) must run before getInstance(), because the single instance and the static context
 * are both set there and every method opens its file through that context. Writers go through the
 * saveData overloads, which pick a put method by argument type and apply the edit. Readers go
 * through three private loaders that return "", 0 or false when a key was never written. A key
 * must be read with the same type it was saved with, or SharedPreferences throws
 * ClassCastException.
 */
package com.bluetooth.bluetoothdemo.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bluetooth.bluetoothdemo.data.dataBase.model.Consumer;
import com.bluetooth.bluetoothdemo.utils.TrackDate;

public class SpDateSource {
    /**
     * Null until init runs; getInstance() creates nothing, so a call before init returns null.
     */
    private static SpDateSource INSTANCE;
    public static final String USERINFO = "userInfo";

    /**
     * Static so every method resolves preference files through the context given to init; a later
     * init replaces both this field and INSTANCE.
     */
    private static Context mContext;


    public static SpDateSource getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        mContext = context;
        INSTANCE = new SpDateSource();
    }


    //读取任意数据
    private String loadData(String spName, String key) {
        // A missing key yields the empty string, so callers can't tell an unset value from a
        // stored "".
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    private int loadInt(String spName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Missing int keys read as 0, so an unset cycle, age or step goal can't be told apart from
        // a stored zero.
        return sp.getInt(key, 0);
    }

    private Boolean loadBoolean(String spName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Missing boolean keys read as false, the same value saveConsumer stores for any gender
        // other than "1".
        return sp.getBoolean(key, false);
    }

    //存储任意数据
    public void saveData(String data, String spName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, data);
        // apply() updates the in-memory values at once, so a load right after this call sees the
        // new value, while the disk write finishes in the background.
        editor.apply();
    }

    public void saveData(Long data, String spName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The Long is unboxed here, so data must not be null.
        editor.putLong(key, data);
        editor.apply();
    }

    public void saveData(int data, String spName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, data);
        editor.apply();
    }

    public void saveData(Boolean data, String spName, String key) {
        SharedPreferences sp = mContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The Boolean is unboxed here, so data must not be null.
        editor.putBoolean(key, data);
        editor.apply();
    }


    public void saveConsumerAndAuth(String consumerId, String authToken) {
        // Both values go to "userInfo", where getConsumerId and getAuthToken read them back.
        saveData(consumerId, USERINFO, "consumerId");
        saveData(authToken, USERINFO, "authToken");
    }

    public void saveTodayCreated() {
        saveData(TrackDate.getToday(), USERINFO, "created");
    }

    public void saveHeader(String header) {
        saveData(header, USERINFO, "header");
    }

    /**
     * Copies a consumer record into "userInfo". An empty or null created date is replaced by
     * TrackDate.getToday(), so getCreate() is not left blank after this call. getGender() must be
     * non-null, because equals is called on it.
     */
    public void saveConsumer(Consumer SingleConsumer) {
//        保存用户信息
        if (TextUtils.isEmpty(SingleConsumer.getCreated()))
            saveTodayCreated();
        else
            saveData(SingleConsumer.getCreated(), USERINFO, "created");
        // Only the string "1" maps to true; saveUserInfo maps the int 1 the same way, so
        // getGender() means the same thing whichever method wrote it.
        Boolean gender =false;
        if (SingleConsumer.getGender().equals("1")) {
            gender = true;
        }
        saveData(gender, USERINFO, "gender");
        saveData(SingleConsumer.getAge(), USERINFO, "age");
        // Overwrites any header stored earlier by saveHeader.
        saveData(SingleConsumer.getHeader(), USERINFO, "header");
        saveData(SingleConsumer.getHeight(), USERINFO, "height");
        saveData(SingleConsumer.getName(), USERINFO, "name");
        saveData(SingleConsumer.getScore(), USERINFO, "score");
        saveData(SingleConsumer.getWeight(), USERINFO, "weight");
        saveData(SingleConsumer.getStepGoal(), USERINFO, "stepGoal");
    }

    /**
     * Uses the same mapping as saveConsumer but writes to "folk", and it also stores the record's
     * id as the consumerId that getFolk() returns.
     */
    public void saveFolkConsumer(Consumer SingleConsumer) {
//        保存用户信息
        if (TextUtils.isEmpty(SingleConsumer.getCreated()))
            saveData(TrackDate.getToday(), "folk", "created");
        else
            saveData(SingleConsumer.getCreated(), "folk", "created");
        Boolean gender = false;
        if (SingleConsumer.getGender().equals("1")) {
            gender = true;
        }
        saveData(SingleConsumer.getId(), "folk", "consumerId");
        saveData(gender, "folk", "gender");
        saveData(SingleConsumer.getAge(), "folk", "age");
        saveData(SingleConsumer.getHeader(), "folk", "header");
        saveData(SingleConsumer.getHeight(), "folk", "height");
        saveData(SingleConsumer.getName(), "folk", "name");
        saveData(SingleConsumer.getScore(), "folk", "score");
        saveData(SingleConsumer.getWeight(), "folk", "weight");
        saveData(SingleConsumer.getStepGoal(), "folk", "stepGoal");
    }

    public void saveScore(int score) {
        saveData(score, USERINFO, "score");
    }

    public void saveUserInfo(String name, int age, int weight, int height, int gender) {
        // The int 1 becomes true and any other value becomes false; for example, 2 is stored as
        // false.
        boolean male = (gender == 1);
        saveData(name, USERINFO, "name");
        saveData(age, USERINFO, "age");
        saveData(weight, USERINFO, "weight");
        saveData(height, USERINFO, "height");
        saveData(male, USERINFO, "gender");
    }

    public void saveMenstruation(int cycle, int period, String lastDay) {
        saveData(cycle, USERINFO, "cycle");
        // period is stored under the key "duration", which getDuration() reads back.
        saveData(period, USERINFO, "duration");
        saveData(lastDay, USERINFO, "lastDay");

    }

    public void saveLastDay(String lastDay) {
        saveData(lastDay, USERINFO, "lastDay");

    }

    public void saveFolkMenstruation(int cycle, int period, String lastDay) {
        // Mirrors saveMenstruation in the "folk" file; getFolkPeriod() reads the period back from
        // "duration".
        saveData(cycle, "folk", "cycle");
        saveData(period, "folk", "duration");
        saveData(lastDay, "folk", "lastDay");

    }

    public void saveCall(Boolean call) {
        saveData(call, USERINFO, "call");
    }

    public void saveWareAddress(String address) {
        // Kept in a separate "bluetooth" file, so clearAll leaves the paired device address in
        // place.
        saveData(address, "bluetooth", "address");
    }

    public String getWareAddress() {
        return loadData("bluetooth", "address");
    }

    public String getCreate() {
        return loadData(USERINFO, "created");
    }

    public String getConsumerId() {
        return loadData(USERINFO, "consumerId");
    }

    public String getAuthToken() {
        return loadData(USERINFO, "authToken");
    }

    public String getHeader() {
        return loadData(USERINFO, "header");
    }

    public String getName() {
        return loadData(USERINFO, "name");
    }

    public String getLastDay() {
        return loadData(USERINFO, "lastDay");
    }

    public int getCycle() {
        return loadInt(USERINFO, "cycle");
    }

    public int getDuration() {
        return loadInt(USERINFO, "duration");
    }

    public int getScore() {
        return loadInt(USERINFO, "score");
    }

    public int getAge() {
        return loadInt(USERINFO, "age");
    }

    public int getHeight() {
        return loadInt(USERINFO, "height");
    }

    public int getWeight() {
        return loadInt(USERINFO, "weight");
    }

    public int getStepGoal() {
        return loadInt(USERINFO, "stepGoal");
    }


    public boolean getGender() {
        return loadBoolean(USERINFO, "gender");
    }

    public boolean getCall() {
        return loadBoolean(USERINFO, "call");
    }

    public void saveStepGoal(int stepGoal) {
        saveData(stepGoal, USERINFO, "stepGoal");

    }

    public void saveFolk(String consumerId) {
        saveData(consumerId, "folk", "consumerId");
    }

    public void saveFolkName(String name) {
        saveData(name, "folk", "name");
    }

    public void saveFolkHeader(String header) {
        saveData(header, "folk", "header");

    }

    public void saveFolkSport(boolean separate) {
        saveData(separate, "folk", "sport");

    }

    public void saveFolkSleep(boolean separate) {
        saveData(separate, "folk", "sleep");

    }

    public String getFolk() {
        return loadData("folk", "consumerId");
    }

    public String getFolkName() {
        return loadData("folk", "name");
    }

    public String getFolkHeader() {
        return loadData("folk", "header");
    }

    public boolean getFolkSport() {
        return loadBoolean("folk", "sport");
    }

    public boolean getFolkSleep() {
        return loadBoolean("folk", "sleep");
    }

    public void saveAge(int age) {
        saveData(age, USERINFO, "age");
    }

    public void clearAll() {
        // Only "userInfo" and "folk" are cleared; getWareAddress() and isFirst() still return
        // their stored values afterwards.
        mContext.getSharedPreferences(USERINFO, Context.MODE_PRIVATE).edit().clear().apply();
        mContext.getSharedPreferences("folk", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public int getFolkCycle() {
        return loadInt("folk", "cycle");
    }

    public int getFolkPeriod() {
        return loadInt("folk", "duration");
    }

    public String getFolkLastDay() {
        return loadData("folk", "lastDay");
    }

    public String getFolkCreate() {
        return loadData("folk", "created");
    }

    public void saveConsumerId(String consumerId) {
        saveData(consumerId, USERINFO, "consumerId");
    }

    public void saveWarmanVersion(String version) {
        saveData(version, USERINFO, "version");
    }

    public String getWarmanVersion() {
        return loadData(USERINFO, "version");
    }

    public void saveToday(String today) {
        saveData(today, USERINFO, "today");
    }

    public String getisToday() {

        // Returns the string saveToday last stored, or "" if none; comparing it with the current
        // day is up to the caller.
        return loadData(USERINFO, "today");
    }

    public String isFirst() {
        // Returns "" until saveCount or keepFirst writes a value; keepFirst always stores "0".
        return loadData("count", "count");
    }

    public void saveCount(String count) {
        saveData(count, "count", "count");
    }

    public void keepFirst() {
        saveData("0", "count", "count");
    }
}
