/*
 * Static helpers for the clock-in screens. They turn level codes from ClockinConstan into shop
 * labels or positions, strip month text down to its numbers, style TextViews with colour or size
 * spans, and replace the shared pie chart colours. The only state touched is the static colour
 * array written into MPChartHelper.
 */
package com.vallador.activity.clockin;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.vallador.utils.mpandroid.MPChartHelper;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//考勤再帮助
public class ClockInHelp {

    /**
     * 根据code获取汉字的意思
     *
     * @param level
     * @return
     */
    public static String getRealName(String level) {
        String name = "";
        // Switching on a String throws NullPointerException for a null level. The SX and ZS codes,
        // like any unknown code, give an empty string.
        switch (level) {
            case ClockinConstan.SX_LEVEL:
            case ClockinConstan.ZS_LEVEL:
                break;
            case ClockinConstan.ZMD_LEVEL:
                name = "专卖店";
                break;
            case ClockinConstan.QJD_LEVEL:
                name = "SSV";
                break;
            case ClockinConstan.XSD_LEVEL:
                name = "线上店";
                break;
        }
        return name;
    }

    /**
     * 根据code获取汉字的意思
     *
     * @param level
     * @return
     */
    public static String getActureRealName(String level) {
        String name = "";
        // Gives the same label as getRealName for every code.
        switch (level) {
            case ClockinConstan.SX_LEVEL:
            case ClockinConstan.ZS_LEVEL:
                break;
            case ClockinConstan.ZMD_LEVEL:
                name = "专卖店";
                break;
            case ClockinConstan.QJD_LEVEL:
                name = "SSV";
                break;
            case ClockinConstan.XSD_LEVEL:
                name = "线上店";
                break;
        }
        return name;
    }

    /**
     * 根据code获取汉字的意思
     *
     * @param level
     * @return
     */
    public static String getActureRealName1(String level) {
        String name = "";
        switch (level) {
            case ClockinConstan.SX_LEVEL:
            case ClockinConstan.ZS_LEVEL:
                break;
            // Differs from getActureRealName only here, giving the ZMD code a different label.
            case ClockinConstan.ZMD_LEVEL:
                name = "普通店";
                break;
            case ClockinConstan.QJD_LEVEL:
                name = "SSV";
                break;
            case ClockinConstan.XSD_LEVEL:
                name = "线上店";
                break;
        }
        return name;
    }

    /**
     * 获取当前的月分
     *
     * @param tv
     * @return
     */
    public static String getPlanMonth(TextView tv) {
        String text = tv.getText().toString();
        // Removes every dot, so text such as "12.34" becomes "1234".
        return text.replace(".", "");
    }

    /**
     * 获取当前年月分
     *
     * @param tv
     * @return
     */
    public static String getPlanMonth2(TextView tv) {
        String text = tv.getText().toString();
        // Drops each 年 and 月 character, so a year-month label written with those characters
        // collapses to its numbers.
        return text.replace("年", "").replace("月", "");
    }

    /**
     * 搜索框搜索数据之后当搜索到数据之后将搜索到的数据添加上不同颜色
     *
     * @param query
     * @param content 当前条目显示的文字
     * @param tv_name 显示的条目
     */
    public static void highLightKeyWords(String query, String content, TextView tv_name) {
        String mSearchStr = query;
        SpannableString spannableString = new SpannableString(content);
        // Pattern.quote makes the query literal, so characters such as "." or "(" match only
        // themselves, and matching ignores case.
        Pattern compile = Pattern.compile(Pattern.quote(mSearchStr), Pattern.CASE_INSENSITIVE);
        Matcher matcher = compile.matcher(spannableString.toString());
        //当查找到时
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            //设置前景色
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9500DA")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_name.setText(spannableString);
    }

    /**
     * 判断是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isInteger(String str) {
        // At least one digit is required, so an empty string or a lone "+" or "-" returns false.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]+$");
        return pattern.matcher(str).matches();
    }

    /**
     * 设置相对大小的字体:1.5f
     *
     * @param textView
     * @param prefix
     * @param num
     * @param suffix
     */
    public static void setRelativeSpan(TextView textView, String prefix, int num, String suffix) {
        SpannableString span = new SpannableString(prefix + num + suffix);
        // Only the number is enlarged. For example, prefix "共" with num 12 sizes indices 1 to 3.
        span.setSpan(
                new RelativeSizeSpan(1.5f), prefix.length(), (prefix + num).length(),
                1);
        textView.setText(span);
    }

    /**
     * 将不同的level转成权限
     *
     * @param level
     * @return
     */
    public static int getRealPosition(String level) {
        //当前位置
        int position = 0;
        // Positions do not follow the code order: 10 gives 0, 20 gives 1, 90 gives 2, 30 gives 3
        // and 40 gives 4, and an unknown code falls back to 0 like SX.
        switch (level) {
            case ClockinConstan.SX_LEVEL:
                position = 0;
                break;
            case ClockinConstan.ZS_LEVEL:
                position = 1;
                break;
            case ClockinConstan.ZMD_LEVEL:
                position = 3;
                break;
            case ClockinConstan.QJD_LEVEL:
                position = 4;
                break;
            case ClockinConstan.XSD_LEVEL:
                position = 2;
                break;
        }
        return position;
    }

    /**
     * 从定义饼状图的颜色值
     *
     * @param colorList
     */
    public static void setPieChartColors(List<Integer> colorList) {
        // Copies the list into a new array and replaces the static MPChartHelper.PIE_COLORS, so
        // the colours apply to whatever reads that field afterwards. An empty list leaves an empty
        // array.
        int[] colors = new int[colorList.size()];
        for (int i = 0; i < colorList.size(); i++) {
            colors[i] = colorList.get(i);
        }
        MPChartHelper.PIE_COLORS = colors;
    }

}
