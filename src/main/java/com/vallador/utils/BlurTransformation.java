/*
 * Picasso Transformation that blurs by downscaling and repeating box blurs on an int pixel array.
 * transform shrinks the bitmap by the sampling factor, runs boxBlur horizontally and then
 * vertically twice, and copies the pixels into a new ARGB_8888 bitmap of the reduced size. key
 * includes radius and sampling, so Picasso caches each setting apart.
 */
package com.vallador.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the picture: it is scaled down by the sampling factor, then a
 * box blur of the given radius is run twice over the rows and columns.
 */
public class BlurTransformation implements Transformation {

    private final int radius;
    private final int sampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        this.radius = radius;
        // Sampling below 1 is raised to 1, which keeps the divisions below from dividing by zero.
        this.sampling = Math.max(1, sampling);
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // A 1080×720 source with sampling 4 gives 270×180; Math.max keeps a tiny source from
        // shrinking to 0.
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two box passes in each direction give a tent-shaped falloff that is smoother than a
        // single pass.
        for (int pass = 0; pass < 2; pass++) {
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        if (scaled != source) {
            scaled.recycle();
        }
        // Picasso requires the source to be recycled when a new bitmap is returned.
        source.recycle();
        return result;
    }

    static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each row or column is copied out first, so the averages read unblurred values while
        // results are written back in place.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so n shrinks there: with radius 2, pixel 0
                // averages pixels 0 to 2 with n 3.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha positive; each channel is summed apart and
                    // integer-divided by n.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                pixels[horizontal ? l * width + i : i * width + l] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    @Override
    public String key() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
