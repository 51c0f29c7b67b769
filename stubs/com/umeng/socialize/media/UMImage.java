// Stand-in for the Umeng share SDK (com.umeng.socialize), which no Maven registry serves.
// An image to share, from a drawable resource, a path or URL, a file, or a bitmap; kept as given.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public CompressStyle compressStyle;
    public Bitmap.CompressFormat compressFormat;

    final Object source;

    public UMImage(Context context, int resourceId) {
        this.source = resourceId;
    }

    public UMImage(Context context, String pathOrUrl) {
        this.source = pathOrUrl;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.source = bitmap;
    }

    public enum CompressStyle {
        QUALITY
    }
}
