/*
 * Appends one timestamped line per call to a file in the app's files directory, and first logs the
 * bare message under the mmk tag every time. synchronized keeps two callers from interleaving
 * lines, and each call opens and closes its own writer, so no file stays open between calls. Write
 * errors are only printed.
 */
package com.vallador.activity.personal.mmk;

import android.util.Log;

import com.vallador.engine.ValladorApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设备通讯日志：每条记录带时间追加到应用私有目录下的 mmk_log.txt（应用未启动时只写 logcat）。
 */
public class FileUtils {

    public static final String LOG_FILE_NAME = "mmk_log.txt";

    public static synchronized void initData(String content) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + content + "\n";
        Log.d("mmk", content);
        if (ValladorApplication.getApplication() == null) {
            return;
        }
        File file = new File(ValladorApplication.getApplication().getFilesDir(), LOG_FILE_NAME);
        FileWriter writer = null;
        try {
            // true appends instead of truncating; FileWriter creates the file on the first call.
            writer = new FileWriter(file, true);
            writer.write(line);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
