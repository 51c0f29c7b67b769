/*
 * Button callback; BasePromptDialog passes 1 for positive, 0 for negative.
 */
package com.melvetix.ui.dialog.prompt;

import android.view.View;

/**
 * 通用的点击事件接口回调
 */
public interface DialogOnClickListener {
    void onClick(View view, int requestCode);
}
