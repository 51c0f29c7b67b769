/*
 * Shows one image, chosen by a drawable resource id, in the view_scan_prompt layout, with an entry
 * animation loaded by AnimLoaderHelper.
 */
package com.vallador.ui.loadwindow.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.vallador.R;
import com.melvetix.ui.dialog.prompt.PromptWindow;
import com.melvetix.utils.AnimLoaderHelper;

public class PicturePromptWindow extends PromptWindow {

    public PicturePromptWindow(Context context,int sourceId) {
        super(context, R.layout.view_scan_prompt);
        // isAnim and mAnimIn are base-class fields, set here in the constructor before any show
        // call.
        isAnim = true;
        mAnimIn = AnimLoaderHelper.getInAnimation(mContext);
        ImageView imageView = findViewById(R.id.imageView1);
        imageView.setImageResource(sourceId);
    }

    @Override
    public PopupWindow createWindow(int width, int height) {
        PopupWindow menuWindow = new PopupWindow(mContentView,width,height);
        menuWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.transparent));
        // The transparent background is attached only when the outside-touch flag is set;
        // otherwise the window gets no background.
        if (isOutSideTouchFlag()) {
            menuWindow.setBackgroundDrawable(dw);
        }
        return menuWindow;
    }

}
