/*
 * Provides an MD5 helper that returns lowercase hex, and an instance method that XORs text with a
 * repeating key.
 */
package com.syridex.guagua.util;

import java.security.MessageDigest;

public class CryptoUtil {
	public static final String md5(String strObj) {
		// Any exception, including one from null input, is swallowed, and null is returned. Bytes
		// come from the platform default charset.
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(strObj.getBytes());
			resultString = byte2hexString(md.digest());
		} catch (Exception ex) {
			/* ignore */}
		return resultString;
	}

	private static String byte2hexString(byte[] bytes) {
		final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		int n;
		char arrayString[] = new char[bytes.length * 2];
		int j = 0;

		for (int i = 0; i < bytes.length; i++) {
			n = bytes[i];

			// Each byte gives two hex digits, high nibble first. Masking after the shift removes
			// sign extension, so -1 becomes ff.
			arrayString[(j++)] = HEX_DIGITS[(n >> 4 & 0xF)];
			arrayString[(j++)] = HEX_DIGITS[(n & 0xF)];
		}

		return new String(arrayString);
	}

	public String xorEncode(String myString, String myKey) {
		int i = 0, j = 0;
		String str = "";
		int len = myKey.length();
		while (i < myString.length()) {
			char ch = (char) (myString.charAt(i) ^ myKey.charAt(j++));
			if (j >= len)
				j = 0;
			str += ch + "";
			i++;
		}
		return str;
	}
}
