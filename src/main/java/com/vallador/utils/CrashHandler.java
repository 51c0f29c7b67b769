/*
 * Singleton default uncaught-exception handler. init installs it once and remembers the handler
 * already in place. On a crash, save writes the stack trace to a timestamped file in the crash
 * folder, and then the remembered handler runs so the usual crash handling still follows.
 */
package com.vallador.utils;

import com.vallador.engine.AppConstans;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception into the crash folder (one file a crash, which
 * CrashReportUploader sends later) and then lets the previous handler end the app.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * The crash folder, ending with a separator.
     */
    public static String getCrashDir() {
        return AppConstans.SystemParams.VALLADOR_PROJECT_CRASH_DIR + File.separator;
    }

    public void init() {
        // This check stops a second init from storing this handler as its own previous, which
        // would make uncaughtException call itself without end.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        save(ex);
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }

    /**
     * The file written, or null when it could not be written.
     */
    File save(Throwable ex) {
        File dir = new File(getCrashDir());
        // If the folder cannot be created, the FileWriter below throws and save returns null.
        dir.mkdirs();
        // Milliseconds in the name keep two crashes within the same second in separate files.
        String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
        File file = new File(dir, "crash-" + time + ".log");
        // Try-with-resources closes the writer, flushing the trace to disk, before the file is
        // returned.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file))) {
            ex.printStackTrace(writer);
            return file;
        } catch (Exception e) {
            return null;
        }
    }
}
