package com.garvolor.swingrecorder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.lang.reflect.Field;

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
