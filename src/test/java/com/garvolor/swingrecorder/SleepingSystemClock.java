package com.garvolor.swingrecorder;

import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Host set-up: under Robolectric SystemClock.sleep only moves the fake clock, so the app's polling
 * loops would spin. This shadow really sleeps, as the device does.
 */
@Implements(SystemClock.class)
public class SleepingSystemClock extends ShadowPausedSystemClock {

	/** As on the device, an interrupt does not cut the sleep short; it is kept for the caller. */
	@Implementation
	protected static void sleep(long millis) {
		long end = System.nanoTime() / 1000000L + millis;
		boolean interrupted = false;
		for (long left = millis; left > 0; left = end - System.nanoTime() / 1000000L) {
			try {
				Thread.sleep(left);
			} catch (InterruptedException e) {
				interrupted = true;
			}
		}
		if (interrupted) {
			Thread.currentThread().interrupt();
		}
	}
}
