package com.garvolor.swingrecorder;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by a tap on the recording notification: stops the recording that runs.
 */
public class WidgetService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && "com.garvolor.swingrecorder.RECORDER_WIDGET_BTN".equals(intent.getAction())
				&& AudioRecorder.isActive) {
			new AudioRecorder().stopRecording(this);
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
