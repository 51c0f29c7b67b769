/*
 * getBitmapByView renders a view into a new bitmap. saveImageToGallery writes a bitmap as a PNG
 * into the app's image folder, then registers it with MediaStore and broadcasts a media-scan
 * request. Those gallery steps are best effort: the result depends only on writing the file.
 */
package com.vallador.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.vallador.engine.AppConstans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Snapshots a view and saves pictures into the app's image folder and the system gallery.
 */
public class SaveBitmapHelp {

    /**
     * Draws the view, at its laid-out size, on a white bitmap.
     */
    public static Bitmap getBitmapByView(View view) {
        // Both sides are at least 1 because createBitmap throws on a zero width or height, as for
        // a view not laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first makes transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG named after the current time, adds it to the gallery and tells the
     * media scanner. True when the file was written.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        if (bmp == null) {
            return false;
        }
        File appDir = new File(AppConstans.SystemParams.VALLADOR_IMAGE_SAVE);
        appDir.mkdirs();
        String fileName = System.currentTimeMillis() + ".png";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // A failed compress returns false, and the stream is still closed by
            // try-with-resources.
            if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        try {
            // Errors here are only printed; the file is already written, so true is still
            // returned.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
