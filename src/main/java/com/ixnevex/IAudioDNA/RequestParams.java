package com.ixnevex.IAudioDNA;

/**
 * The loopj parameters under the name IAudioDNA uses.
 */
public class RequestParams extends com.loopj.android.http.RequestParams {
}
