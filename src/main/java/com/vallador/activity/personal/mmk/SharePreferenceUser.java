/*
 * Static store over one private preferences file: readList and saveList turn string lists into
 * Gson JSON and back, and every public save/read pair only chooses a key, built as a type name
 * plus _date or _img. readDate merges the _date lists of the names in DATE_TYPES, so a new type
 * reaches the combined calendar only when its name is added there with the same key its save
 * method uses. Every write goes through commit, which writes to disk before returning, so each
 * save blocks the calling thread until the write is done.
 */
package com.vallador.activity.personal.mmk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallador.activity.personal.mmk.Bean.AccessBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户数据保存：每种调理类型的治疗日期和图片地址、盆底肌评估结果、蓝牙设备昵称。
 * Lists, maps and beans are kept as JSON strings in the "yscoco_mmk_user" preferences file;
 * a key never written reads back as null.
 */
public class SharePreferenceUser {

    /**
     * Changing this name or any key below leaves every value saved under the old one unread.
     */
    private static final String FILE = "yscoco_mmk_user";
    /**
     * Gson instances are thread-safe, so this one is shared by every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Looked up again on each call; Android caches one SharedPreferences per file name in a
     * process, so repeated lookups return the same object.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * A null list becomes putString(key, null), which Android treats as removing the key, so the
     * matching read returns null again; an empty list is stored as [] and reads back as an empty
     * list.
     */
    private static void saveList(Context context, String key, List<String> list) {
        prefs(context).edit().putString(key, list == null ? null : GSON.toJson(list)).commit();
    }

    /**
     * Each read builds a new ArrayList, so changing it stores nothing until it is saved back; text
     * under the key that is no JSON array makes Gson throw.
     */
    private static List<String> readList(Context context, String key) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        // The anonymous TypeToken subclass keeps the generic type at runtime, so Gson builds a
        // list of String.
        return GSON.fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    /** 所有类型的治疗日期（去重），供日历标记；一个都没有保存时为 null。 */
    public static List<String> readDate(Context context) {
        // all stays null until some type has a saved list, so null means nothing was saved, while
        // an empty result means only empty lists were saved. Example: chcr_date [a, b] and p1_date
        // [b, c] give [a, b, c], in DATE_TYPES order and then list order.
        List<String> all = null;
        for (String type : DATE_TYPES) {
            List<String> dates = readList(context, type + "_date");
            if (dates == null) {
                continue;
            }
            if (all == null) {
                all = new ArrayList<>();
            }
            for (String date : dates) {
                // contains scans the whole merged list, so the work grows with the square of the
                // total number of dates.
                if (!all.contains(date)) {
                    all.add(date);
                }
            }
        }
        return all;
    }

    /**
     * Static fields are set when the class is initialised, before any static method runs, so
     * readDate can use this array although it is declared below it. The order here is the order of
     * readDate's result.
     */
    private static final String[] DATE_TYPES = {"chcr", "rxzs", "rfby", "zgfj", "chpn", "chhf", "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9", "p10", "zdy1", "zdy2", "zdy3", "pdjpg"};

    /** 盆底肌（四阶段）训练的日期，供阶段记录日历标记；没有时为 null。 */
    public static List<String> readFourStageDate(Context context) {
        // four_stage_date and six_stage_date are absent from DATE_TYPES, so these dates never
        // appear in readDate's merged list.
        return readList(context, "four_stage_date");
    }

    /** 主动训练（六阶段）的日期，供阶段记录日历标记；没有时为 null。 */
    public static List<String> readSixStageDate(Context context) {
        return readList(context, "six_stage_date");
    }

    /**
     * A null bean removes the stored result, since putString with null acts as remove.
     */
    public static void savePDJData(Context context, AccessBean accessBean) {
        prefs(context).edit().putString("pdj_data", accessBean == null ? null : GSON.toJson(accessBean)).commit();
    }

    public static AccessBean readPDJData(Context context) {
        String json = prefs(context).getString("pdj_data", null);
        // Gson matches JSON names to AccessBean's fields, by field name unless a field is
        // annotated, so renaming a field there makes its stored value read back as the default.
        return json == null ? null : GSON.fromJson(json, AccessBean.class);
    }

    /**
     * The whole map is replaced on each save, so changing one nickname takes a read, a change and
     * a save of the full map.
     */
    public static void saveBluMap(Context context, Map<String, String> map) {
        prefs(context).edit().putString("blu_map", map == null ? null : GSON.toJson(map)).commit();
    }

    public static Map<String, String> readBluMap(Context context) {
        String json = prefs(context).getString("blu_map", null);
        if (json == null) {
            return null;
        }
        // The TypeToken makes Gson return a HashMap of String to String.
        return GSON.fromJson(json, new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    /**
     * This key must stay the DATE_TYPES name plus _date, or readDate stops seeing these dates; the
     * same holds for every _date pair below.
     */
    public static void saveCHCRDate(Context context, List<String> dates) {
        saveList(context, "chcr_date", dates);
    }

    public static List<String> readCHCRDate(Context context) {
        return readList(context, "chcr_date");
    }

    public static void saveRXZSDate(Context context, List<String> dates) {
        saveList(context, "rxzs_date", dates);
    }

    public static List<String> readRXZSDate(Context context) {
        return readList(context, "rxzs_date");
    }

    public static void saveRFBYDate(Context context, List<String> dates) {
        saveList(context, "rfby_date", dates);
    }

    public static List<String> readRFBYDate(Context context) {
        return readList(context, "rfby_date");
    }

    public static void saveZGFJDate(Context context, List<String> dates) {
        saveList(context, "zgfj_date", dates);
    }

    public static List<String> readZGFJDate(Context context) {
        return readList(context, "zgfj_date");
    }

    public static void saveCHPNDate(Context context, List<String> dates) {
        saveList(context, "chpn_date", dates);
    }

    public static List<String> readCHPNDate(Context context) {
        return readList(context, "chpn_date");
    }

    public static void saveCHHFDate(Context context, List<String> dates) {
        saveList(context, "chhf_date", dates);
    }

    public static List<String> readCHHFDate(Context context) {
        return readList(context, "chhf_date");
    }

    /**
     * Like every save here, this replaces the whole list under its key, so adding one date means
     * reading the list, adding to it and saving it back.
     */
    public static void saveP1Date(Context context, List<String> dates) {
        saveList(context, "p1_date", dates);
    }

    public static List<String> readP1Date(Context context) {
        return readList(context, "p1_date");
    }

    public static void saveP2Date(Context context, List<String> dates) {
        saveList(context, "p2_date", dates);
    }

    public static List<String> readP2Date(Context context) {
        return readList(context, "p2_date");
    }

    public static void saveP3Date(Context context, List<String> dates) {
        saveList(context, "p3_date", dates);
    }

    public static List<String> readP3Date(Context context) {
        return readList(context, "p3_date");
    }

    public static void saveP4Date(Context context, List<String> dates) {
        saveList(context, "p4_date", dates);
    }

    public static List<String> readP4Date(Context context) {
        return readList(context, "p4_date");
    }

    public static void saveP5Date(Context context, List<String> dates) {
        saveList(context, "p5_date", dates);
    }

    public static List<String> readP5Date(Context context) {
        return readList(context, "p5_date");
    }

    public static void saveP6Date(Context context, List<String> dates) {
        saveList(context, "p6_date", dates);
    }

    public static List<String> readP6Date(Context context) {
        return readList(context, "p6_date");
    }

    public static void saveP7Date(Context context, List<String> dates) {
        saveList(context, "p7_date", dates);
    }

    public static List<String> readP7Date(Context context) {
        return readList(context, "p7_date");
    }

    public static void saveP8Date(Context context, List<String> dates) {
        saveList(context, "p8_date", dates);
    }

    public static List<String> readP8Date(Context context) {
        return readList(context, "p8_date");
    }

    public static void saveP9Date(Context context, List<String> dates) {
        saveList(context, "p9_date", dates);
    }

    public static List<String> readP9Date(Context context) {
        return readList(context, "p9_date");
    }

    public static void saveP10Date(Context context, List<String> dates) {
        saveList(context, "p10_date", dates);
    }

    public static List<String> readP10Date(Context context) {
        return readList(context, "p10_date");
    }

    /**
     * Keys are lowercase although the method names are uppercase; only the key decides where the
     * data lives and what readDate finds.
     */
    public static void saveZDY1Date(Context context, List<String> dates) {
        saveList(context, "zdy1_date", dates);
    }

    public static List<String> readZDY1Date(Context context) {
        return readList(context, "zdy1_date");
    }

    public static void saveZDY2Date(Context context, List<String> dates) {
        saveList(context, "zdy2_date", dates);
    }

    public static List<String> readZDY2Date(Context context) {
        return readList(context, "zdy2_date");
    }

    public static void saveZDY3Date(Context context, List<String> dates) {
        saveList(context, "zdy3_date", dates);
    }

    public static List<String> readZDY3Date(Context context) {
        return readList(context, "zdy3_date");
    }

    /**
     * Last DATE_TYPES entry; it is kept apart from pdj_data, which holds the AccessBean saved by
     * savePDJData.
     */
    public static void savePDJPGDate(Context context, List<String> dates) {
        saveList(context, "pdjpg_date", dates);
    }

    public static List<String> readPDJPGDate(Context context) {
        return readList(context, "pdjpg_date");
    }

    /**
     * Picture lists use the _img suffix, which readDate never reads, so they don't affect the
     * merged dates.
     */
    public static void saveCHCRImgUrl(Context context, List<String> urls) {
        saveList(context, "chcr_img", urls);
    }

    public static List<String> readCHCRImgUrl(Context context) {
        return readList(context, "chcr_img");
    }

    public static void saveRXZSImgUrl(Context context, List<String> urls) {
        saveList(context, "rxzs_img", urls);
    }

    public static List<String> readRXZSImgUrl(Context context) {
        return readList(context, "rxzs_img");
    }

    public static void saveRFBYImgUrl(Context context, List<String> urls) {
        saveList(context, "rfby_img", urls);
    }

    public static List<String> readRFBYImgUrl(Context context) {
        return readList(context, "rfby_img");
    }

    public static void saveZGFJImgUrl(Context context, List<String> urls) {
        saveList(context, "zgfj_img", urls);
    }

    public static List<String> readZGFJImgUrl(Context context) {
        return readList(context, "zgfj_img");
    }

    public static void saveCHPNImgUrl(Context context, List<String> urls) {
        saveList(context, "chpn_img", urls);
    }

    public static List<String> readCHPNImgUrl(Context context) {
        return readList(context, "chpn_img");
    }

    public static void saveCHHFImgUrl(Context context, List<String> urls) {
        saveList(context, "chhf_img", urls);
    }

    public static List<String> readCHHFImgUrl(Context context) {
        return readList(context, "chhf_img");
    }

    public static void saveP1ImgUrl(Context context, List<String> urls) {
        saveList(context, "p1_img", urls);
    }

    public static List<String> readP1ImgUrl(Context context) {
        return readList(context, "p1_img");
    }

    public static void saveP2ImgUrl(Context context, List<String> urls) {
        saveList(context, "p2_img", urls);
    }

    public static List<String> readP2ImgUrl(Context context) {
        return readList(context, "p2_img");
    }

    public static void saveP3ImgUrl(Context context, List<String> urls) {
        saveList(context, "p3_img", urls);
    }

    public static List<String> readP3ImgUrl(Context context) {
        return readList(context, "p3_img");
    }

    public static void saveP4ImgUrl(Context context, List<String> urls) {
        saveList(context, "p4_img", urls);
    }

    public static List<String> readP4ImgUrl(Context context) {
        return readList(context, "p4_img");
    }

    public static void saveP5ImgUrl(Context context, List<String> urls) {
        saveList(context, "p5_img", urls);
    }

    public static List<String> readP5ImgUrl(Context context) {
        return readList(context, "p5_img");
    }

    public static void saveP6ImgUrl(Context context, List<String> urls) {
        saveList(context, "p6_img", urls);
    }

    public static List<String> readP6ImgUrl(Context context) {
        return readList(context, "p6_img");
    }

    public static void saveP7ImgUrl(Context context, List<String> urls) {
        saveList(context, "p7_img", urls);
    }

    public static List<String> readP7ImgUrl(Context context) {
        return readList(context, "p7_img");
    }

    public static void saveP8ImgUrl(Context context, List<String> urls) {
        saveList(context, "p8_img", urls);
    }

    public static List<String> readP8ImgUrl(Context context) {
        return readList(context, "p8_img");
    }

    public static void saveP9ImgUrl(Context context, List<String> urls) {
        saveList(context, "p9_img", urls);
    }

    public static List<String> readP9ImgUrl(Context context) {
        return readList(context, "p9_img");
    }

    public static void saveP10ImgUrl(Context context, List<String> urls) {
        saveList(context, "p10_img", urls);
    }

    public static List<String> readP10ImgUrl(Context context) {
        return readList(context, "p10_img");
    }

    public static void saveZDY1ImgUrl(Context context, List<String> urls) {
        saveList(context, "zdy1_img", urls);
    }

    public static List<String> readZDY1ImgUrl(Context context) {
        return readList(context, "zdy1_img");
    }

    public static void saveZDY2ImgUrl(Context context, List<String> urls) {
        saveList(context, "zdy2_img", urls);
    }

    public static List<String> readZDY2ImgUrl(Context context) {
        return readList(context, "zdy2_img");
    }

    public static void saveZDY3ImgUrl(Context context, List<String> urls) {
        saveList(context, "zdy3_img", urls);
    }

    public static List<String> readZDY3ImgUrl(Context context) {
        return readList(context, "zdy3_img");
    }

    public static void savePDJPGImgUrl(Context context, List<String> urls) {
        saveList(context, "pdjpg_img", urls);
    }

    public static List<String> readPDJPGImgUrl(Context context) {
        return readList(context, "pdjpg_img");
    }

    /**
     * kfq and swfk have only picture lists: no _date key and no DATE_TYPES entry.
     */
    public static void saveKFQImgUrl(Context context, List<String> urls) {
        saveList(context, "kfq_img", urls);
    }

    public static List<String> readKFQImgUrl(Context context) {
        return readList(context, "kfq_img");
    }

    public static void saveSWFKImgUrl(Context context, List<String> urls) {
        saveList(context, "swfk_img", urls);
    }

    /**
     * Returns null until saveSWFKImgUrl has stored a list, as with every read here.
     */
    public static List<String> readSWFKImgUrl(Context context) {
        return readList(context, "swfk_img");
    }
}
