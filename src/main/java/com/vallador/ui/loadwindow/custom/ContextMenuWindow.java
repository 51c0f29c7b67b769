/*
 * Shows a context menu as a list in a popup. Callers supply the rows through setAdapter and react
 * to a tapped row through setOnMenuItemClickListener. Both act on the ListView that the
 * constructor looks up.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;

public class ContextMenuWindow extends PromptWindow {

	private ListView lv_menu;

	
	@Override
	public PopupWindow createWindow(int width, int height) {
		PopupWindow popupWindow = new PopupWindow(mContentView, width, height); // 这里还可以是传入LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT
		popupWindow.setFocusable(true);
		// 点击外部popueWindow消失
		ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
		// The transparent background is attached only when the outside-touch flag is set, so the
		// result depends on that flag's value at the moment createWindow runs.
		if (isOutSideTouchFlag()) {
			popupWindow.setBackgroundDrawable(dw);
		}
		return popupWindow;
	}
	
	public ContextMenuWindow(Context context) {
		super(context, R.layout.view_context_menu);
		// Turns on the inherited animation flag and takes the entry animation from
		// AnimLoaderHelper.
		isAnim = true;
		mAnimIn = AnimLoaderHelper.getInAnimation(mContext);
		lv_menu = (ListView) findViewById(R.id.listView1);
	}
	 
	 public void setAdapter(BaseAdapter adapter) {
		lv_menu.setAdapter(adapter);
	}
	 /**用户 选择 menu 时的回调
	  * @param onItemClickListener
	  */
	 public void setOnMenuItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		lv_menu.setOnItemClickListener(onItemClickListener);
	}
}
