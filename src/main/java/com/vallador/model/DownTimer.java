/*
 * Drives a resend countdown on a TextView. onStart disables the view, greys its text and starts
 * the Android CountDownTimer, and onTick shows the seconds left. onFinish or stop re-enables the
 * view with the retry text. color picks the text color after re-enabling, and -1000 means the
 * violet resource.
 */
package com.vallador.model;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.vallador.R;

public class DownTimer extends CountDownTimer {
	private Context context;
	private TextView textView;
	/**
	 * -1000 means no custom color; it stays in effect until setColor or the five-argument
	 * constructor supplies another.
	 */
	private int color = -1000;

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * 
	 * @param millisInFuture
	 *            一共定时多少时间
	 * @param countDownInterval
	 *            每隔多少时间执行一次
	 */
	public DownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	public DownTimer(long millisInFuture, long countDownInterval, Context context, TextView textView) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.textView = textView;
	}

	public DownTimer(long millisInFuture, long countDownInterval, Context context, TextView textView, int color) {
		super(millisInFuture, countDownInterval);
		this.context = context;
		this.textView = textView;
		this.color = color;
	}

	public void onStart() {
		textView.setEnabled(false);
		textView.setTextColor(context.getResources().getColor(R.color.text_color_grey));
		// The view is disabled before counting starts, so it cannot be tapped again while the
		// timer runs.
		this.start();
	}

	@Override
	public void onFinish() {
		textView.setEnabled(true);
		textView.setText("重新获取");
		if (color != -1000) {
			textView.setTextColor(color);
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.violet));

		}
	}

	public void stop() {
		// cancel stops further ticks and onFinish is not called, so the reset below repeats
		// onFinish's work.
		this.cancel();
		textView.setEnabled(true);
		textView.setText("重新获取");
		if (color != -1000) {
			textView.setTextColor(color);
		} else {
			textView.setTextColor(context.getResources().getColor(R.color.violet));
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division truncates, so 59,999 ms left shows (59).
		textView.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
	}

}
