/*
 * Robolectric tests of recording from the record tab's button. They cover MP3 output from a
 * shadowed AudioRecord, MediaRecorder settings, the free-space and auto-off stops, and stopping
 * from the notification. Recording state is static, so @After stops any recording left running.
 * Tests that record for a while sleep on the real clock because recording uses real threads.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class RecordTabTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private FileManager settings = new FileManager();
	private NotificationManager notifications;

	@Before
	public void start() {
		controller = TestSupport.startMain();
		activity = controller.get();
		notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stop() {
		if (AudioRecorder.isActive) {
			new AudioRecorder().stopRecording(activity);
		}
		controller.destroy();
	}

	private void tapRecord() {
		// Clicks the static main button and runs the main looper's pending tasks so the click's
		// effects are visible.
		FirstTabFragment.mainButton.performClick();
		TestSupport.idle();
	}

	@Test
	public void mp3RecordingFromTheButton() throws Exception {
		// Type index 3 is MP3, as the .mp3 file below shows.
		settings.setFileExtension(activity, 3);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				for (int i = 0; i < size; i++) {
					// Non-silent input: a sine of amplitude 8000, restarted at each read.
					data[offset + i] = (short) (8000 * Math.sin(i / 4.0));
				}
				return size;
			}
		});

		tapRecord();
		assertTrue(AudioRecorder.isActive);
		Thread.sleep(2500);
		TestSupport.idle();
		assertEquals(R.drawable.main_btn_on_select,
				shadowOf(FirstTabFragment.mainButton.getBackground()).getCreatedFromResId());
		assertNotEquals("00:00:00", FirstTabFragment.timerView.getText().toString());
		assertEquals(1, shadowOf(notifications).size());
		TestSupport.swipe(activity.viewPager);
		// Paging is off while recording, so the swipe stays on page 0.
		assertEquals(0, activity.viewPager.getCurrentItem());

		tapRecord();
		assertFalse(AudioRecorder.isActive);
		Thread.sleep(500);
		File[] mp3 = TestSupport.folder().listFiles((dir, name) -> name.endsWith(".mp3"));
		assertEquals(1, mp3.length);
		try (FileInputStream in = new FileInputStream(mp3[0])) {
			// An MP3 frame starts with 11 set sync bits: all of the first byte and the top three
			// of the second.
			assertEquals(0xFF, in.read());
			assertEquals(0xE0, in.read() & 0xE0);
		}
	}

	@Test
	public void stereoMp3HoldsAsManyFramesAsWereRecorded() throws Exception {
		settings.setFileExtension(activity, 3);
		settings.setSampleRate(activity, 2);
		settings.setBitRate(activity, 2);
		settings.setChannelPosition(activity, 1);
		final int framesFed = 32000;
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			int fed;

			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				// size & ~1 rounds each read down to an even count, so left and right samples stay
				// paired; input ends after 64000 samples, which is 32000 stereo frames.
				int count = Math.min(size & ~1, 2 * framesFed - fed);
				for (int i = 0; i < count; i++, fed++) {
					// fed / 2 gives both samples of a frame the same value.
					data[offset + i] = (short) (8000 * Math.sin(fed / 2 / 4.0));
				}
				return count;
			}
		});

		tapRecord();
		Thread.sleep(1500);
		tapRecord();
		Thread.sleep(500);
		File[] mp3 = TestSupport.folder().listFiles((dir, name) -> name.endsWith(".mp3"));
		assertEquals(1, mp3.length);
		// MPEG-2 Layer III at 16 kHz and 128 kbps: 576 bytes, 576 frames of audio per MP3 frame.
		long audioFrames = mp3[0].length() / 576 * 576;
		// At most five MP3 frames beyond the fed audio are allowed: 32000 up to 34880.
		assertTrue(audioFrames + " for " + framesFed, audioFrames >= framesFed && audioFrames <= framesFed + 5 * 576);
	}

	@Test
	public void mp3IntoAMissingFolderEndsWithoutAnUncaughtException() throws Exception {
		settings.setFileExtension(activity, 3);
		// delete only succeeds on an empty folder, so this also checks no file was left behind.
		assertTrue(TestSupport.folder().delete());
		final Throwable[] uncaught = new Throwable[1];
		// On a device an exception that escapes the recording thread ends the app.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught[0] = e);
		try {
			tapRecord();
			Thread.sleep(1000);
			tapRecord();
			Thread.sleep(300);
		} finally {
			// Reset even if a step throws, so the handler cannot catch exceptions from later
			// tests.
			Thread.setDefaultUncaughtExceptionHandler(null);
		}
		assertNull(uncaught[0]);
	}

	@Test
	public void mediaRecorderTakesTheStoredTypeRateBitrateAndChannels() {
		tapRecord();
		ShadowMediaRecorder mp4 = shadowOf(FirstTabFragment.recorder);
		assertEquals(MediaRecorder.OutputFormat.MPEG_4, mp4.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AAC, mp4.getAudioEncoder());
		assertEquals(8000, mp4.getAudioSamplingRate());
		assertEquals(32000, mp4.getAudioEncodingBitRate());
		assertEquals(1, mp4.getAudioChannels());
		assertEquals(TestSupport.folder(), new File(mp4.getOutputPath()).getParentFile());
		assertTrue(mp4.getOutputPath().endsWith(".mp4"));
		tapRecord();

		settings.setFileExtension(activity, 1);
		tapRecord();
		ShadowMediaRecorder threeGpp = shadowOf(FirstTabFragment.recorder);
		assertEquals(MediaRecorder.OutputFormat.THREE_GPP, threeGpp.getOutputFormat());
		assertTrue(threeGpp.getOutputPath().endsWith(".3gp"));
		tapRecord();
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, threeGpp.getState());
	}

	@Test
	public void tooLittleSpaceRecordsNothingAndRunningOutStops() {
		// 5 MB is under the 10 MB minimum, so the tap only shows the space warning.
		TestSupport.mountStorage(5);
		tapRecord();
		assertFalse(AudioRecorder.isActive);
		assertEquals(activity.getString(R.string.first_secure_memory), ShadowToast.getTextOfLatestToast());

		TestSupport.mountStorage(1000);
		tapRecord();
		assertTrue(AudioRecorder.isActive);
		TestSupport.mountStorage(5);
		ShadowToast.reset();
		// Sets the recorded-seconds counter forward before waiting for the running space check to
		// stop the recording.
		AudioRecorder.counter = 10;
		TestSupport.waitUntil(() -> !AudioRecorder.isActive);
		assertFalse(AudioRecorder.isActive);
		assertEquals(activity.getString(R.string.first_secure_memory), ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void autoOffTimerStopsTheRecordingAndFreesTheTabs() {
		settings.writeSetting(activity, "auto_off_timer", "true/0");
		tapRecord();
		assertTrue(AudioRecorder.isActive);
		// Shifts the timer's start 61 s back instead of waiting in real time.
		AutoOffTimer.startTime -= 61000;

		TestSupport.waitUntil(() -> !AudioRecorder.isActive);
		assertFalse(AudioRecorder.isActive);
		assertEquals(0, shadowOf(notifications).size());
		TestSupport.swipe(activity.viewPager);
		// The swipe reaching page 1 shows that the stop unlocked the pager.
		assertEquals(1, activity.viewPager.getCurrentItem());
	}

	@Test
	public void autoOffTimeoutWithNoStoredSettingIsOneMinute() {
		activity.deleteFile("auto_off_timer.txt");
		assertEquals(60000, new AutoOffTimer().getTimeoutMillis(activity));
	}

	@Test
	public void tappingTheNotificationStopsTheRecording() throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		tapRecord();
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		// Clears earlier starts, such as the shake service, so the next started service is the one
		// the notification sent.
		shadowOf(application).clearStartedServices();

		notification.contentIntent.send();
		Intent intent = shadowOf(application).getNextStartedService();
		// Builds WidgetService with that intent and calls onStartCommand directly.
		Robolectric.buildService(WidgetService.class, intent).create().startCommand(0, 1);

		assertFalse(AudioRecorder.isActive);
		assertEquals(0, shadowOf(notifications).size());
	}
}
