/*
 * Runs the app's start-up as a program rather than a check. Starting from MainActivity, it builds
 * each screen the last one starts and lets 3 s of looper time pass so timed moves such as the
 * splash fire. It stops at the first screen that starts nothing, prints that screen's class and
 * writes its drawn window to a PNG.
 */
package com.syridex.guagua;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.syridex.guagua.activity.MainActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.ContentServer;

/**
 * The app's start under its host, Robolectric: MainActivity, the splash, then GuaTing, with the stand-in server's
 * sample data. Prints the screen shown and writes target/start.png. Run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ContentServer server = TestSupport.startServer();

		Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next;
		// The loop ends when the current screen queues no further start.
		while ((next = shadowOf(shown).getNextStartedActivity()) != null) {
			Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
			shown = Robolectric.buildActivity(screen, next).setup().get();
			// Each screen gets 3 s of looper time so that delayed starts, such as Loading's, are
			// queued before the next check.
			shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		}
		System.out.println("Shown: " + shown.getClass().getName());

		View root = shown.getWindow().getDecorView();
		// The NATIVE graphics mode makes the decor view draw real pixels into this bitmap.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target folder must already exist, or FileOutputStream throws.
		FileOutputStream out = new FileOutputStream("target/start.png");
		// PNG is lossless, so the quality value of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screenshot: target/start.png");
		server.stop();
	}
}
