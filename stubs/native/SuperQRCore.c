/*
 * Stands in for the DNA vendor's native library SuperQRCore (libSuperQRCore.so), which is not to be
 * had. It serves the natives of com.ixnevex.IAudioDNA.IAudioDNA with a plain DNA: the dominant
 * pitch of each second of sound, counted from zero crossings.
 *
 * init(String)       0 for a non-empty app id, -1 for null or empty.
 * Input(byte[], int) 44.1 kHz 16-bit little-endian mono PCM, size in bytes. Each time a full second
 *                    (44100 samples) is gathered, its upward zero crossings n (the frequency in Hz)
 *                    give the DNA "f%d" with n rounded to the nearest 10 Hz, halves up:
 *                    (n + 5) / 10 * 10, so 440 Hz gives "f440". It is handed to
 *                    this.onOutPutDNA(String), and a new second starts.
 * stop()             forgets what was gathered.
 */
#include <jni.h>
#include <stdio.h>

#define SAMPLE_RATE 44100

static short samples[SAMPLE_RATE];
static int gathered = 0;

JNIEXPORT jint JNICALL Java_com_ixnevex_IAudioDNA_IAudioDNA_init(JNIEnv *env, jobject thiz,
		jstring args) {
	if (args == NULL || (*env)->GetStringUTFLength(env, args) == 0) {
		return -1;
	}
	return 0;
}

static void outputDNA(JNIEnv *env, jobject thiz) {
	int crossings = 0;
	int i;
	char dna[32];
	for (i = 1; i < SAMPLE_RATE; i++) {
		if (samples[i - 1] < 0 && samples[i] >= 0) {
			crossings++;
		}
	}
	snprintf(dna, sizeof dna, "f%d", (crossings + 5) / 10 * 10);

	jclass cls = (*env)->GetObjectClass(env, thiz);
	jmethodID method = (*env)->GetMethodID(env, cls, "onOutPutDNA", "(Ljava/lang/String;)V");
	jstring text = (*env)->NewStringUTF(env, dna);
	(*env)->CallVoidMethod(env, thiz, method, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, cls);
}

JNIEXPORT void JNICALL Java_com_ixnevex_IAudioDNA_IAudioDNA_Input(JNIEnv *env, jobject thiz,
		jbyteArray data, jint size) {
	jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
	int i;
	for (i = 0; i + 1 < size; i += 2) {
		samples[gathered++] = (short) ((bytes[i] & 0xff) | (bytes[i + 1] & 0xff) << 8);
		if (gathered >= SAMPLE_RATE) {
			gathered = 0;
			outputDNA(env, thiz);
			if ((*env)->ExceptionCheck(env)) {
				break;
			}
		}
	}
	(*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
}

JNIEXPORT void JNICALL Java_com_ixnevex_IAudioDNA_IAudioDNA_stop(JNIEnv *env, jobject thiz) {
	gathered = 0;
}
