/*
 * Starts a ContentServer on the sample data in stubs/server/data and sets the guagua.server and
 * guagua.audiosearch system properties from its base URL. It also lets a test poll a condition
 * while draining the main looper, so results that background threads post back to the main thread
 * can arrive between checks.
 */
package com.syridex.guagua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.ContentServer;

/** Starts the stand-in server with the sample data, and waits for work that other threads post to the main looper. */
public final class TestSupport {

	/** Starts the server on a free port and points the app's settings at it. */
	public static ContentServer startServer() throws IOException {
		ContentServer server = new ContentServer(0, new File("stubs/server/data"));
		server.start();
		// The port is known only once the server has started, so the base URL is built after
		// start().
		String base = "http://127.0.0.1:" + server.getPort();
		System.setProperty("guagua.server", base);
		System.setProperty("guagua.audiosearch", base + "/audiodnasearch/nrt/search");
		return server;
	}

	/** Idles the main looper until the condition holds, for at most 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		// The condition is checked before any sleep or idle, so one that already holds returns at
		// once; the 20 ms sleep gives other threads time to post before the looper is drained.
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
