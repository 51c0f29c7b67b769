/*
 * Holds a single mutable static flag shared across the app, false initially.
 */
package com.vallador.activity.inventory;

public class Consts {
    //默认不是扫码进入入库的
    public static boolean isQRandWholeSale = false;
}
