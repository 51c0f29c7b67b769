// Stand-in for the Umeng share SDK (com.umeng.socialize), which no Maven registry serves.
// A web page link to share; kept as given.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
