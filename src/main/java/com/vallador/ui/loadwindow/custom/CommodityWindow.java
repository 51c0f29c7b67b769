/*
 * Shows a popup with a title, a description and an image fetched from a URL. The constructor fills
 * the views from its arguments and starts the image load. createWindow builds a focusable
 * PopupWindow with a transparent background and a custom animation style.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.squareup.picasso.Picasso;

public class CommodityWindow extends PromptWindow {

    private TextView tv_tittle;
    private TextView tv_des;
    private ImageView iv;

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow popupWindow = new PopupWindow(mContentView, width, height);
        popupWindow.setFocusable(true);
        // 点击外部popueWindow消失
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        // Records true on the inherited outside-touch flag while the window is being built.
        setOutSideTouchFlag(true);

        popupWindow.setAnimationStyle(R.style.commodityWindowAnim);
        return popupWindow;
    }

    public CommodityWindow(Context context, String title ,String imageUrl,String description) {
        super(context, R.layout.window_commodity_detail);
        tv_tittle = (TextView) findViewById(R.id.tv_tittle);
        tv_des = (TextView) findViewById(R.id.tv_des);
        iv = (ImageView) findViewById(R.id.iv);
        tv_tittle.setText(title);
        tv_des.setText(description);
        // Picasso loads the image asynchronously, so the ImageView can stay empty until the
        // download finishes.
        Picasso.with(context)
                .load(imageUrl)
                .into(iv);
    }
}
