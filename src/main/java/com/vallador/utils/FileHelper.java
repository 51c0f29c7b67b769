/*
 * Fetches a file over HTTP on a new thread and writes it to a .part file beside the target. Only
 * when the whole body was read is it renamed to version.patch; then success or failure is posted
 * to the listener on the main looper. copy does the transfer and returns false on any answer other
 * than 200. Any exception during the transfer is printed and reported as a failure. The listener
 * is read only when the result is posted, so one set after download starts still gets it.
 */
package com.vallador.utils;

import android.os.Handler;
import android.os.Looper;

import com.vallador.engine.AppConstans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an update patch in the background into the download folder as version.patch, where
 * VersionHelper looks for it, and reports the result on the main thread.
 */
public class FileHelper {

    public interface OnDownLoadFinished {
        void onSuccess(File file);

        void onFailed();
    }

    private OnDownLoadFinished listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void setOnDownLoadFinishedListener(OnDownLoadFinished listener) {
        this.listener = listener;
    }

    public void download(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(AppConstans.SystemParams.VALLADOR_DOWNLOAD);
                File target = new File(dir, "version.patch");
                // Writing to .part first means a transfer that breaks off never leaves a partial
                // version.patch behind.
                File part = new File(dir, "version.patch.part");
                boolean ok = false;
                try {
                    dir.mkdirs();
                    // The && skips the rename when copy fails, and a rename that returns false is
                    // also reported as a failure.
                    ok = copy(url, part) && part.renameTo(target);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A final copy of the outcome is needed for the Runnable posted below.
                final boolean success = ok;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no listener set, the result is dropped without notice.
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            listener.onSuccess(target);
                        } else {
                            listener.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    static boolean copy(String url, File file) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The limits are 15 s to connect and 30 s between reads; a timeout throws and ends in
        // onFailed.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            // try-with-resources closes both streams even when a read throws, and the finally
            // block always disconnects.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } finally {
            connection.disconnect();
        }
    }
}
