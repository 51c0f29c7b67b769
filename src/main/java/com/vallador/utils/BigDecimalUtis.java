/*
 * Adds, subtracts, multiplies and divides doubles through BigDecimal values built from each
 * double's Double.toString form, then converts the result back to double.
 */
package com.vallador.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 大数字计算(用于小数点后位数过多时的加、减、乘、除运算)
 * <p>
 */

public class BigDecimalUtis {

    //加法
    public static double add(double v1, double v2) {
        // The string form keeps the short decimal a double prints as, so add(0.1, 0.2) gives 0.3
        // instead of 0.30000000000000004.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));//将double转成字符串基本类型的序列化 如果直接传递v1，则怎么也算不准
        return b1.add(b2).doubleValue();
    }

    //减法
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    //乘法
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    //除法
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds half up to scale digits, e.g. div(2, 3, 2) gives 0.67; a zero divisor makes
        // BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();//取小数点后scale位
    }
}
