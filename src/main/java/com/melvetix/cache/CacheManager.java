/*
 * Keeps reply bodies as files under Manager.APP_CACHE_PATH, one file per request key, each file
 * starting with its expiry time. putFileCache builds the key from a RequestTask and writes the
 * file. getFileCache takes an already built key, checks the expiry and returns the body or null.
 * clearAllData removes the whole folder through SDCardStoreManager, and callers of getFileCache
 * must build the key exactly as putFileCache does.
 */
package com.melvetix.cache;

import com.melvetix.cache.sdcard.SDCardStoreManager;
import com.melvetix.net.RequestTask;
import com.melvetix.net.agent.Manager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * File cache of reply bodies under Manager.APP_CACHE_PATH. The key is built as Manager builds it:
 * the command, "?", then "name:value&" for each parameter. A file holds its expiry time in
 * milliseconds on the first line and the body after it.
 */
public class CacheManager {

    /**
     * Created lazily by the synchronized getInstance, so all callers share one instance.
     */
    private static CacheManager instance;

    private CacheManager() {
    }

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    /**
     * Stores the body for the task's command and parameters for expires seconds.
     */
    public void putFileCache(RequestTask task, String data, int expires) {
        StringBuilder key = new StringBuilder(task.getCommand());
        key.append("?");
        for (Map.Entry<String, String> entry : task.getParams().entrySet()) {
            // For command "user/info" with one parameter id=7 the key is "user/info?id:7&"; the
            // parts follow the map's iteration order, so the same parameters iterated in another
            // order name another file.
            key.append(entry.getKey()).append(":").append(entry.getValue()).append("&");
        }
        File file = new File(Manager.APP_CACHE_PATH + key);
        // The key is appended to the cache path, so a slash in the command becomes a subfolder,
        // and that folder has to exist before the file can be opened.
        file.getParentFile().mkdirs();
        // Multiplying by 1000L makes the product a long, so a large expires value in seconds does
        // not overflow int; expires 60 stores the current time plus 60000.
        long expiresAt = System.currentTimeMillis() + expires * 1000L;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((expiresAt + "\n" + data).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // A failed write is only logged: the caller gets no signal, and a later getFileCache
            // may find no file.
            e.printStackTrace();
        }
    }

    /**
     * The cached body for the key, or null when there is none or it has expired (an expired file is
     * deleted).
     */
    public String getFileCache(String key) {
        File file = new File(Manager.APP_CACHE_PATH + key);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked for, so this loops until the buffer
            // is full or the stream ends.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String text = new String(bytes, 0, read, StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            // For "5000\nbody" this parses 5000; in a file with no newline, indexOf returns -1,
            // substring throws, and the catch turns that into null.
            long expiresAt = Long.parseLong(text.substring(0, newline));
            // An expiry time in the past deletes the file, so the next lookup for the key finds
            // nothing without parsing again.
            if (System.currentTimeMillis() > expiresAt) {
                file.delete();
                return null;
            }
            return text.substring(newline + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Deletes every cached body.
     */
    public void clearAllData() {
        SDCardStoreManager.getInstance().RecursionDeleteFile(new File(Manager.APP_CACHE_PATH));
    }
}
