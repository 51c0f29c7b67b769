// Stand-in for the app maker's unpublished utility module (com.ys.module): string checks.
package com.ys.module.utils;

public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
