/*
 * Process-wide holder, reached through getInstance, for the last voice file path and two
 * independent lists of image views. Each list is created on its first add, and its getter returns
 * the first view added since the last clear, or null.
 */
package com.vallador.activity.im;

import android.widget.ImageView;

import java.util.ArrayList;

public class VoiceViewUtils {
    /**
     * Stays empty until setLastVoicePath is called.
     */
    private String lastVoicePath = "";
    private ArrayList<ImageView> views;

    private ArrayList<ImageView> currentViews;

    private static VoiceViewUtils instance;
    public String getLastVoicePath() {
        return lastVoicePath;
    }

    public void setLastVoicePath(String lastVoicePath) {
        this.lastVoicePath = lastVoicePath;
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static VoiceViewUtils getInstance() {
        if (null == instance){
            instance = new VoiceViewUtils();
        }
        return instance;
    }

    /**
     * Creates the list on first use; duplicates are kept.
     */
    public void addView(ImageView imageView){
        if (null == views){
            views = new ArrayList<>();
        }
        views.add(imageView);
    }

    public void addCurrentView(ImageView imageView){
        if (null == currentViews){
            currentViews = new ArrayList<>();
        }
        currentViews.add(imageView);
    }

    public void clearView(){
        if (null != views) {
            views.clear();
        }
    }

    public void clearCurrentView(){
        if (null != currentViews){
            currentViews.clear();
        }
    }

    /**
     * Returns index 0, which is the earliest view added since the last clearView even if more were
     * added after it. Returns null when the list was never created or is empty.
     */
    public ImageView getView() {
        if (null != views && views.size() != 0){
            return views.get(0);
        }else{
            return null;
        }
    }

    /**
     * Same rule as getView, applied to the current-view list.
     */
    public ImageView getCurretView() {
        if (null != currentViews && currentViews.size() != 0){
            return currentViews.get(0);
        }else{
            return null;
        }
    }
}
