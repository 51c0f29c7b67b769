/*
 * Converts integers to spreadsheet-style column letters and classifies values by boxed type.
 */
package com.bin.david.form.utils;

public class LetterUtils {

    /**
     * This is bijective base 26. For 28, m is 2 ('B'), then num becomes 1 ('A'), giving "AB". For
     * 26, m is 26, giving "Z". Zero or a negative number gives an empty string.
     */
    public static String ToNumberSystem26(int num) {
        String retuStr = "";
        while (num > 0) {
            int m = num % 26;
            if (m == 0) {
                m = 26;
            }
            retuStr = ((char) (m + 64)) + retuStr;
            num = (num - m) / 26;
        }
        return retuStr;
    }

    public static boolean isBasicType(Object o) {
        return o != null && o instanceof Number;
    }

    public static boolean isNumber(Object o) {
        // Returns true for anything that is not a Float or Double, including null and non-numbers.
        return !(o instanceof Float || o instanceof Double);
    }
}
