/*
 * Static string helpers for a UI layer: checking input against character-class rules, parsing
 * numbers with fallbacks, masking phone numbers, IDs and names with asterisks, and grouping card
 * numbers. Each character-class check builds its own regular expression and passes it to
 * regexEfficacy, which needs the whole string to match. setWhichRegular picks one of these checks
 * by an integer code. The masking methods get their asterisk runs from getWord. No state is kept,
 * so calls can come in any order.
 */
package com.melvetix.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringHelper {


    /**
     * Codes accepted by setWhichRegular; each maps to the method of the same name, since Java
     * keeps field and method names apart.
     */
    public final static int isLetterDigitOrChinese = 1;
    public final static int isLetterName = 2;
    public final static int isLetterDigit = 3;
    public final static int isLetterFirst = 4;
    public final static int isWXLetter = 5;


    /**
     * 判断是否手机号
     *
     * @return
     */

    public static boolean isMobile(String mobiles) {
        // Accepts any non-empty run of ASCII digits, with no length or prefix check; a null
        // argument makes matcher throw.
        Pattern p1 = Pattern.compile("^[0-9]+$");

        Matcher m = p1.matcher(mobiles);
        return m.matches();
    }

    /**
     * 判断字符串是否为空
     *
     * @param val
     * @return
     */
    public static boolean isNull(String val) {
        if (val == null) return true;
        // Whitespace-only strings count as empty, so "  " returns true.
        if (val.trim().length() == 0) return true;
        return false;
    }

    /**
     * 过滤空字符串
     *
     * @param val
     * @return
     */
    public static String filterNullString(String val) {
        if (val == null) return "";
        if (val.trim().length() == 0) return "";
        // Non-blank input comes back untrimmed, so " a " stays " a ".
        return val;
    }

    /**
     * 安全转换float
     *
     * @param value
     * @return
     */
    public static float parseToFloat(String value, float defaultValue) {
        if (isNull(value)) return defaultValue;
        try {
            // Float.parseFloat ignores surrounding whitespace while Integer.parseInt below does
            // not, so " 5" gives 5.0 here but falls back to the default in parseToInt.
            return Float.parseFloat(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * 安全转换int
     *
     * @param value
     * @return
     */
    public static int parseToInt(String value, int defaultValue) {
        if (isNull(value)) return defaultValue;
        try {
            return Integer.parseInt(value);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Bad input prints the stack trace and returns the default; the exception is not
            // passed to the caller.
            return defaultValue;
        }
    }

    public static String parseToString(String value, String defaultValue) {
        if (isNull(value)) return defaultValue;
        return value;
    }

    /**
     * 整理Url
     *
     * @param serviceUrl
     * @param url
     * @return
     */
    public static String getValidUrl(String serviceUrl, String url) {

        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        } else {
            return serviceUrl + "/" + url;
        }
    }

    /**
     * 身份证是否合法
     *
     * @param idcard
     * @return
     */
    public static boolean isCardId(String idcard) {
        CheckIdCard cidc = new CheckIdCard(idcard);
        // The result is whatever CheckIdCard.validate reports for this string.
        return cidc.validate();
    }

    public static String getWord(int count) {
        String des = "";
        // A count of zero or below skips the loop and returns "".
        for (int i = 0; i < count; i++) {
            des = des + "*";
        }
        return des;
    }

    /**
     * 设置哪种验证模式
     *
     * @param which
     * @param data
     * @return
     */
    public static boolean setWhichRegular(int which, String data) {
        switch (which) {
            case isLetterDigitOrChinese:
                return isLetterDigitOrChinese(data);
            case isLetterName:
                return isLetterName(data);
            case isLetterDigit:
                return isLetterDigit(data);
            case isLetterFirst:
                return isLetterFirst(data);
            case isWXLetter:
                return isWXLetter(data);
        }
        // Any code outside 1 to 5 rejects the data.
        return false;
    }

    /**
     * Y--字母，汉子，数字 其他--没有限制
     *
     * @param val
     * @return
     */
    public static boolean isLetterDigitOrChinese(String val) {
        String adnotationPattern = "^[a-z0-9A-Z\u4e00-\u9fa5]+$";
        return regexEfficacy(val, adnotationPattern);
    }

    /**
     * Y--英文名字母，汉子 其他--没有限制
     *
     * @param val
     * @return
     */
    public static boolean isLetterName(String val) {
        String adnotationPattern = "^[a-zA-Z.\u4e00-\u9fa5]+$";
        return regexEfficacy(val, adnotationPattern);
    }

    /**
     * Y--只能输入数字字母. 其他--没有限制
     *
     * @param val
     * @return
     */
    public static boolean isLetterDigit(String val) {
        String adnotationPattern = "^[a-z0-9A-Z._]+$";
        return regexEfficacy(val, adnotationPattern);
    }


    /**
     * Y--只能是英文字母 其他--没有限制
     *
     * @param val
     * @return
     */
    public static boolean isLetterFirst(String val) {
        String adnotationPattern = "^[a-zA-Z]+$";
        return regexEfficacy(val, adnotationPattern);
    }


    /**
     * Y--验证的字符串是汉字. 其他--没有限制
     *
     * @param val
     * @return
     */
    public static boolean isChina(String val) {
        String adnotationPattern = "^[\u4e00-\u9fa5]+$";
        return regexEfficacy(val, adnotationPattern);
    }


    /**
     * Y--字母，汉子，数字和 ‘.' 其他--没有限制
     *
     * @param val
     * @return
     */
    public static boolean isAddress(String val) {
        String adnotationPattern = "^[a-z0-9A-Z.\u4e00-\u9fa5]+$";
        return regexEfficacy(val, adnotationPattern);
    }

    public static boolean isWXLetter(String val) {
        String adnotationPattern = "^[a-zA-Z0-9-_]+$";
        return regexEfficacy(val, adnotationPattern);
    }


    /**
     * 正则表达式的实现
     *
     * @param val
     * @param adnotationPattern
     * @return
     */
    public static boolean regexEfficacy(String val, String adnotationPattern) {
        // String.matches needs the entire string to match, so an empty string fails every "+"
        // pattern above; val must be non-null.
        return val.matches(adnotationPattern);
    }

    public static boolean regex(String val, String adnotationPattern) {
        Pattern adnotationPattern1 = Pattern.compile(adnotationPattern);//找到正则表达式

        Matcher adnotationMatcher = adnotationPattern1.matcher(val);//创建一个matcher,val是要来查找的

        // find succeeds on any matching substring, unlike regexEfficacy: regex("ab1", "[0-9]") is
        // true, but regexEfficacy gives false.
        return adnotationMatcher.find();
    }


    public static String showPhone(String phone) {

        // Each digit is masked when three digits precede it and four follow in the original input,
        // so "13812345678" becomes "138****5678".
        return phone.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");
    }

    public static String showWXOrCard(String wxOrCard) {
        if (isNull(wxOrCard)) return wxOrCard;
        if (wxOrCard.length() < 4) return wxOrCard;
        // All but the last four characters are masked, so "abcdef12" becomes "****ef12".
        return getWord(wxOrCard.length() - 4) + wxOrCard.substring(wxOrCard.length() - 4, wxOrCard.length());
    }

    public static String showStringOneLetter(String str) {
        if (isNull(str)) return str;
        if (str.length() < 2) return str;
        // Only the first character stays: "abc" becomes "a**".
        return str.substring(0, 1) + getWord(str.length() - 1);
    }

    public static String hideStringSecondLetter(String str) {
        if (isNull(str)) return str;
        if (str.length() < 2) return str;
        // Only the second character is masked: "abcd" becomes "a*cd".
        return str.substring(0, 1) + "*" + str.substring(2, str.length());
    }

    public static String showName(String mName) {
        // Masks all but the last character, so "abc" becomes "**c"; the string must be non-empty.
        return getWord(mName.length() - 1) + mName.substring(mName.length() - 1, mName.length());
    }


    /**
     * 每四位加一个空格的id卡
     *
     * @param ori
     * @return
     */
    public static String getCardString(String ori) {
        int lengthOri = ori.length();
        String newStr = "";

        // This test runs before spaces are removed, so all-space input gets past it and returns ""
        // through the length check below.
        if (lengthOri == 0) return "";

        ori = ori.replace(" ", "");
        int length = ori.length();

        if (length < 4) return ori;

        if (length % 4 == 0) {
            // When the length is a multiple of four, this drops one group from the loop so no
            // space is left at the end: for 8 digits, length 7 gives one loop pass, "1234 ", then
            // the tail "5678".
            length -= 1;
        }

        for (int i = 0; i < length / 4; i++) {

            newStr = newStr.concat(ori.substring(i * 4, i * 4 + 4)) + " ";
        }

        // Appends the final one to four characters; for 10 digits the loop gives "1234 5678 " and
        // this adds "90".
        newStr = newStr.concat(ori.substring((length / 4) * 4, ori.length()));

        return newStr;
    }


    /**
     * 过滤特殊字符
     *
     * @param s
     * @return
     * @throws PatternSyntaxException
     */
    public static String stringFilter(String s) throws PatternSyntaxException {

        // Matches slash, colon, asterisk, question mark, angle brackets, vertical bar, ASCII and
        // fullwidth commas, double quote, newline and tab; every match is deleted.
        String regEx = "[/\\:*?<>|," +
                "，" +
                "\"" +
                "\n" +
                "\t]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        return m.replaceAll("");//清除掉特殊字符

    }
}
