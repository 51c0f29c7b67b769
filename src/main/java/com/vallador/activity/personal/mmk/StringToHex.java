/*
 * Converts text to hex digits, one unpadded hex code per char, and hex digits back to text, two
 * digits per char.
 */
package com.vallador.activity.personal.mmk;

public class StringToHex {
    public static String convertStringToHex(String str) {
        char[] chars = str.toCharArray();
        StringBuffer hex = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            // Codes are not zero-padded: "A\n" gives "41" + "a" = "41a", so only chars from 0x10
            // to 0xFF convert back unchanged.
            hex.append(Integer.toHexString((int) chars[i]));
        }
        return hex.toString();
    }

    public static String convertHexToString(String hex) {
        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();

        // Reads whole pairs only, so a trailing odd digit is dropped: "414" gives "A".
        for (int i = 0; i < hex.length() - 1; i += 2) {
            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal = Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);

            temp.append(decimal);
        }
        return sb.toString();
    }
}
