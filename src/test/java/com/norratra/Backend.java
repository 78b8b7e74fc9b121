/*
 * A JUnit rule and static helpers around BackendStub. start replaces any running server, stores
 * its address in the norratra.server property, and sets the HTTP proxy properties to the same host
 * and port so that requests to other hosts also reach it. waitFor runs the Robolectric main looper
 * every 20 ms until the condition holds, and fails after 10 seconds.
 */
package com.norratra;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norratra.stub.BackendStub;

import org.junit.rules.ExternalResource;

import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the backend stand-in behind the app's setting (as a rule, for each test),
 * and runs the main looper until the app has taken an answer.
 */
public final class Backend extends ExternalResource {

	@Override
	protected void before() throws Exception {
		start();
	}

	@Override
	protected void after() {
		stop();
	}

	private static BackendStub stub;

	public static void start() throws Exception {
		// Stopping first means repeated starts never leave an earlier server running.
		stop();
		stub = new BackendStub();
		String server = stub.start();
		System.setProperty("norratra.server", server);
		// the car photo hosts that the code names are answered by the stand-in too
		URI at = URI.create(server);
		System.setProperty("http.proxyHost", at.getHost());
		System.setProperty("http.proxyPort", String.valueOf(at.getPort()));
	}

	public static void stop() {
		if (stub != null) {
			stub.stop();
			stub = null;
		}
	}

	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no answer within 10 s");
			}
			Thread.sleep(20);
		}
	}
}
