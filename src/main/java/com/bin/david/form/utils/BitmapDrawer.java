/*
 * Draws a bitmap centred inside a target rectangle on a Canvas. The bitmap is first scaled down to
 * fit the rectangle, then multiplied by the table's zoom. drawRes looks up decoded resources by id
 * in a memory-bounded LRU cache, decodes on a miss, and hands the result to drawBitmap. The decode
 * options and both Rect fields are shared instance state that every call reuses and overwrites.
 */
package com.bin.david.form.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.LruCache;

import com.bin.david.form.core.TableConfig;

public class BitmapDrawer {

    private LruCache<Integer, Bitmap> cache;
    private BitmapFactory.Options options = new BitmapFactory.Options();
    private Rect imgRect = new Rect();
    private Rect drawRect = new Rect();

    public BitmapDrawer() {
        // The cache budget is counted in kilobytes: one sixteenth of the maximum heap. For
        // example, a 256 MB heap gives 262144 KB, so the budget is 16384 KB.
        int max = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = max / 16;
        cache = new LruCache<Integer, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(Integer key, Bitmap value) {
                // Reports each entry's size in kilobytes so it matches the kilobyte budget set
                // above.
                return value.getRowBytes() * value.getHeight() / 1024;
            }
        };
    }

    public void drawRes(Context context, Canvas canvas, Rect rect, int resId, TableConfig tableConfig) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            // A failed decode is not cached, so it is retried on the next call, and drawBitmap
            // then draws nothing.
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            if (bitmap != null) {
                cache.put(resId, bitmap);
            }
        }
        drawBitmap(canvas, rect, bitmap, tableConfig);
    }

    public void drawBitmap(Canvas canvas, Rect rect, Bitmap bitmap, TableConfig tableConfig) {
        Paint paint = tableConfig.getPaint();
        if (bitmap != null) {
            // The table's shared Paint is changed here and not restored.
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            int imgWidth = bitmap.getWidth();
            int imgHeight = bitmap.getHeight();


            imgRect.set(0, 0, imgWidth, imgHeight);

            // The ratios only shrink the image, never enlarge it. For example, a 200x100 image in
            // a 100x100 rect gives widthShrink 2 and heightShrink 1, so the larger ratio is used
            // and the image becomes 100x50.
            float widthShrink = imgWidth / ((float) rect.width());
            float heightShrink = imgHeight / ((float) rect.height());

            if(heightShrink > 1 || widthShrink > 1){
                if(widthShrink>heightShrink){
                    imgWidth = (int) (imgWidth / widthShrink);
                    imgHeight = (int) (imgHeight / widthShrink);
                }else{
                    imgHeight = (int)(imgHeight/heightShrink);
                    imgWidth = (int) (imgWidth / heightShrink);
                }
            }

            float zoom = tableConfig.getZoom();
            imgHeight *= zoom;
            imgWidth *= zoom;

            // These are equal margins on both sides. A 100x50 image in a 100x100 rect gives top 25
            // and left 0, so drawRect is inset 25 at top and bottom. If zoom makes the image
            // larger than the rect, the margins go negative and drawRect spills outside it.
            int top = (rect.bottom - rect.top - imgHeight) / 2;
            int left = (rect.right - rect.left - imgWidth) / 2;

            drawRect.left = rect.left + left;
            drawRect.top = rect.top + top;
            drawRect.right = rect.right - left;
            drawRect.bottom = rect.bottom - top;

            canvas.drawBitmap(bitmap, imgRect, drawRect, paint);
        }
    }
}
