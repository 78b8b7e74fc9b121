/*
 * Runs the whole app start under Robolectric with native graphics. The manifest's launch intent
 * starts the first activity, and one second of looper time lets it start the next one. That next
 * activity is built, and the test waits until each of the three Home tiles shows a cross-fading
 * photo. It then draws the window into a bitmap twice, half a second apart, writes the bitmap as a
 * PNG, and prints the city and the tile texts.
 */
package com.norratra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.stub.MediaStoreStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: does the host's part. Robolectric creates the app from its manifest, the launcher
 * activity runs, the splash hands over, and the main screen is saved to target/start.png once the
 * Home tab's requests have answered and its photos are drawn. Left out of the normal test run by its name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	private static final String[] TILES = { "big", "small_top", "small_bottom" };

	@Test
	public void start() throws Exception {
		Backend.start();
		MediaStoreStub.register();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.norratra");
		Activity splash = launch(launch);
		// Advancing the looper by a second runs the first screen's pending work, including the
		// start that getNextStartedActivity then reads.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		Activity main = launch(shadowOf(splash).getNextStartedActivity());
		for (String tile : TILES) { // the answer sets each tile's name, price and photo together
			ImageView photo = (ImageView) main.findViewById(id("iv_pay_half_" + tile));
			Backend.waitFor(() -> photo.getDrawable() instanceof TransitionDrawable); // Glide's cross-fade
		}

		View root = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, which setup has already given it.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap)); // the first draw starts the cross-fades' clock
		// Advances the cross-fades before the second draw, which is the one saved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		root.draw(new Canvas(bitmap));
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + main.getClass().getSimpleName() + ", saved to " + png);
		System.out.println("City: " + text(main, R.id.tv_location));
		for (String tile : TILES) {
			System.out.println("Half price: " + text(main, id("tv_pay_half_" + tile + "_name"))
					+ "  " + text(main, id("tv_pay_half_" + tile + "_price")));
		}
		Backend.stop();
	}

	private static Activity launch(Intent intent) throws Exception {
		// The class comes from the intent's component, so whatever activity the intent names is
		// built with that same intent.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static int id(String name) throws Exception {
		// Reads an id by name through reflection on R.id, so an unknown name throws
		// NoSuchFieldException.
		return R.id.class.getField(name).getInt(null);
	}

	private static CharSequence text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText();
	}
}
