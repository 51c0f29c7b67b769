/*
 * Small helpers over the file system, shared through one lazily created instance: a check that
 * external storage is mounted, an existence check for a path, and a recursive delete used by
 * CacheManager.clearAllData.
 */
package com.melvetix.cache.sdcard;

import android.os.Environment;

import java.io.File;

/**
 * File checks and clean-up on the external storage.
 */
public class SDCardStoreManager {

    private static SDCardStoreManager instance;

    private SDCardStoreManager() {
    }

    public static synchronized SDCardStoreManager getInstance() {
        if (instance == null) {
            instance = new SDCardStoreManager();
        }
        return instance;
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public boolean checkSDCardState() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Whether a file or folder exists at the path.
     */
    public boolean isExsit(String path) {
        return new File(path).exists();
    }

    /**
     * Deletes the file, or the folder with everything in it.
     */
    public void RecursionDeleteFile(File file) {
        // A null argument or a missing file returns at once, so deleting an already cleared folder
        // does nothing.
        if (file == null || !file.exists()) {
            return;
        }
        // listFiles returns null for a plain file, so only folders recurse; children go first
        // because a folder must be empty before delete() removes it.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                RecursionDeleteFile(child);
            }
        }
        file.delete();
    }
}
