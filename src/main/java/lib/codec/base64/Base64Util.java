/*
 * One static helper that wraps android.util.Base64 with the DEFAULT flags.
 */
package lib.codec.base64;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Base64 的解码，与 base.codec.text.ParamEncoder 的编码相对：文字按 UTF-8 取字节。
 */
public class Base64Util {

	/**
	 * 把 Base64 文本解码回原来的文字；不是合法的 Base64 时返回 ""（扫描结果按失败处理）。
	 */
	public static String decode(String text) {
		try {
			return new String(Base64.decode(text, Base64.DEFAULT), "UTF-8");
		} catch (IllegalArgumentException e) {
			return "";
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
