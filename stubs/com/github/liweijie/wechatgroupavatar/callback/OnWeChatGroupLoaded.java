// Stand-in for WeChatGroupAvatar (com.github.liweijie.wechatgroupavatar): told on the main thread when a group
// avatar is ready, or that it could not be made.
package com.github.liweijie.wechatgroupavatar.callback;

import com.github.liweijie.wechatgroupavatar.domain.GroupAvatar;

public interface OnWeChatGroupLoaded {
    void onLoaded(GroupAvatar avatar);

    void onError();
}
