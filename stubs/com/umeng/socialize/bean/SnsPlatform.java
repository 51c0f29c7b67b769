// Stand-in for the Umeng share SDK (com.umeng.socialize), which no Maven registry serves.
// The platform entry of a share target; the app reads only its SHARE_MEDIA.
package com.umeng.socialize.bean;

public class SnsPlatform {
    public SHARE_MEDIA mPlatform;

    SnsPlatform(SHARE_MEDIA platform) {
        this.mPlatform = platform;
    }
}
