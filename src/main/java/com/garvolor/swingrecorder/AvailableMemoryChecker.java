/*
 * Periodic task that, while AudioRecorder.isActive is set, checks free space and, when the owner
 * reports too little, stops recording and posts a shortage notice.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.util.Log;

/**
 * 공간 부족시 녹음 중단
 */
class AvailableMemoryChecker implements Runnable {

	private final Context appContext;
	final PollingRunnable loop;

	AvailableMemoryChecker(PollingRunnable owner, Context appContext) {
		loop = owner;
		this.appContext = appContext;
	}

	@Override
	public void run() {
		if (AudioRecorder.isActive) {
			// 10회마다 한번씩 용량 체크
			if ((AudioRecorder.counter % 10) == 0) {
				Log.d("AudioRecorder", "getAvailableExternalMemorySize" + AudioRecorder.getAvailableMegabytes());

				if (!loop.owner.hasEnoughSpace()) {
					loop.owner.stopRecording(appContext);
					loop.owner.showShortageNotification(appContext);
				}
			}

			// Advanced only while recording, after the check, so the check fires whenever the
			// shared counter is a multiple of ten before this increment.
			AudioRecorder.counter++;
		}
	}
}
