package com.vallador.activity.information.openshop;

/**
 * 店铺常量
 */
public class StoreConstant {

}
