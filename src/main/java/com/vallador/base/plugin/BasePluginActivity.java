/*
 * Base activity that runs code and resources from a separate APK inside this activity. LoadAPK
 * loads the first activity class that the APK declares, creates it, and hands it this activity and
 * the creation bundle. loadResources points getAssets and getResources at the APK's assets, and
 * resetResources switches them back. The three resource fields are the shared state: while they
 * are null, the host's own values are used.
 */
package com.vallador.base.plugin;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;

import com.vallador.base.NavigationActivity;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 要加载插件才能运行的Activity的基类
 */

public abstract class BasePluginActivity extends NavigationActivity {
    //写入本地的路径
    private String path = "sdcard/data/";
    public AssetManager mAssetManager=null;
    public Resources mResources=null;
    public Resources.Theme mTheme=null;

    /**
     * 加载插件的APK
     */
    public void LoadAPK(Bundle onCreate,String dexPath,File file){
        // The second argument is the directory for optimized dex output. The host class loader is
        // the parent, so classes the APK lacks resolve from the host.
        DexClassLoader mDexClassLoader = new DexClassLoader(dexPath,file.getAbsolutePath(),
                null,getClassLoader());
        try {
            //PackageManager 获取到apk中的基本信息
            PackageInfo packageArchiveInfo = getPackageManager().getPackageArchiveInfo(dexPath, PackageManager.GET_ACTIVITIES);
            if (packageArchiveInfo.activities!=null && packageArchiveInfo.activities.length>0){
                String packageName = packageArchiveInfo.activities[0].name;
                Class<?> clazz = mDexClassLoader.loadClass(packageName);
                Constructor<?> constructor = clazz.getConstructor();
                Object o = constructor.newInstance();

                // getDeclaredMethod finds only methods declared on the plugin class itself, not
                // inherited ones. setActivity runs first so the plugin already holds this activity
                // when its onCreate starts.
                Method setActivity = clazz.getDeclaredMethod("setActivity",Activity.class);
                setActivity.setAccessible(true);//允许访问私有方法
                setActivity.invoke(o,this);//执行方法

                Method mParentOnCreate = clazz.getDeclaredMethod("onCreate", Bundle.class);
                mParentOnCreate.setAccessible(true);
                mParentOnCreate.invoke(o,onCreate);

            }
        } catch (Exception e) {
            // Any failure while loading or invoking is printed and ignored, and the activity
            // carries on without the plugin.
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return path;
    }
    /**
     * 重置AssetManager
     */
    public void resetResources(){
        mAssetManager=null;
        mResources=null;
        mTheme=null;
    }
    //创建资源加载的类
    protected void loadResources(String dexPath) {
        try {
            // If any reflective step fails, the fields keep their previous values and the
            // Resources below are not built.
            AssetManager assetManager = AssetManager.class.newInstance();
            Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
            addAssetPath.invoke(assetManager, dexPath);
            mAssetManager = assetManager;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Resources mResources = super.getResources();
        // The host's display metrics and configuration make the APK's resources resolve for the
        // same screen and locale.
        this.mResources = new Resources(mAssetManager, mResources.getDisplayMetrics(),mResources.getConfiguration());
        mTheme = this.mResources.newTheme();
        mTheme.setTo(super.getTheme());
    }

    @Override
    public AssetManager getAssets() {
        return mAssetManager==null?super.getAssets():mAssetManager;
    }

    @Override
    public Resources getResources() {
        return mResources==null?super.getResources():mResources;
    }
}
