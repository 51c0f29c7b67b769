/*
 * Keeps one Matrix that maps bitmap pixels to view pixels and one frame rectangle in view
 * coordinates. fit() rebuilds both whenever the view size or the bitmap changes. Drags and pinches
 * then post translations and scales onto that same matrix. getOutput inverts the matrix to carry
 * the frame back into bitmap pixels and cuts that region out. Until initialize() runs there is no
 * picture, the aspect is 1:1 and there is no output size.
 */
package com.vallador.ui.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows a picture under a fixed crop frame of a given aspect ratio; the picture can be dragged and
 * pinched, and getOutput() returns what lies inside the frame at the requested output size.
 * Usage: cropView.of(uri).withAspect(x, y).withOutputSize(w, h).initialize(activity).
 */
public class CropView extends ImageView {
    /**
     * Upper limit, in pixels, on either side of the decoded bitmap.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private int aspectX = 1, aspectY = 1;
    private int outputWidth, outputHeight;
    private float lastX, lastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public CropRequest of(Uri uri) {
        return new CropRequest(uri);
    }

    /** The settings of one crop, applied by initialize(). */
    public class CropRequest {
        private final Uri uri;
        /**
         * These defaults match the view's own; an output size of 0 means getOutput does not scale.
         */
        private int aspectX = 1, aspectY = 1, outputWidth, outputHeight;

        CropRequest(Uri uri) {
            this.uri = uri;
        }

        public CropRequest withAspect(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        public CropRequest withOutputSize(int width, int height) {
            outputWidth = width;
            outputHeight = height;
            return this;
        }

        /** Loads the picture and shows it; an unreadable picture leaves the view empty. */
        public void initialize(Activity activity) {
            // Settings reach the view only here, so a request that is built but never initialized
            // changes nothing.
            CropView.this.aspectX = aspectX;
            CropView.this.aspectY = aspectY;
            CropView.this.outputWidth = outputWidth;
            CropView.this.outputHeight = outputHeight;
            setBitmap(load(activity, uri));
        }
    }

    private static Bitmap load(Context context, Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixel memory.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Doubles sample until both sides fit. For example, 5000x3000 is still 2500 wide at
            // sample 2 and becomes 1250x750 at sample 4, so sample is 4.
            while (options.outWidth / sample > MAX_DECODE_SIZE || options.outHeight / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap result = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return result;
        } catch (IOException | RuntimeException e) {
            // Any failure returns null, and setBitmap then shows an empty view.
            return null;
        }
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        // Before layout the width is 0, so fitting waits for onSizeChanged.
        if (getWidth() > 0) fit();
        else requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Places the frame in the middle and scales the picture so that it covers the frame. */
    private void fit() {
        float w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        // The margin is 5% of the width, kept on every side.
        float margin = w * 0.05f;
        float fw = w - 2 * margin, fh = fw * aspectY / aspectX;
        // If the height set by the aspect doesn't fit, the height becomes the limit instead. For
        // example, a 1000x400 view at 16:9 gives fw 900 and fh 506.25, which is more than 300, so
        // fh becomes 300 and fw about 533.
        if (fh > h - 2 * margin) {
            fh = h - 2 * margin;
            fw = fh * aspectX / aspectY;
        }
        frame.set((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        if (bitmap == null) return;
        // Taking the larger ratio makes the picture cover the frame in both directions. For
        // example, with a 900x900 frame in a 1000x1600 view and a 1800x1200 bitmap, max(0.5, 0.75)
        // is 0.75, giving a 1350x900 picture. Translating it by (-175, 350) makes it exactly fill
        // the frame's height.
        float scale = Math.max(fw / bitmap.getWidth(), fh / bitmap.getHeight());
        // Resetting throws away earlier drags and pinches.
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event so it keeps tracking a pinch across moves.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch in progress, so a pinch doesn't also pan
                // the picture.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking continues from a remaining finger so the next move
                // doesn't jump by the distance between the fingers.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                break;
        }
        // Consumes every event so the whole gesture stays with this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The frame is drawn after the picture, so it stays on top and is unaffected by the
        // matrix.
        canvas.drawRect(frame, framePaint);
    }

    /**
     * The part of the picture inside the frame, scaled to the output size (or left at its own size
     * when none was given); null when there is no picture or the frame misses it.
     */
    public Bitmap getOutput() {
        if (bitmap == null || frame.isEmpty()) return null;
        Matrix inverse = new Matrix();
        // Continuing the fit example, the inverse maps the frame (50,350,950,1250) to
        // (300,0,1500,1200) in bitmap pixels, a 1200x1200 square.
        matrix.invert(inverse);
        RectF src = new RectF(frame);
        inverse.mapRect(src);
        // Clamping to the bitmap's bounds means a frame partly off the picture gives a smaller
        // region rather than an exception.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) return null;
        Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
        // Both sizes must be positive. Scaling ignores aspect, so an output size whose shape
        // differs from the frame's stretches the result.
        if (outputWidth > 0 && outputHeight > 0) {
            return Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true);
        }
        return cropped;
    }
}
