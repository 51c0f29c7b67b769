/*
 * Draws 24 bars, one per list entry 0 to 23, spread evenly across the view's width, each with a
 * line traced along its right edge. onMeasure splits the width into 24 slots, each holding a bar
 * 5/7 of the slot wide with the remaining 2/7 split on either side. onDraw scales each value
 * against mMax, which setValue raises when values grow.
 */
package com.bluetooth.bluetoothdemo.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SportBar extends View {

	private Paint barPaint;
    private Paint linePaint;
	private float viewHeight;
	float values;
	float mMax = 3000;
	private List<Integer> value = new ArrayList<>();
	private float max = 0;
	private float allWidth;
	private float barWidth;
	private float paddingWidth;
	private RectF rectF;
	
	public SportBar(Context context) {
		super(context);
		init();
	}

	public SportBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		rectF = new RectF();

		// one bar per hour
		for (int i = 0; i < 24; i++) {
            // Starts with 24 values of 5 so onDraw has an entry for every slot before setValue.
            value.add((5));
		}
		
		barPaint = new Paint();
	    barPaint.setAntiAlias(true);
	    barPaint.setColor(Color.parseColor("#FFFFFF"));
	    barPaint.setStyle(Paint.Style.FILL_AND_STROKE);

	    linePaint = new Paint();
	    linePaint.setAntiAlias(true);
	    linePaint.setColor(Color.parseColor("#BF882A00"));
	    linePaint.setStrokeMiter(4);
	    linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		float vWidth = MeasureSpec.getSize(widthMeasureSpec);
		viewHeight = MeasureSpec.getSize(heightMeasureSpec);
		allWidth = vWidth / 24;
		// Example: a 720 px width gives 30 px slots, about 8.6 px of padding and 21.4 px bars.
		paddingWidth = allWidth / 7 * 2;
		barWidth = allWidth / 7 * 5;
	}

	@Override
    protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		 for (int i = 0; i < 24; i++) {
			 if (this.value.get(i) != null) {
				 float realValues;
				 // Adding 4 keeps a zero value visible as a short bar; the bottom is drawn 20 px
				 // past the view's height.
				 values = realValues = this.value.get(i) + 4;
					rectF.set(allWidth * i + paddingWidth / 2, (mMax - realValues) * viewHeight / mMax, barWidth + allWidth * i + paddingWidth / 2, viewHeight + 20);
					canvas.drawRoundRect(rectF, 10, 10, barPaint);
					 canvas.drawLine(paddingWidth / 2 + (allWidth * i + barWidth), viewHeight + 10, barWidth + allWidth * i + paddingWidth / 2, (mMax - values) * viewHeight / mMax, linePaint);
			}
		}
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Integer> getValue() {
		return value;
	}

	/**
	 * The new list must have at least 24 entries, as onDraw reads indexes 0 to 23; null entries
	 * are skipped here and in onDraw.
	 */
	public void setValue(List<Integer> value) {
		this.value = value;
		for (Integer item : this.value) {
			if (item != null)
				max = Math.max(max, item);
		}
		// max carries over between calls, so the scale only grows: a peak of 3000 beats 2400 and
		// sets mMax to 3600.
		if (max > mMax * 0.8f)
			mMax = max * 1.2f;
		postInvalidate();
	}
	
}
