/*
 * Records 16-bit mono microphone audio at 44100 Hz on a background thread. Each chunk goes to the
 * callback as samples and to a native library through Input. onOutPutDNA posts a string with the
 * session number to the stored URL and routes replies to the callback. StartWork must run first to
 * set the URL and session, initialize the native library and start the thread. StopWork raises the
 * volatile stop flag, joins the thread, then stops and releases the recorder. After the flag is
 * set, replies produce no callbacks.
 */
package com.ixnevex.IAudioDNA;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import org.apache.http.HttpStatus;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.util.Random;

public class IAudioDNA {
	ICallBack mCallBack = null;
	private int session;
	String _strSEUrl;
	private boolean isStartNow = false;
	volatile boolean isWantStop = false;

	private AudioRecord aRecord = null;
	private Thread ThreadRecordPro = null;

	static private String _strResult;


	/**
	 * Each pass asks for minBufferSize*4 bytes and converts the first minBufferSize*2 samples.
	 * With minBufferSize 3584, a read asks for 14336 bytes and yields 7168 samples.
	 */
	protected void RecordPro() {
		short[] buffer;
		System.out.println("start recording");
		try {
			if (aRecord == null) {
				minBufferSize = AudioRecord.getMinBufferSize(44100,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT);
				System.out.print("minBufferSize ");
				System.out.println(minBufferSize);
				aRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
						AudioFormat.CHANNEL_IN_MONO,
						AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 100);
				// A busy or refused microphone gives a recorder that never initialized.
				if (aRecord.getState() != AudioRecord.STATE_INITIALIZED) {
					System.out.println("init AudioRecord error");
					aRecord.release();
					aRecord = null;
					return;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		byte[] tempbuf = new byte[minBufferSize * 20];
		short[] shortarray = new short[minBufferSize * 10];

		if (aRecord == null) {
			System.out.println("init AudioRecord error");
			return;
		}
		aRecord.startRecording();
		while (true) {
			// The loop ends on an interrupt or on the stop flag. There is a 10 ms pause between
			// reads.
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			if(isWantStop){
				break;
			}
			try {
				int iRead = aRecord.read(tempbuf, 0, minBufferSize*4);
				if (iRead > 0) {
					shortarray = byteArray2ShortArray(tempbuf, minBufferSize*2);
					buffer = shortarray;
					mCallBack.OnAudioStream(buffer);
					Input(tempbuf, iRead);
				}
				try {
					Thread.sleep(10);
				} catch (InterruptedException e1) {
					// Restores the interrupt flag so the next pass of the loop ends.
					Thread.currentThread().interrupt();
				}

			} catch (Exception e) {
				// Errors from read, the callback or Input are printed, and recording continues.
				e.printStackTrace();
				continue;
			}

		}
	}

	public void onOutPutDNA(String strdna) {
		if (!isWantStop) {
			AsyncHttpClient client = new AsyncHttpClient();
			System.out.println("new one AsyncHttpClient obj ok");
			// Timeout is 50000 ms.
			client.setTimeout(50000);
			// hash
			RequestParams requestparams = new RequestParams();
			requestparams.put("param", strdna);
			requestparams.put("session", String.valueOf(session));
			// response
			client.post(_strSEUrl, requestparams,
					new AsyncHttpResponseHandler(requestparams, client) {
						@Override
						public void onFailure(Throwable e, String content) {
							super.onFailure(e, content);
							if (!isWantStop) {
								if (content != null) {
									mCallBack.OnGetLastErr(content);
									System.out
											.println("The library returns error："
													+ content);
								}
								// A failure with no content is treated as a network failure, and
								// the same parameters are posted again through mClient.
								if (content == null) {
									// resend the same request
									mClient.post(_strSEUrl, requestparams,
											this);
									System.out
											.println("The network is too poor, send again!"
													+ e.toString());
								}
							}
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							System.out.println("库返回结果：");
							System.out.println(content);
							super.onSuccess(statusCode, content);
							if (!isWantStop) {
								// With status 200 and "abc", the callback gets ("abc", 1). A "-1"
								// reply gives ("-1", 0). Any other case resends the request.
								if (!content.equalsIgnoreCase("-1")
										&& statusCode == HttpStatus.SC_OK) {
									mCallBack.OnResult(content, 1);
								} else if (content.equalsIgnoreCase("-1")) {
									mCallBack.OnResult(content, 0);
								}
								else{
									mClient.post(_strSEUrl, requestparams,
											this);
									System.out
									.println("The network is too poor, send again!");
								}
							}
						}
					});
		}
	}

	protected native void Input(byte[] data, int size);

	public void SetCallBack(ICallBack icallback) {
		mCallBack = icallback;
	}

	/**
	 * Builds the float bits from four bytes, lowest byte first. Bytes 00 00 80 3F become
	 * 0x3F800000, which is 1.0f.
	 */
	private static float GetFloat(byte[] b) {
		int accum = 0;
		for (int shiftBy = 0; shiftBy < 4; shiftBy++) {
			accum |= (b[shiftBy] & 0xff) << shiftBy * 8;
		}
		return Float.intBitsToFloat(accum);
	}

	/**
	 * isStartNow is set even when the URL is empty. If init returns -1, no record thread starts.
	 */
	public void StartWork(String strurl, String strctr) {
		isStartNow = true;
		if (strurl.equalsIgnoreCase("")) {
			mCallBack.OnGetLastErr("url is null");
		} else {
			_strSEUrl = strurl;
			session = new Random().nextInt();
			session = Math.abs(session);
			isWantStop = false;
			if (init(strctr) == -1) {
				System.out.println("init dnalib failed!");
				return;
			} else {
				ThreadRecordPro = new Thread(new Runnable() {
					public void run() {
						RecordPro();
					}
				});
				System.out.println("RecordThread start");
				ThreadRecordPro.start();
			}
		}
	}

	public void StopWork() {
		isStartNow = false;
		isWantStop = true;
		// The record thread is waited for until it leaves read and Input, and a thread still
		// building its recorder stops with it, so both are released only when it has ended.
		if (ThreadRecordPro != null) {
			try {
				ThreadRecordPro.join();
			} catch (InterruptedException e) {
				ThreadRecordPro.interrupt();
			}
			ThreadRecordPro = null;
		}
		// The recorder stops before the native stop call, and it is released last.
		if (aRecord != null) {
			aRecord.stop();
			System.out.println("Recrod stop");

			stop();
			aRecord.release();
			aRecord = null;
		}
		System.out.println("stop lib");
		System.out.println("finish");
	}

	protected native int init(String args);

	protected native void stop();

	/**
	 * Static, so all instances share it. It is set when the recorder is first built.
	 */
	static private int minBufferSize = 0;

	static {
		// Runs when the class loads, before init, Input or stop can be called. Only Exception is
		// caught, so an Error still propagates.
		try {
			System.loadLibrary("SuperQRCore");
		} catch (Exception e) {
		}
	}

	/**
	 * Reads 2*items bytes. Bytes 0x34, 0x12 give 0x1234, which is 4660.
	 */
	public short[] byteArray2ShortArray(byte[] data, int items) {
		short[] retVal = new short[items];
		// little-endian 16-bit PCM samples
		for (int i = 0; i < retVal.length; i++)
			retVal[i] = (short) ((data[i * 2] & 0xff) | (data[i * 2 + 1] & 0xff) << 8);

		return retVal;
	}

	/**
	 * Reports true from StartWork until StopWork, even after a failed start.
	 */
	public Boolean isStart() {
		return isStartNow;
	}
	
	
}
