/*
 * Passes the value and the charset name "UTF-8" to MD5Util.MD5Encode and returns its result
 * unchanged.
 */
package com.squareup.picasso;

import com.vallador.utils.MD5Util;

/**
 * The app's own hashing helper, kept in Picasso's package where its callers import it from (no
 * Picasso release has it). md5 gives the MD5 digest of the UTF-8 bytes as 32 lowercase hex
 * characters, e.g. md5("abc") is "900150983cd24fb0d6963f7d28e17f72".
 */
public class Encrypt {
    public static String md5(String value) {
        return MD5Util.MD5Encode(value, "UTF-8");
    }
}
