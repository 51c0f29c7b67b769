// Stand-in for the Umeng share SDK (com.umeng.socialize), which no Maven registry serves.
// A WeChat mini-program card to share; kept as given.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    final String webpageUrl;
    String path;
    String userName;

    public UMMin(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
