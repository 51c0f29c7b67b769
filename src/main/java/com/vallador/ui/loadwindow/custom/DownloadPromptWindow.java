/*
 * Shows download progress in a popup built around a RoundProgressBar, whose value callers update
 * through setProgress.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import com.vallador.R;
import com.vallador.ui.RoundProgressBar;
import com.melvetix.ui.dialog.prompt.PromptWindow;

public class DownloadPromptWindow extends PromptWindow {
	RoundProgressBar mProgressView;
	
	
	public DownloadPromptWindow(Context context) {
		super(context, R.layout.view_download_progress);
		mProgressView = (RoundProgressBar)findViewById(R.id.tasks_view);
		// Sets the outside-touch flag to false; createWindow attaches the transparent background
		// only when that flag is true.
		setOutSideTouchFlag(false);
	}
	
	/**
	 * Passes the value to the RoundProgressBar unchanged, with no range check here.
	 */
	public void setProgress(int progress){
		mProgressView.setProgress(progress);
	}


	@Override
	public PopupWindow createWindow(int width, int height) {
		PopupWindow popupWindow = new PopupWindow(mContentView, width, height); // 这里还可以是传入LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		popupWindow.setFocusable(true); 
		// 点击外部popueWindow消失
		ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent)); 
		if (isOutSideTouchFlag()) {
			popupWindow.setBackgroundDrawable(dw); 
		}
		return popupWindow;
	}

}
