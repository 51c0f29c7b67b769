// Stand-in for WeChatGroupAvatar (com.github.liweijie.wechatgroupavatar): loads one member's picture; called off
// the main thread, so it may block. Returns null when the picture cannot be had.
package com.github.liweijie.wechatgroupavatar.callback;

import android.graphics.Bitmap;

public interface WeChatBitmapLoader {
    Bitmap loadBitmap(String url);
}
