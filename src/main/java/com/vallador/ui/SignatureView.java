/*
 * Keeps every stroke in one Path: each touch-down starts a new stroke at the finger, and each move
 * adds a straight segment. onDraw paints white and then the path. save renders the view through
 * the same draw into a bitmap, so the file shows exactly what is on screen.
 */
package com.vallador.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A pad to sign on with a finger; save() writes what was drawn as signature.png.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public SignatureView(Context context) {
        this(context, null);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // The width is in pixels, not dp, so the line looks thinner on denser screens.
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            // Up and cancel events add nothing; the stroke simply ends there.
            default:
                break;
        }
        invalidate();
        // Claims every event so that move events keep arriving after the down.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    /**
     * Writes the signature as a PNG named signature.png into dir (created if missing), on a white
     * background; a view not laid out yet gives a 1x1 picture.
     */
    public void save(String dir) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // draw runs onDraw, which fills the canvas white first, so the PNG has no transparent
        // background.
        draw(new Canvas(bitmap));
        File folder = new File(dir);
        folder.mkdirs();
        // Overwrites any earlier signature.png in dir.
        FileOutputStream out = new FileOutputStream(new File(folder, "signature.png"));
        try {
            // The quality value is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }
}
