/*
 * Plays a frame animation from drawable resources. start launches a background thread that decodes
 * the next resource, sends it to a handler on the constructing thread to be shown, then sleeps
 * duration milliseconds. cancel stops the loop. setResouce and setDuration must be called before
 * start, since an empty resource list makes the modulo divide by zero.
 */
package com.melvetix.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    private Bitmap preBitmap;
    private int counter;
    private int duration;
    private int[] animRes;
    private int bitmapCount;
    private final int INVALIDATE = 1;
    private final int RECYCLE = 2;
    /**
     * True while idle; start does nothing unless it is true.
     */
    private boolean isCancel = true;
    /**
     * Volatile so a running loop sees when a later start has replaced it.
     */
    private volatile Thread animThread;
    /**
     * Created with the looper of the thread that builds the view, so frames are applied there
     * rather than on the worker.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == INVALIDATE) {
                Bitmap bitmap = (Bitmap) msg.obj;
                setImageBitmap(bitmap);
                // Kept so a RECYCLE message can free the last shown frame.
                preBitmap = bitmap;
            } else if (msg.what == RECYCLE) {
                if (null != preBitmap) {
                    if (!preBitmap.isRecycled()) {
                        preBitmap.recycle();
                        preBitmap = null;
                    }
                }
            }
            return false;
        }
    });

    public GifImageView(Context context) {
        this(context, null);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 1);
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void start() {
        if (!isCancel) {
            return;
        }
        isCancel = false;
        animThread = new Thread(new Runnable() {

            @Override
            public void run() {
                // The identity check ends an older thread when cancel and then start create a new
                // one before the old one wakes.
                while (!isCancel && animThread == Thread.currentThread()) {
                    try {
                        // Incremented before decoding, so with three resources the frames run 1,
                        // 2, 0, 1, and so on.
                        counter++;
                        Bitmap bitmap = BitmapFactory.decodeResource(
                                getResources(), animRes[counter % bitmapCount]);
                        handler.sendMessage(handler.obtainMessage(INVALIDATE, bitmap));
                        Thread.sleep(duration);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
        animThread.start();
    }

    /**
     * Does not interrupt the thread; it exits after its current sleep. counter is reset so the
     * next start begins at index 1 again.
     */
    public void cancel() {
        isCancel = true;
        counter = 0;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setResouce(int... resId) {
        this.animRes = resId;
        bitmapCount = resId.length;
    }

    public boolean isCancel() {
        return isCancel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            System.out.println("GifImageView  -> onDraw() Canvas: trying to use a recycled bitmap");
        }
    }
}
