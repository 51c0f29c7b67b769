/*
 * Glide BitmapTransformation that redraws an image through a zero-saturation colour matrix.
 * equals, hashCode and the disk cache key all rest on the fixed ID. Glide therefore treats every
 * instance as the same transformation and caches its grey output apart from the plain image.
 */
package com.vallador.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide transformation that shows a picture in grey, for used or expired cards and coupons.
 */
public class GrayscaleTransformation extends BitmapTransformation {

    private static final String ID = "com.vallador.utils.GrayscaleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size and ignores outWidth and outHeight; the bitmap is
        // taken from Glide's pool.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 maps each pixel to its grey level and leaves alpha as it is.
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GrayscaleTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The bytes of ID, in the charset BitmapTransformation supplies, make up the disk cache
        // key, so two instances always share cached results.
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
