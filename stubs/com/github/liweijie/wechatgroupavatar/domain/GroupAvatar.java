// Stand-in for WeChatGroupAvatar (com.github.liweijie.wechatgroupavatar): a finished group avatar picture.
package com.github.liweijie.wechatgroupavatar.domain;

import android.graphics.Bitmap;

public class GroupAvatar {

    private final Bitmap mBitmap;

    public GroupAvatar(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
