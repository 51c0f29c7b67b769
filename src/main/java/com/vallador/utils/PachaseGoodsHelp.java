/*
 * Holds one public payment id constant, the string "70".
 */
package com.vallador.utils;

public class PachaseGoodsHelp {

    public static final String BANK_PAYMENT_ID = "70";

}
