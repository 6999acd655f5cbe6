/*
 * Encodes request parameter text as single-line Base64 of its UTF-8 bytes, holding no state
 * between calls.
 */
package base.codec.text;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * 请求参数的 Base64 编码：文字按 UTF-8 取字节（异或后的字符可能超出 ASCII），结果不换行。
 */
public class ParamEncoder {

	public static String encode(String text) {
		try {
			return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
