// Stand-in for the Umeng share SDK (com.umeng.socialize), which no Maven registry serves.
// The common part of shared media: title, description and thumbnail, kept as given.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    String title;
    String description;
    UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
