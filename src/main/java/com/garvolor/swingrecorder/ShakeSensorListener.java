package com.garvolor.swingrecorder;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.Sensor;

/**
 * Compares each accelerometer reading with the one before; one shake toggles once, since the
 * readings that follow it are ignored for a quiet time.
 */
class ShakeSensorListener implements SensorEventListener {
	final RecorderServiceActivity service;
	private float[] last = null;
	private long quietUntil = 0;

	ShakeSensorListener(RecorderServiceActivity service) {
		this.service = service;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] now = event.values.clone();
		if (last != null && event.timestamp >= quietUntil
				&& RecorderServiceActivity.isShake(last, now, new FileManager().getShakeProgress(service))) {
			quietUntil = event.timestamp + RecorderServiceActivity.QUIET_NANOS;
			service.onShake();
		}
		last = now;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
