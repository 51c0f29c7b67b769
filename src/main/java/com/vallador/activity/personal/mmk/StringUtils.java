/*
 * Static helpers for checking strings and for masking and formatting them. isEmpty treats null and
 * strings of spaces, tabs, CRs or LFs as blank, and isPhone and isEmail call it before matching
 * their precompiled patterns. Other helpers mask ID, card and phone numbers and format amounts
 * with grouping or 万 units. checkBankCard uses getBankCardCheckCode to verify a card's last digit
 * with the Luhn sum.
 */
package com.vallador.activity.personal.mmk;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private final static Pattern emailer = Pattern
            .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Accepts exactly 11 digits starting with 1.
     */
    private final static Pattern phone = Pattern.compile("^((1[0-9][0-9]))\\d{8}$");

    /**
     * 判断字符串是否为空 null or "" or " "
     *
     * @param input
     * @return
     */
    public static boolean isEmpty(CharSequence input) {
        if (input == null || "".equals(input))
            return true;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            // Only these four chars count as blank; other whitespace makes the input non-empty.
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断字符串是否为电话号码
     *
     * @param text
     * @return
     */
    public static boolean isPhone(CharSequence text) {
        if (isEmpty(text))
            return false;
        return phone.matcher(text).matches();
    }

    /**
     * 判断字符串是否为Email
     *
     * @param text
     * @return
     */
    public static boolean isEmail(CharSequence text) {
        if (isEmpty(text))
            return false;
        return emailer.matcher(text).matches();
    }

    /**
     * 验证输入的是否是数字
     *
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        // "[0-9]*" also matches the empty string, so "" counts as numeric; a null str throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * 将字符串转为整数类型
     *
     * @param str
     * @param defValue
     * @return
     */
    public static int toInt(String str, int defValue) {
        try {
            // Any parse failure, null included, falls through to defValue.
            return Integer.parseInt(str);
        } catch (Exception e) {
        }
        return defValue;
    }

    /**
     * 7、输入18或15位身份证号中间四位自动变成****
     *
     * @param id
     * @return
     */
    public static String getID(String id) {
        if (id == null) {
            return "";
        }
        // A 15-char ID keeps its first 8 and last 3 chars, so "123456789012345" becomes
        // "12345678****345"; an 18-char ID keeps its first 10 and last 4. Any other length gives
        // "".
        if (id.length() == 15) {
            return id.substring(0, 8) + "****" + id.substring(12, id.length());
        } else if (id.length() == 18) {
            return id.substring(0, 10) + "****" + id.substring(14, id.length());
        } else {
            return "";
        }
    }

    /**
     * @param cardNumber
     * @return
     * @Description: TODO:银行卡号前几位用*号隐藏
     * @throws
     */
    public static String setCardNumberStart(String cardNumber) {

        String numberString = "";
        for (int i = 0; i < cardNumber.length(); i++) {
            // Only indices past length - 4 are kept, which is the last three chars: "12345678"
            // becomes "*****678".
            if (i > cardNumber.length() - 4) {
                numberString += cardNumber.charAt(i);
            } else {
                numberString += "*";
            }
        }
        return numberString;
    }
//银行卡号直接显示*
    public static String setCardNumberStart2(String cardNumber) {

        String numberString = "";
        // Puts a fixed "**** **** **** " prefix before the last four chars, or before the whole
        // number if it has four chars or fewer.
        if (cardNumber.length() > 4) {
        	numberString = "**** **** **** "+cardNumber.substring(cardNumber.length() - 4);
			
		}else{
			numberString = "**** **** **** "+cardNumber;
		}
        return numberString;
    }

    /**
     * @param phone
     * @return
     * @Description: TODO:手机号隐藏
     * @throws
     */
    public static String setPhoneStart(String phone) {
        // string1 is always the first three chars and string2 starts at index 7, so "13812345678"
        // becomes "138****5678"; inputs shorter than 7 chars throw.
        String string1 = phone.substring(0, phone.length()
                - phone.substring(3).length());
        String string2 = phone.substring(7);
        phone = string1 + "****" + string2;
        return phone;

    }

    /**
     * 长度不为2时在前面补0
     *
     * @return
     */
    public static String keepTwoNumber(String s) {
        if (s == null)
            return "";
        // Adds one zero whenever the length is not 2: "5" gives "05", but "123" gives "0123".
        if (s.length() != 2)
            return "0" + s;

        return s;

    }

    /**
     * "1000.00" -> "1,000"
     * "1000.00" -> "1,000"
     * <p>
     * "if decimals = 2 "
     * "1000.00" -> "1,000.00"
     * "1000.57" -> "1,000.57"
     *
     * @param money
     * @return
     */
    public static String insertComma(String money, int decimals, boolean rmb) {

        if (money == null || money.length() < 1) {
            return "";
        }
        // Input that is not a number throws NumberFormatException.
        double money_ = Double.parseDouble(money);

        NumberFormat formater;
        if (decimals == 0) {
            formater = new DecimalFormat("###,###");
        } else {
            StringBuffer buff = new StringBuffer();
            buff.append("###,##0.");
            // For decimals = 2 the pattern is "###,##0.00", so 1000.5 becomes "1,000.50".
            for (int i = 0; i < decimals; i++) {
                buff.append("0");
            }
            formater = new DecimalFormat(buff.toString());
        }

        if (rmb)
            return "\u00A5 " + formater.format(money_);

        return formater.format(money_);
    }
    public static String setComma(String sum){
    	
    	Double m =Double.valueOf(sum);
    	DecimalFormat df = null;
    	// Values above 9999 are shown in 万 with one decimal, so 12345 becomes "1.2万"; smaller
    	// values are rounded half-even to a whole number, so 1234.6 becomes "1235".
    	if(m>9999){
    		
    		df=new DecimalFormat("###0.0");
    		
    		return df.format((m/10000))+"万";
    		
    	}else{
    		
    		df=new DecimalFormat("####");
    		
    		return df.format(m)+"";
    	}
    	
    }


    /**
     * 检验银行卡卡号
     * @param cardId
     * @return
     */
    public static boolean checkBankCard(String cardId) {
        // The check digit is computed from every char but the last and compared with the last
        // char; an empty cardId throws.
        int bit = getBankCardCheckCode(cardId.substring(0, cardId.length() - 1));
        if(bit == 'N'){
            return false;
        }
        return cardId.charAt(cardId.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     * @param nonCheckCodeCardId
     * @return
     */
    private static char getBankCardCheckCode(String nonCheckCodeCardId){
        if(nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {  //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // j counts from the rightmost digit of the body, and digits at even j are doubled and
        // their digits summed. For "7992739871" the sum is 67, so the check digit is 10 - 7 = 3.
        for(int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if(j % 2 == 0) {
                k *= 2;
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // A sum that is a multiple of 10 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char)((10 - luhmSum % 10) + '0');
    }
    public static String getNotNullString(String msg){
        // Returns "" for null so callers can display the result without a null check.
        if(msg == null){
            return "";
        }else {
            return msg;
        }
    }

}
