/*
 * Extends the loopj response handler only to keep the AsyncHttpClient passed in; the RequestParams
 * argument is accepted but not stored.
 */
package com.ixnevex.IAudioDNA;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * A loopj handler that keeps the client it was made for, so that a subclass can resend the
 * request through mClient.
 */
public class AsyncHttpResponseHandler extends
		com.loopj.android.http.AsyncHttpResponseHandler {
	/**
	 * Set once by the constructor to whatever client the caller passed.
	 */
	protected AsyncHttpClient mClient;

	public AsyncHttpResponseHandler(RequestParams params, AsyncHttpClient client) {
		mClient = client;
	}
}
