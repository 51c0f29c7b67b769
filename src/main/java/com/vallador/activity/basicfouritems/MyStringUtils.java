/*
 * Maps a float chart value back to the date label stored at the same index.
 */
package com.vallador.activity.basicfouritems;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class MyStringUtils {
    public static String double2String(float xAxisValue, List<String>tempList,ArrayList<String>listDate) {
        Log.d("value", "" + xAxisValue);
        Log.d("xAxisValue", "" + xAxisValue);
        String time="";
        for (int i=0;i<tempList.size();i++){
            // A value matches when its text plus ".0" equals the float's text, as with 5.0 for
            // "5"; the last match wins.
            if((""+xAxisValue).equals(tempList.get(i)+".0")){
                time=listDate.get(i);
            }
        }

        return time;
    }
}
