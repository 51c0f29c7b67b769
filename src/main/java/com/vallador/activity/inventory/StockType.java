/*
 * Three public static int codes: IMCOME is 1, OUTCOME is -1, ALL is 0.
 */
package com.vallador.activity.inventory;

public class StockType {

    public static int IMCOME = 1;

    public static int OUTCOME=-1;

    public static int ALL=0;

}
