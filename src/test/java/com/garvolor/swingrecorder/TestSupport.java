package com.garvolor.swingrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Host set-up shared by the tests: mounted external storage with free space, the app started as
 * its launcher starts it, and the static state that outlives a test inside one sandbox put back.
 */
final class TestSupport {

	private TestSupport() {
	}

	static void mountStorage(long freeMegabytes) {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 4096, 256 * (int) freeMegabytes,
				256 * (int) freeMegabytes);
	}

	static File folder() {
		return new File(Environment.getExternalStorageDirectory(), "SecretShakeRecorder");
	}

	/** Starts MainActivity on mounted storage with room to record and runs what it posted. */
	static ActivityController<MainActivity> startMain() {
		resetStatics();
		mountStorage(1000);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	/** A finger dragged from right to left across the view, as a swipe to the next page. */
	static void swipe(View view) {
		long time = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() - 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, MotionEvent.ACTION_MOVE,
					view.getWidth() - 10 - i * view.getWidth() / 12f, y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, 10, y, 0));
		idle();
	}

	/** Waits in real time, running what the app's threads post, until the condition holds. */
	static void waitUntil(BooleanSupplier condition) {
		long end = System.nanoTime() + 5_000_000_000L;
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle();
		}
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens ToastNotifier's seven-second window, so the next warning shows. */
	static void allowToast() {
		try {
			Field field = ToastNotifier.class.getDeclaredField("lastToastTime");
			field.setAccessible(true);
			field.setLong(null, 0L);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void resetStatics() {
		AudioRecorder.isActive = false;
		AudioRecorder.isRunning = false;
		AudioRecorder.counter = 0;
		new CustomViewPager(org.robolectric.RuntimeEnvironment.getApplication()).setPagingEnabled(true);
		new SharedIntHolder().setValue(0);
		SecondTabFragment.isPlaying = false;
		SecondTabFragment.inSelectMode = false;
		SecondTabFragment.seekSyncEnabled = true;
		allowToast();
	}
}
