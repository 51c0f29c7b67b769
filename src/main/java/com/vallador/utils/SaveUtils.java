/*
 * Saves a bitmap to the album by passing it to SaveBitmapHelp.saveImageToGallery and returning its
 * result.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Saves pictures to the phone's album.
 */
public class SaveUtils {

    public static boolean saveBitmapToAlbum(Context context, Bitmap bitmap) {
        return SaveBitmapHelp.saveImageToGallery(context, bitmap);
    }
}
