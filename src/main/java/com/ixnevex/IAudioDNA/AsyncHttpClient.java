package com.ixnevex.IAudioDNA;

/**
 * The loopj client under the name IAudioDNA uses.
 */
public class AsyncHttpClient extends com.loopj.android.http.AsyncHttpClient {
}
