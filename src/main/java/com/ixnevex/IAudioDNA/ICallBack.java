/*
 * Callback contract for IAudioDNA; GuaTingAudioCallback implements it and relays each call to a UI
 * handler as a message code.
 */
package com.ixnevex.IAudioDNA;

/**
 * What IAudioDNA reports: each block of recorded samples, each search answer (1 with an id, 0 for
 * no match) and errors.
 */
public interface ICallBack {
	void OnAudioStream(short[] buffer);

	void OnResult(String result, int type);

	void OnGetLastErr(String error);
}
