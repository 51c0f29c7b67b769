/*
 * Draws its own content and all children in grayscale. Both draw and dispatchDraw render into a
 * layer whose paint has a zero-saturation colour filter. Only the XML-inflation constructor is
 * provided.
 */
package com.melvetix.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 灰色View模式，用于置灰处理
 */
public class GrayFrameLayout extends FrameLayout {

	private Paint mPaint = new Paint();

	public GrayFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);
		mPaint.setColorFilter(new ColorMatrixColorFilter(cm));
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The layer is composited through mPaint on restore, which removes colour from everything
		// drawn in between.
		canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.saveLayer(null, mPaint, Canvas.ALL_SAVE_FLAG);
		super.draw(canvas);
		canvas.restore();
	}
}
