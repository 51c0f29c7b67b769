/*
 * Sets up and starts loading the X5 web kernel through QbSdk. initX5app enables the speedy
 * classloader and dex loader service settings, allows kernel download off WiFi, and logs download
 * and install progress. It calls initX5Environment only when the "isInitTBS" preference is not
 * already true. The init callback stores the load result in that preference, so once a load
 * succeeds later calls skip initialization, while a failure resets QbSdk and stores false so the
 * next call tries again.
 */
package com.vallador.engine;

import android.content.Context;
import android.util.Log;

import com.melvetix.utils.SharedPreferencesHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class X5App {
    public void initX5app(Context context){
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);//整体开启极速模式

        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d("内核加载","onDownloadFinish -->下载X5内核完成：" + i);
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d("内核加载","onInstallFinish -->安装X5内核进度：" + i);
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d("内核加载","onDownloadProgress -->下载X5内核进度：" + i);
            }
        });

        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean result) {

                Log.d("app", " 内核加载 " + result);
                // x5内核未加载成功时重置
                if (!result) {
                    // Clears QbSdk state after a failed kernel load so the next attempt starts
                    // fresh.
                    QbSdk.reset(context);
                }
                // commit writes synchronously, so the flag is on disk before the callback returns.
                SharedPreferencesHelper.getSharedPreferences().edit().putBoolean("isInitTBS",result).commit();
            }
        };

        // The default of false makes a fresh install run the initialization.
        boolean isInitTBS = SharedPreferencesHelper.getSharedPreferences().getBoolean("isInitTBS",false);
        if (!isInitTBS){
            Log.d("app", " 内核加载开始 ");
            QbSdk.initX5Environment(context, cb);
        }
    }
}
