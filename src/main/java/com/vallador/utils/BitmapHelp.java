/*
 * Reads an image from a content Uri into a Bitmap in one call and closes the stream afterwards.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class BitmapHelp {

    /**
     * Decodes the image at the uri, or returns null when it cannot be read.
     */
    public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // decodeStream returns null, rather than throwing, when the data is not an image; a
            // Uri that cannot be opened lands in the catch.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
