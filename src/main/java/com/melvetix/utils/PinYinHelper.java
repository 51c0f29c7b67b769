/*
 * Converts text to pinyin one char at a time with pinyin4j, using lower case without tone marks.
 * Chars with no pinyin pass through unchanged, so mixed text keeps its letters, digits and symbols
 * in place.
 */
package com.melvetix.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Pinyin of Chinese text, for sorting and indexing names by letter.
 */
public class PinYinHelper {

    /**
     * The text with each Chinese character replaced by its lower-case pinyin without tones; other
     * characters stay as they are. "张三a" gives "zhangsana".
     */
    public static String getSpells(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder spells = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = null;
            try {
                // Gives null for chars that are not Chinese and several readings for a character
                // with more than one; only the first reading is used, which may not be the one
                // meant in context. A format exception is printed and the char is kept as is.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (pinyin != null && pinyin.length > 0) {
                spells.append(pinyin[0]);
            } else {
                spells.append(c);
            }
        }
        return spells.toString();
    }
}
