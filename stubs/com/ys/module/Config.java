// Stand-in for the app maker's unpublished utility module (com.ys.module): its settings.
package com.ys.module;

public class Config {
    /** Prefix of image paths. The maker's image host is not known here, so paths are used as given. */
    public static final String IMAGE_ROOT = "";
}
