/*
 * Builds the Chinese labels of a freight report and writes the finished report to logcat under the
 * tag FreightCalc. The label methods turn a raw value (an area, its rates, a delivery type, a
 * free-shipping mark or attribute 13) into text with the value and its meaning, using a fixed text
 * for null. freightScenarioCatalog gives the table of rules that
 * ExpressHelper.calculateExpressPrice applies; nothing is computed here.
 */
package com.vallador.utils;

import android.util.Log;

import com.vallador.model.AreaBean;

/**
 * Labels and log output of the order screen's freight report.
 */
public class FreightCalcLog {

    private static final String TAG = "FreightCalc";
    /** Logcat cuts long lines, so the report is written in pieces. */
    private static final int CHUNK = 3000;

    public static void logFreightReport(String report) {
        if (report == null) {
            return;
        }
        // Example: a 7000-character report is logged as pieces 0–3000, 3000–6000 and 6000–7000,
        // and min keeps the last end inside the string.
        for (int i = 0; i < report.length(); i += CHUNK) {
            Log.d(TAG, report.substring(i, Math.min(report.length(), i + CHUNK)));
        }
    }

    public static String areaShort(AreaBean area) {
        if (area == null) {
            return "区域=null";
        }
        return "区域id=" + area.getId() + " 名称=" + area.getName();
    }

    public static String areaFreightRates(AreaBean area) {
        if (area == null) {
            return "运费标准=null";
        }
        return "首重fw=" + area.getFw() + "kg 首重价fp=" + area.getFp() + " 续重价cp=" + area.getCp()
                + " ifw=" + area.getIfw() + " ifp=" + area.getIfp() + " icp=" + area.getIcp();
    }

    /**
     * Only "A" counts by pieces; any other value, empty or not, counts by sets times radix.
     */
    public static String deliverCalculateTypeLabel(String type) {
        if (type == null || type.length() == 0) {
            return "空(按套数×基数计)";
        }
        return "A".equals(type) ? "A(按件数计)" : type + "(按套数×基数计)";
    }

    public static String expressTypeName(int type) {
        // The codes match ExpressHelper.EXPRESS and the pick-up and logistics modes; any other
        // number is shown as not chosen, with its value.
        switch (type) {
            case 1:
                return "快递配送(1)";
            case 2:
                return "自提(2)";
            case 3:
                return "物流上门配送(3)";
            default:
                return "未选择(" + type + ")";
        }
    }

    public static String freeShippingLabel(String freeShipping) {
        if ("1".equals(freeShipping)) {
            return "1(包邮)";
        }
        if ("2".equals(freeShipping)) {
            return "2(全国包邮)";
        }
        // Any value other than "1" or "2" is labelled not free and shown as it stands.
        return freeShipping == null || freeShipping.length() == 0 ? "空(不包邮)" : freeShipping + "(不包邮)";
    }

    public static String attributeValue13Label(String value) {
        if ("A00".equals(value)) {
            return "A00(常规)";
        }
        if ("B00".equals(value)) {
            return "B00(辅料)";
        }
        return value == null ? "空" : value;
    }

    public static String freightScenarioCatalog() {
        return "【运费场景】\n"
                + "  快递(1)+常规A00+非偏远 → 0\n"
                + "  快递(1)+常规A00+偏远 → 首续重全价\n"
                + "  快递(1)+辅料+非偏远 → 首续重全价\n"
                + "  快递(1)+辅料+偏远+海南 → 首续重全价\n"
                + "  快递(1)+辅料+偏远+非海南 → 首续重半价\n"
                + "  物流上门(3)/自提(2) → 0\n";
    }
}
