/*
 * Day-based checks that limit how often a feature can be used. A stored last-use time is compared
 * with now, and use is refused with a toast when too few days have passed.
 */
package com.vallador.utils;

import android.content.Context;

import com.melvetix.utils.SharedPreferencesHelper;
import com.melvetix.utils.StringHelper;
import com.melvetix.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyDateHelp {
    public static int NPY_XL_TIME=480000;
    /**
     * True once day whole days (day × 24 hours, counted in whole hours) have passed since the time:
     * for 1 day, 23 hours→false, 25 hours→true. Future or unparsable times give false.
     */
    public static boolean isMoreThanDay(String timeString,int day){
        // The time is parsed in the device's default time zone, and the text must match this
        // pattern.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date=simpleDateFormat.parse(timeString);
            long diff=new Date().getTime()-date.getTime();
            long easy = diff / (60 * 60 * 1000);
            return easy>=day*24;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns true, after showing a toast, when the feature must be blocked. The last-use time is
     * read from shared preferences under user_id followed by fun, and an empty value or one
     * containing "null" never blocks.
     */
    public static boolean controlStart(Context context,String user_id,String fun){
        String lastDateString= SharedPreferencesHelper.getSharedPreferences().getString(user_id+fun,"");
        if(!StringHelper.isNull(lastDateString)&& !lastDateString.contains("null")){
           // The interval depends on fun: 3 days for "常规康复", 2 for "疗程A" or "疗程B", and 1 for any
           // other. For "疗程A" used 30 hours ago, isMoreThanDay gives false, so the toast reads
           // "疗程A2天一次" and true is returned. An unparsable stored time also blocks, because
           // isMoreThanDay returns false for it.
           switch (fun){
               case "常规康复":
                   if(!MyDateHelp.isMoreThanDay(lastDateString,3)){
                       Util.showToast(context,fun+3+"天一次");
                       return true;
                   }
                   break;
               case "疗程A":
               case "疗程B":
                   if(!MyDateHelp.isMoreThanDay(lastDateString,2)){
                       Util.showToast(context,fun+2+"天一次");
                       return true;
                   }
                   break;
                    default:
                        if(!MyDateHelp.isMoreThanDay(lastDateString,1)){
                            Util.showToast(context,fun+1+"天一次");
                            return true;
                        }
                        break;

           }

        }
        return false;
    }
}
