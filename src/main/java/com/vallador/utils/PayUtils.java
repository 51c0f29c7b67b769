/*
 * Checks through ApkHelper whether the UnionPay app is installed, by its package name.
 */
package com.vallador.utils;

import android.content.Context;

import com.melvetix.utils.ApkHelper;

public class PayUtils {

    /**
     * True when the UnionPay app (云闪付) is installed, so a UnionPay charge can be paid there.
     */
    public static boolean isYunShanFuAvilible(Context context) {
        return ApkHelper.isInstalled(context, "com.unionpay");
    }
}
