/*
 * Decodes a picture file, re-encodes it as JPEG and writes it, optionally lowering quality until
 * the result fits a size limit; it also renders a view into a bitmap and encodes a bitmap as PNG
 * bytes. save returns the decoded full-size bitmap, not the compressed one.
 */
package com.melvetix.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Reading, compressing and saving pictures.
 */
public class BitmapHelper {

    /**
     * Reads the picture at srcPath, saves it as JPEG to target and returns it.
     */
    public static Bitmap save(String srcPath, File target) {
        return save(srcPath, target, 0);
    }

    /**
     * Reads the picture at srcPath, saves it as JPEG of at most maxKb kilobytes (0: no limit) to
     * target and returns it.
     */
    public static Bitmap save(String srcPath, File target, int maxKb) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return null;
        }
        // Quality starts at 100 and drops by 10 while the JPEG is above maxKb and quality is above
        // 10, so 10 is the lowest tried. E.g. with maxKb 200, 450 KB at 100 and 190 KB at 90 stops
        // at 90. Size is counted in whole KB, so 200.9 KB counts as 200 and passes.
        int quality = 100;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxKb > 0 && out.size() / 1024 > maxKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // A failed write is only printed, and the bitmap is still returned.
        target.getParentFile().mkdirs();
        try (FileOutputStream file = new FileOutputStream(target)) {
            out.writeTo(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Draws the view as it is laid out in the activity into a new bitmap.
     */
    public static Bitmap takeScreenShot(Activity activity, View view) {
        // Before layout the view's width and height are 0, and createBitmap throws for a zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap as PNG bytes.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
