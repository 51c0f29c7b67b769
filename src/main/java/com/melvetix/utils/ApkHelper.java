/*
 * Checks whether packages are installed, hands an APK file to the system installer, and rebuilds a
 * newer APK by applying a bsdiff patch to the installed one. patch runs bspatch on a new thread.
 * bspatch reads the patch and the old APK whole through readAll, decodes header and control
 * numbers with offtin, opens the three compressed blocks with bzip and writes the result. Only
 * after that does installApk run, on the UI thread. The methods share no state, so each call
 * stands alone.
 */
package com.melvetix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Installed apps, APK installation and incremental (bsdiff) updates.
 */
public class ApkHelper {

    /**
     * getPackageInfo succeeds for any installed package; an unknown name raises
     * NameNotFoundException, which becomes false.
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Delegates to isInstalled with one fixed package name.
     */
    public static boolean isAliPayInstalled(Context context) {
        return isInstalled(context, "com.eg.android.AlipayGphone");
    }

    /**
     * Hands the APK file to the system installer.
     */
    public static void installApk(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from any Context, not only from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Builds the new APK at newApkPath from the installed APK of packageName and the bsdiff
     * (BSDIFF40) patch at patchPath on a background thread, then installs it when install is true.
     * On failure no file is left at newApkPath, and when install is true the user is told.
     */
    public static void patch(final Activity activity, final String newApkPath, final String patchPath,
                             final String packageName, final boolean install) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // sourceDir is the path of the APK installed now, the base the patch must have
                    // been made against.
                    String oldApk = activity.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
                    bspatch(new File(oldApk), new File(newApkPath), new File(patchPath));
                    if (install) {
                        // installApk starts an activity, so it is posted back to the UI thread
                        // once the file is complete.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                installApk(activity, newApkPath);
                            }
                        });
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // OutOfMemoryError is caught as well because bspatch keeps the patch, the old
                    // APK and the new APK in memory at the same time.
                    e.printStackTrace();
                    new File(newApkPath).delete();
                    if (install) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Util.showToast(activity, "更新失败");
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Applies a BSDIFF40 patch: a 32-byte header (magic, control, diff and new sizes), then three
     * bzip2 blocks of control triples, diff bytes and extra bytes.
     */
    static void bspatch(File oldFile, File newFile, File patchFile) throws IOException {
        byte[] patch = readAll(patchFile);
        // The first 8 bytes must be the magic; any other file is rejected before anything else is
        // read.
        if (!"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            throw new IOException("Not a BSDIFF40 patch");
        }
        // Header layout: bytes 8–15 hold the compressed control length, 16–23 the compressed diff
        // length and 24–31 the new file size. The extra block is whatever follows the first two
        // blocks, up to the end.
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        int newSize = (int) offtin(patch, 24);
        DataInputStream ctrl = bzip(patch, 32, ctrlLen);
        DataInputStream diff = bzip(patch, 32 + ctrlLen, diffLen);
        DataInputStream extra = bzip(patch, 32 + ctrlLen + diffLen, patch.length - 32 - ctrlLen - diffLen);
        byte[] old = readAll(oldFile);
        // The whole output is built in memory; its size comes from the header, cast to int.
        byte[] out = new byte[newSize];
        int newPos = 0;
        int oldPos = 0;
        byte[] triple = new byte[24];
        // Each control triple (add, copy, seek) drives one round. The add bytes from the diff
        // block are summed byte by byte with the old file at oldPos, the copy bytes come unchanged
        // from the extra block, and oldPos then moves by seek, which may be negative. Example: the
        // triple (3, 2, -1) at newPos 0 and oldPos 0 gives out[0..2] = diff + old[0..2] and
        // out[3..4] from extra, leaving newPos at 5 and oldPos at 3 - 1 = 2.
        while (newPos < newSize) {
            ctrl.readFully(triple);
            int add = (int) offtin(triple, 0);
            int copy = (int) offtin(triple, 8);
            int seek = (int) offtin(triple, 16);
            diff.readFully(out, newPos, add);
            for (int i = 0; i < add; i++) {
                // Old positions outside the old file add nothing, so the diff byte stays as it is;
                // byte addition wraps modulo 256.
                if (oldPos + i >= 0 && oldPos + i < old.length) {
                    out[newPos + i] += old[oldPos + i];
                }
            }
            newPos += add;
            oldPos += add;
            extra.readFully(out, newPos, copy);
            newPos += copy;
            oldPos += seek;
        }
        try (FileOutputStream fos = new FileOutputStream(newFile)) {
            fos.write(out);
        }
    }

    private static DataInputStream bzip(byte[] data, long offset, long length) throws IOException {
        return new DataInputStream(new BZip2CompressorInputStream(
                new ByteArrayInputStream(data, (int) offset, (int) length)));
    }

    /**
     * bsdiff's 8-byte little-endian sign-magnitude number.
     */
    private static long offtin(byte[] buf, int offset) {
        // The low seven bits of the top byte are the most significant; bytes 6 down to 0 are then
        // folded in, and bit 7 of the top byte is the sign. Example: bytes 05 00 00 00 00 00 00 80
        // give 5 with the sign set, so -5.
        long value = buf[offset + 7] & 0x7F;
        for (int i = 6; i >= 0; i--) {
            value = value * 256 + (buf[offset + i] & 0xFF);
        }
        return (buf[offset + 7] & 0x80) != 0 ? -value : value;
    }

    private static byte[] readAll(File file) throws IOException {
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            // The length is cast to int, and the file is read into one array in a single
            // readFully.
            byte[] bytes = new byte[(int) raf.length()];
            raf.readFully(bytes);
            return bytes;
        }
    }
}
