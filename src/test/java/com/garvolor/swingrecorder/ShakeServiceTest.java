/*
 * Feeds synthetic accelerometer readings to RecorderServiceActivity and checks whether
 * AudioRecorder.isActive turns on or off. Setup adds an accelerometer to the shadow sensor manager
 * before MainActivity starts. It then builds the service from the intent MainActivity's start sent
 * and runs its create and start steps. read posts one event with only x varying and moves a shared
 * nanosecond clock on 20 ms each time. shake adds a full swing, then skips twice the service's
 * quiet period so the next shake counts as new.
 */
package com.garvolor.swingrecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.CheckBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Issue 4: the app started as a user starts it, its shake service built from the intent the first
 * start sends, and accelerometer readings fed to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeServiceTest {

	private static final float GRAVITY = 9.81f;
	/**
	 * 20000000 ns, 20 ms between readings.
	 */
	private static final long STEP = 20000000L;

	private Application app;
	private ActivityController<MainActivity> main;
	private ServiceController<RecorderServiceActivity> service;
	private ShadowSensorManager sensors;
	private Sensor accelerometer;
	/**
	 * Starts at one second and only grows, so event timestamps rise through each test.
	 */
	private long nanos = 1000000000L;

	@Before
	public void startAppAndService() {
		app = RuntimeEnvironment.getApplication();
		sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		main = TestSupport.startMain();
		// The service intent MainActivity sent as it started.
		Intent started = shadowOf(app).getNextStartedService();
		service = Robolectric.buildService(RecorderServiceActivity.class, started).create().startCommand(0, 1);
	}

	@After
	public void stopAll() {
		// isActive is static, so a recording left running would leak into the next test.
		if (AudioRecorder.isActive) {
			new AudioRecorder().stopRecording(app);
		}
		service.destroy();
		main.destroy();
	}

	private void read(float x) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] {x, 0, GRAVITY}).setTimestamp(nanos).build());
		nanos += STEP;
	}

	/** A hard shake as a hand makes it: several readings, each far from the one before. */
	private void shake() {
		read(0);
		read(14);
		read(-14);
		read(14);
		read(0);
		// Without this gap the second shake in a test would fall in the first one's quiet period.
		nanos += 2 * RecorderServiceActivity.QUIET_NANOS;
	}

	@Test
	public void hardShakeStartsThenStopsAndGentleMovesDoNothing() {
		// Steps of 1.5 and 3 in x stay below a shake, unlike the swings of 14 and 28 in shake.
		read(0);
		read(1.5f);
		read(-1.5f);
		read(0);
		assertFalse(AudioRecorder.isActive);
		shake();
		assertTrue(AudioRecorder.isActive);
		shake();
		assertFalse(AudioRecorder.isActive);
	}

	@Test
	public void shakeKeepsRecordingWhenShakeTurnOffIsUnticked() {
		// With turn-off unticked, a second shake must not stop the recording.
		new PreferenceStore(app).setBoolean("PREF_SHAKE_TURN_OFF_CHECK", false);
		shake();
		shake();
		assertTrue(AudioRecorder.isActive);
	}

	@Test
	public void shakeOnAnotherTabRecordsNothingAndSaysWhy() {
		// Away from the record tab, a shake only shows a toast.
		main.get().viewPager.setCurrentItem(2);
		TestSupport.idle();
		shake();
		assertFalse(AudioRecorder.isActive);
		assertEquals(app.getString(R.string.shake_use_recordtab), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void untickingTheShakeBoxStopsTheServiceAndItsListening() {
		assertFalse(sensors.getListeners().isEmpty());
		CheckBox box = (CheckBox) main.get().findViewById(R.id.shake_CheckBox);
		// Unticking stops the service; destroying it must unregister its sensor listener.
		box.performClick();
		Intent stopped = shadowOf(app).getNextStoppedService();
		assertEquals(RecorderServiceActivity.class.getName(), stopped.getComponent().getClassName());
		service.destroy();
		assertTrue(sensors.getListeners().isEmpty());
	}

	@Test
	public void onlyAChangeOverTheStoredStrengthIsAShake() {
		// With "true/100" stored, a jump of 19.9 in x is no shake but 20.1 is.
		new FileManager().writeSetting(app, "swing_service", "true/100");
		read(0);
		read(19.9f);
		read(0);
		assertFalse(AudioRecorder.isActive);
		read(20.1f);
		assertTrue(AudioRecorder.isActive);
	}
}
