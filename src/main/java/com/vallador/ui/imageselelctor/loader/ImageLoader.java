/*
 * One shared instance owns a single background thread and a main-thread Handler. display tags the
 * view with the path, decodes on the background thread, and posts the result back to the main
 * thread. Requests are decoded one at a time, in the order they were submitted.
 */
package com.vallador.ui.imageselelctor.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a local picture file into an ImageView: decoded off the main thread, scaled down to about
 * the requested size (a size of 0 keeps the full picture), and shown on the main thread.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
    }

    /**
     * context is not used. synchronized ensures that concurrent first calls create only one
     * instance.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(final String path, final ImageView imageView, final int width, final int height) {
        // The tag is set before queueing, so a later call on the same view replaces it.
        imageView.setTag(path);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A later display() on the same view wins.
                        if (bitmap != null && path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        if (width > 0 && height > 0) {
            // Doubles sample while halving once more still leaves both sides at least the
            // requested size. For example, 4000x3000 into 500x500 goes to 2 (2000x1500), then to 4
            // (1000x750); 8 would give a height of 375, so sample stays 4. The result is about
            // 1000x750 and never smaller than requested.
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // Returns null if the file can't be decoded, and display then leaves the view unchanged.
        return BitmapFactory.decodeFile(path, options);
    }
}
