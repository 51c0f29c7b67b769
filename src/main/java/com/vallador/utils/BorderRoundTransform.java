/*
 * Glide BitmapTransformation that centre-crops to the target size, paints the crop through a
 * BitmapShader into a rounded rectangle, and strokes a border along the same rectangle. equals,
 * hashCode and updateDiskCacheKey all come from one id string built from border width, colour and
 * radius. Glide's memory and disk caches therefore keep copies with different frames apart, while
 * equal settings share one entry.
 */
package com.vallador.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops a picture to a square with rounded corners and draws a coloured
 * border around it (the billboard's gold, silver and bronze frames).
 */
public class BorderRoundTransform extends BitmapTransformation {

    private final int borderWidth;
    private final int borderColor;
    private final int radius;

    public BorderRoundTransform(int borderWidth, int borderColor, int radius) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap square = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // The result bitmap comes from Glide's pool at the cropped size rather than being newly
        // allocated.
        Bitmap result = pool.get(square.getWidth(), square.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Insetting by half the border width keeps the centred stroke inside the bitmap. With
        // border 4 on a 100 px bitmap, the rect runs from 2 to 98 and the stroke covers 0 to 4 and
        // 96 to 100.
        float half = borderWidth / 2f;
        RectF rect = new RectF(half, half, square.getWidth() - half, square.getHeight() - half);
        // With the shader set, drawRoundRect paints the picture only inside the rounded shape,
        // leaving the cut-off corners unpainted.
        canvas.drawRoundRect(rect, radius, radius, paint);
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setColor(borderColor);
        canvas.drawRoundRect(rect, radius, radius, border);
        return result;
    }

    private String id() {
        return "com.vallador.utils.BorderRoundTransform" + borderWidth + "," + borderColor + "," + radius;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BorderRoundTransform && id().equals(((BorderRoundTransform) o).id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The same id feeds the disk cache key, matching equals and hashCode.
        messageDigest.update(id().getBytes(CHARSET));
    }
}
