package com.garvolor.swingrecorder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

/**
 * Shake to record: while it runs, a shake stronger than the stored strength starts a recording,
 * and stops it when "shake turn off" is on.
 */
public class RecorderServiceActivity extends Service {

	/** After a shake has toggled the recording, readings are ignored this long (ns). */
	static final long QUIET_NANOS = 1000000000L;

	private SensorManager sensorManager;
	private ShakeSensorListener listener;
	private AudioRecorder recorder;

	@Override
	public void onCreate() {
		super.onCreate();
		recorder = new AudioRecorder();
		listener = new ShakeSensorListener(this);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		sensorManager.unregisterListener(listener);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * The change of acceleration between two readings, summed over the axes in m/s², against the
	 * stored strength (0..250), which counts in steps of 0.2 m/s².
	 */
	static boolean isShake(float[] last, float[] now, int strength) {
		float change = Math.abs(now[0] - last[0]) + Math.abs(now[1] - last[1]) + Math.abs(now[2] - last[2]);
		return change * 5 > strength;
	}

	void onShake() {
		if (new SharedIntHolder().getValue() != 0) {
			new ToastNotifier().showWarning(this, 3);
		} else if (AudioRecorder.isActive) {
			if (new PreferenceStore(this).getBoolean("PREF_SHAKE_TURN_OFF_CHECK", true)) {
				recorder.stopRecording(this);
			}
		} else if (recorder.hasEnoughSpace()) {
			recorder.startRecording(this);
		} else {
			recorder.showShortageNotification(this);
		}
	}
}
