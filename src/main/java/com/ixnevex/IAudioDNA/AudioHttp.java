/*
 * Sends accumulated form parameters to a URL with a blocking Apache HTTP POST and returns the
 * response body as a string, or "-2" after a failure. Callers set the hash and the session, call
 * addParam to copy them into the parameter list, and then call StartWork. A failure counter and
 * the last error message persist across StartWork calls, and GetLastError exposes that message.
 */
package com.ixnevex.IAudioDNA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class AudioHttp {
	/**
	 * Never cleared, so the entries stay in every later request.
	 */
	private List _listparam = new ArrayList();
	private String _strLastError;
	private String _hash;
	private int _session;
	
	/**
	 * Counts non-200 responses in a row; it is reset only by a 200 response.
	 */
	private int _iFailedCount;
	private String _strResponse;

	public String GetLastError() {
		return _strLastError;
	}

	/**
	 * An empty URL or any exception gives "-2" at once. A non-200 status gives null until the
	 * third in a row: codes 500, 500, 404 give null, null, "-2". A 200 response with no content
	 * stream also gives null.
	 */
	public String StartWork(String strurl) {
		String resultCode = null;
		if (strurl.equalsIgnoreCase("")) {
			_strLastError = "url is null";
			resultCode = "-2";
		} else {
			
			// request a url,check the respond
			DefaultHttpClient httpclient = new DefaultHttpClient();
			try {
				// 超时设置
				httpclient.getParams().setParameter("http.connection.timeout",10000);// 链接超时
				httpclient.getParams().setParameter("http.socket.timeout", 10000);// 请求超时

				HttpPost httpPost = new HttpPost(strurl);
				// Parameters go out form-encoded as UTF-8. The body below is decoded with the
				// platform default charset.
				httpPost.setEntity(new UrlEncodedFormEntity(_listparam, HTTP.UTF_8));
				HttpResponse response = httpclient.execute(httpPost);
				HttpEntity entity = response.getEntity();
				int iCode = response.getStatusLine().getStatusCode();
				if (iCode == HttpStatus.SC_OK) {
					// if the status is ok
					_iFailedCount = 0; // reset the counts of failed
					InputStream inputStream = entity.getContent();
					if (inputStream != null) {
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						// The body is read in 128-byte chunks until read returns -1.
						byte[] buffer = new byte[128];
						int len = 0;
						while ((len = inputStream.read(buffer)) != -1) {
							baos.write(buffer, 0, len);
						}
						resultCode = new String(baos.toByteArray());
						System.out.println("++++++++++++++++++++");
						System.out.println(resultCode);
					}
				} else {
					System.out.println("http request failed,check the url!errorcode:");
					System.out.println(iCode);
					_iFailedCount++;
					if (_iFailedCount >= 3) {
						_strLastError = String.format(
								"http request failed.[errorcode:%d]", iCode);
						resultCode = "-2";
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				_strLastError = String.format("http catch Exception.[%s]",
						e.toString());
				resultCode = "-2";
			} finally {
				httpclient.getConnectionManager().shutdown();
			}
		}
		return resultCode;
	}

	public void setHash(String stringHash) {
		_hash = stringHash;
	}

	public void setSession(int iSession) {
		_session = iSession;
	}

	/**
	 * Reads the hash and session current at call time, so set them first. Each call appends two
	 * more pairs, so two calls send "param" and "session" twice.
	 */
	public void addParam() {
		_listparam.add(new BasicNameValuePair("param",_hash));
		String strSession=String.valueOf(_session);
		_listparam.add(new BasicNameValuePair("session",strSession));
	}
}
