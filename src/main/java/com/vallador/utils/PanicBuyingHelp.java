/*
 * Sets a request's expiry from a stored flag: 300 when the isPanicBuyingMode preference is "1",
 * otherwise 0, including when it is missing and reads as empty.
 */
package com.vallador.utils;

import com.melvetix.net.RequestTask;
import com.melvetix.utils.SharedPreferencesHelper;

public class PanicBuyingHelp {

    /**
     * 疯狂抢购模式设置
     */
    public static void manageNet(RequestTask requestTask){
        String isPanicBuyingMode = SharedPreferencesHelper.getSharedPreferences().getString("isPanicBuyingMode","");
        if(isPanicBuyingMode.equals("1")){
            requestTask.setExpires(300);
        }else {
            requestTask.setExpires(0);
        }
    }
}
