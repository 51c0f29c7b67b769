/*
 * A horizontal scroll container that passes each scroll change to an optional listener and records
 * whether it rests at the left edge, the right edge or between them. Its touch interception reads
 * those flags. When a mostly horizontal drag pushes further toward an edge it already sits at, it
 * declines to intercept and leaves the move to its children.
 */
package com.vallador.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableScrollView extends HorizontalScrollView {

	/**
	 * All four floats start at 0. xDistance and yDistance add up absolute movement since the last
	 * ACTION_DOWN.
	 */
	private float xDistance, yDistance, xLast, yLast = 0;
	/**
	 * Signed x change of the latest move; positive means the finger moved right.
	 */
	private float deltX;
	private boolean isLeft;
	private boolean isRight;
	private boolean isCenter;
	/**
	 * True at either edge, false between them.
	 */
	private boolean isEnd;
	private OnScollChangedListener onScollChangedListener = null;

	public ObservableScrollView(Context context) {
		super(context);
	}

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public boolean isRight() {
		return isRight;
	}

	public void setRight(boolean isRight) {
		this.isRight = isRight;
	}

	public boolean isLeft() {
		return isLeft;
	}

	public void setLeft(boolean isLeft) {
		this.isLeft = isLeft;
	}

	public boolean isCenter() {
		return isCenter;
	}

	public void setCenter(boolean isCenter) {
		this.isCenter = isCenter;
	}

	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	public void setOnScollChangedListener(
			OnScollChangedListener onScollChangedListener) {
		this.onScollChangedListener = onScollChangedListener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScollChangedListener != null)
			onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
		// Largest possible scroll offset, child width minus own width; for example, 1000 − 400
		// gives 600. This needs a child at index 0.
		int maxScrollX = this.getChildAt(0).getMeasuredWidth()
				- getMeasuredWidth();
		// The flags change only here, so until the first scroll they are all false and the edge
		// check in onInterceptTouchEvent cannot trigger.
		if (this.getScrollX() == 0) {
			this.isLeft = true;
			this.isEnd = true;
			this.isRight = false;
		} else if (this.getScrollX() == maxScrollX) {
			this.isRight = true;
			this.isEnd = true;
			this.isLeft = false;
		} else {
			this.isCenter = true;
			this.isEnd = false;
			this.isRight = false;
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			xDistance = yDistance = 0f;
			xLast = ev.getX();
			yLast = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float curX = ev.getX();
			final float curY = ev.getY();
			deltX = curX - xLast;
			xDistance += Math.abs(curX - xLast);
			yDistance += Math.abs(curY - yLast);
			xLast = curX;
			yLast = curY;
				// For example, at scrollX 0 with isLeft set, a move from x 100 to 130 with y
				// unchanged gives deltX 30 and xDistance 30 over yDistance 0, so this view does
				// not intercept. All other moves fall through to the normal HorizontalScrollView
				// decision.
				if (xDistance > yDistance && isEnd) {
					// 若发生左边到左边向右滑动 或 右边到右边 向左滑动
					if ((isLeft && deltX > 0) || (isRight &&deltX < 0)) {
						return false;
					}
				}
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	public interface OnScollChangedListener {
		void onScrollChanged(ObservableScrollView view, int l, int t, int oldl,
				int oldt);
	}

}
