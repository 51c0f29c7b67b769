/*
 * Looks for one specific installed companion package. It either launches that package through an
 * intent action of the same name or offers to download its APK through DownloadService. Call init
 * with an Activity before findPlugins or attachPlugin, since both use ac. The application's
 * isUpdate flag decides whether a found plugin is launched or the update download is offered
 * instead.
 */
package com.vallador.utils.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.vallador.engine.ValladorApplication;
import com.vallador.service.DownloadService;
import com.melvetix.ui.dialog.prompt.DialogOnClickListener;
import com.melvetix.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class PluginHelper {
    private Activity ac;

    public PluginHelper() {
    }

    public void init(Activity ac){
        this.ac=ac;
    }

    /**
     * 查找插件
     * @return 插件列表
     */
    public List<PluginBean> findPlugins(){
        List<PluginBean> list=new ArrayList<PluginBean>();
        PackageManager pm = ac.getPackageManager();
        // Only packages installed for the current user are listed, so a plugin found here
        // is one that can be launched.
        List<PackageInfo> packageInfoList = pm.getInstalledPackages(0);

        for (PackageInfo packageInfo : packageInfoList) {
            String packageName = packageInfo.packageName;
            String serName=packageInfo.sharedUserId;
            // Matches on the exact package name only, so the returned list holds at most one
            // entry.
            if("com.bluetooth.bluetoothdemo".equals(packageName)){
                String applicationLabel = pm.getApplicationLabel(packageInfo.applicationInfo).toString();
                PluginBean pb=new PluginBean();
                pb.setLabel(applicationLabel);
                pb.setPakageName(packageName);
                list.add(pb);
            }
        }
        return list;
    }

    /**
     * 检查插件,存在则开启插件，否则提示下载插件
     */
    public void attachPlugin(){
        List<PluginBean> list = findPlugins();

        // Launches only when the plugin is found and no update is flagged. Otherwise the same
        // download listener is used with one of two prompts: update when the plugin is present,
        // first install when it is not.
        if(list.size()>0 && ValladorApplication.isUpdate==false){
            Intent intent=new Intent();
            intent.setAction("com.bluetooth.bluetoothdemo");
            ac.startActivity(intent);
        }else{
            DialogOnClickListener listener=new DialogOnClickListener() {
                @Override
                public void onClick(View v, int which) {
                    startDownloadService("https://downloads.example/appvsion/Bluetooth.apk");
                }
            };
            if(list.size()>0 && ValladorApplication.isUpdate){
                Util.getAlertDialog(ac,"暖帮手有新的版本,是否立即下载?","确定","取消",listener).show();
            }else{
                Util.getAlertDialog(ac,"使用暖帮手需要进行一次功能模块的下载,是否立即下载?","确定","取消",listener).show();
            }
        }
    }

    private void startDownloadService(String updateurl) {
        // A null URL is ignored with no toast. Otherwise the service gets the URL in the "url"
        // extra, and the toast appears as soon as the service is started.
        if (updateurl == null)
            return;
        Intent intent = new Intent(ac, DownloadService.class);
        intent.putExtra("url", updateurl);
        ac.startService(intent);
        Util.showToast(ac,"正在下载...");
    }
}
