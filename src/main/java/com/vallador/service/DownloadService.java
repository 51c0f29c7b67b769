/*
 * Downloads an APK for each start request on its own worker thread. Back on the main thread it
 * either opens the system installer on the file or shows a failure toast. The running count is
 * read and changed only on the main thread: onStartCommand runs there, and each decrement is
 * posted through mainHandler. So several downloads can overlap, and the service stops itself only
 * after the last one reports back. A start with no URL just stops the service if nothing is in
 * progress.
 */
package com.vallador.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.vallador.engine.AppConstans;
import com.melvetix.utils.ApkHelper;
import com.melvetix.utils.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the APK named by the "url" extra (an app update or the Bluetooth plugin) into the
 * download folder under its own file name, hands it to the system installer, and stops when no
 * download is left.
 */
public class DownloadService extends Service {

    private static final String TAG = "DownloadService";
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Number of downloads started and not yet reported back; stopSelfIfIdle stops the service only
     * when this is zero.
     */
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        if (url == null) {
            stopSelfIfIdle();
            return START_NOT_STICKY;
        }
        // Counted before the thread starts, so a request without a URL that arrives meanwhile
        // cannot stop the service under a running download.
        running++;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = download(url);
                // Reporting goes through the main looper so that running and the UI calls always
                // stay on one thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        running--;
                        if (file != null) {
                            ApkHelper.installApk(DownloadService.this, file.getAbsolutePath());
                        } else {
                            Util.showToast(DownloadService.this, "下载失败");
                        }
                        stopSelfIfIdle();
                    }
                });
            }
        }).start();
        // The system does not restart the service if it is killed, and an unfinished download is
        // dropped.
        return START_NOT_STICKY;
    }

    private void stopSelfIfIdle() {
        if (running == 0) {
            stopSelf();
        }
    }

    /**
     * The file keeps the last part of the URL as its name; null when the download failed.
     */
    File download(String url) {
        // A URL ending in /plugin.apk gives plugin.apk; one ending in a slash gives an empty name,
        // which is replaced below.
        String name = url.substring(url.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = "download.apk";
        }
        File dir = new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD);
        dir.mkdirs();
        File file = new File(dir, name);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Timeouts are in milliseconds: 15 s to connect and 30 s between reads.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Any status other than 200 fails before the output file is opened, so nothing is
            // written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // An existing file of the same name is overwritten; both streams close whether the
            // copy ends or fails.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            Log.e(TAG, "download failed: " + url, e);
            // Removes a partly written file, so a failed download leaves no half file for a later
            // install.
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
