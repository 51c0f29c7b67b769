/*
 * ScrollView that leaves a drag to its children when the gesture has moved farther sideways than
 * vertically, summing absolute movement since the touch went down.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class UpDownScrollView extends ScrollView {
	// 滑动距离及坐标
	private float xDistance, yDistance, xLast, yLast;
	
	public UpDownScrollView(Context context) {
		super(context);
	}
	
	public UpDownScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public UpDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A new gesture resets both totals.
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			
			// Steps are summed as absolute values, not as net movement: moves of (8, 3) then (2,
			// 10) give x 10 and y 13, so the normal ScrollView check decides.
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
			
			// mostly horizontal movement is left to the children
			if(xDistance > yDistance)
			{
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
}
