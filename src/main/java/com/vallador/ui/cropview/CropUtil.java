/*
 * Static helper; the private constructor keeps it from being instantiated.
 */
package com.vallador.ui.cropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a cropped picture to a content or file Uri.
 */
public class CropUtil {

    private CropUtil() {
    }

    /** Saves bitmap as a JPEG of the given quality; returns whether it was written. */
    public static boolean saveOutput(Context context, Uri uri, Bitmap bitmap, int quality) {
        OutputStream out = null;
        try {
            out = context.getContentResolver().openOutputStream(uri);
            // Returns false when the resolver gives no stream or compress reports failure. quality
            // is the JPEG setting from 0 to 100.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException | RuntimeException e) {
            // Any IO or runtime failure, such as a Uri that can't be written, becomes false
            // instead of propagating.
            return false;
        } finally {
            if (out != null) {
                try {
                    // The return value is already fixed before closing, and a failed close is
                    // ignored.
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
