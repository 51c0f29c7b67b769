/*
 * Abstract popup with a search field, a go button and a cancel button. Each edit of the field goes
 * to the subclass's setText along with the name label and the go button. The go button starts
 * disabled, so the subclass decides what the label shows and when go is enabled. Go passes the
 * field text to click and then dismisses.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public abstract class DistributeSearchWindow extends PromptWindow {

	private Button btn_go;

	@Override
	public PopupWindow createWindow(int width, int height) {
		PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
		popupWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		popupWindow.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
		popupWindow.setBackgroundDrawable(dw);
		setOutSideTouchFlag(false);
		return popupWindow;
	}

	public DistributeSearchWindow(Context context) {
		super(context, R.layout.notify_window3);

		final EditText et_search = (EditText) findViewById(R.id.et_search);
		final TextView tv_name = (TextView) findViewById(R.id.tv_name);
		btn_go = (Button) findViewById(R.id.btn_go);
		// Stays disabled until a subclass's setText enables it.
		btn_go.setEnabled(false);

		Button btn_cancel = (Button) findViewById(R.id.btn_cancel);

		btn_cancel.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							DistributeSearchWindow.this.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
						}
					});

		btn_go.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							DistributeSearchWindow.this.click(et_search.getText().toString());
							DistributeSearchWindow.this.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(view);
						}
					});

		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				setText(s, tv_name,
						btn_go);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 最多输入 8 个字符，超出时删掉最后一个
				if (et_search.getText().toString().length() > 8) {
					// Removes the last character rather than the one just typed. An edit made here
					// fires the watcher again, so a 12-character paste is trimmed one character
					// per call until 8 remain.
					s.delete(et_search.getText().toString().length() - 1,
							et_search.getText().toString().length());
				}
			}
		});
	}

	/**
	 * Runs on every change, including the trimming edits, so it can first see text longer than 8
	 * characters and then the trimmed text.
	 */
	public abstract void setText(CharSequence s, TextView tv_name,
			Button btn_go);

	public abstract void click(String status);
}
