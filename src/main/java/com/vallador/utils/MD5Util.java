/*
 * Hashes a string with MD5 and returns the digest as lowercase hexadecimal, encoding the text with
 * the given charset or the platform default.
 */
package com.vallador.utils;

import java.security.MessageDigest;

public class MD5Util {

	private static final String[] hexDigits = { "0", "1", "2", "3", "4", "5",

	"6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * 将比特数组转换为十六进制字符串
	 * 
	 * @param b
	 *            [] 原数据比特数组
	 * 
	 * @return 返回十六进制字符串，数组长度为零时返回空字符串
	 */

	private static String byteArrayToHexString(byte[] b) {
		StringBuffer resultSb = new StringBuffer();
		int sum = b.length;
		for (int i = 0; i < sum; i++) {
			resultSb.append(byteToHexString(b[i]));

		}

		return resultSb.toString();
	}

	/**
	 * 将单个字节转换为两位十六进制字符串
	 * 
	 * @param b
	 *            要转换的字节
	 * 
	 * @return 返回两位十六进制字符串
	 */

	private static String byteToHexString(byte b) {

		// Bytes are signed, so negatives are shifted into 0–255: -86 becomes 170, which splits
		// into 10 and 10 and gives "aa".
		int n = b;

		if (n < 0)

			n = 256 + n;

		int d1 = n / 16;

		int d2 = n % 16;

		return hexDigits[d1] + hexDigits[d2];

	}

	/**
	 * 计算字符串的MD5摘要
	 * 
	 * @param origin
	 *            要计算摘要的字符串
	 * 
	 * @param charsetname
	 *            要编码成的字符集，为空时使用默认字符集
	 * 
	 * @return 返回十六进制摘要字符串
	 */

	public static String MD5Encode(String origin, String charsetname) {

		String resultString = null;

		try {

			// A null origin throws here and ends in the catch, so the method returns null; an
			// unknown charset name does the same.
			resultString = new String(origin);

			MessageDigest md = MessageDigest.getInstance("MD5");

			// Null or empty charsetname falls back to the platform default encoding, so digests of
			// non-ASCII text can differ between devices.
			if (charsetname == null || "".equals(charsetname))

				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes()));

			else

				resultString = byteArrayToHexString(md.digest(resultString
						.getBytes(charsetname)));

		} catch (Exception exception) {

			exception.printStackTrace();

		}

		return resultString;

	}

}
