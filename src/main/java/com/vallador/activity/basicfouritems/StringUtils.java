package com.vallador.activity.basicfouritems;

import java.text.NumberFormat;

public class StringUtils {

  /**
   * Converts a double to a string with at most the given number of fraction digits,
   * dropping trailing zeros after the decimal point.
   *
   * @param d                 value to convert
   * @param maxFractionDigits maximum number of fraction digits
   * @return the formatted string
   */
  public static String double2String(double d, int maxFractionDigits) {
    // Uses the default locale and its rounding, so 3.14159 with 2 digits gives "3.14". Trailing
    // zeros are stripped below only when the separator is a period.
    NumberFormat nf = NumberFormat.getNumberInstance();
    nf.setMaximumFractionDigits(maxFractionDigits);
    // no grouping separators
    nf.setGroupingUsed(false);
    String retStr = nf.format(d);

    if (retStr.contains(".")) {
      // strip trailing zeros of the fraction part
      String[] split = retStr.split("\\.");
      String front = split[0];
      String after = split[1];
      int length = after.length();
      // Scans the fraction from its end. If every digit is zero, only the integer part is kept, so
      // "5.00" becomes "5".
      for (int i = length; i > 0; i--) {
        String lastStr = after.substring(i - 1, i);
        if (!lastStr.equals("0")) {
          after = after.substring(0, i);
          retStr = front + "." + after;
          break;
        }
        if (i == 1) {
          retStr = front;
        }
      }

    }
    return retStr;
  }

  /**
   * Converts a Double to a string, returning the placeholder for null.
   *
   * @param d                 value to convert
   * @param maxFractionDigits maximum number of fraction digits
   * @param emptyPlaceHolder  returned when the value is null
   * @return the formatted string or the placeholder
   */
  public static String double2String(Double d, int maxFractionDigits, String emptyPlaceHolder) {
    // A null value returns the placeholder as given, without formatting.
    if (d == null) {
      return emptyPlaceHolder;
    }
    return double2String(d.doubleValue(), maxFractionDigits);

  }
}
