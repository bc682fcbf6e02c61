package com.garvolor.swingrecorder;

import android.os.SystemClock;

/**
 * Posts a button refresh every 200 ms for as long as the fragment stays attached.
 */
class ButtonStateLoop implements Runnable {
	final FirstTabFragment recorder;

	ButtonStateLoop(FirstTabFragment recorder) {
		this.recorder = recorder;
	}

	public void run() {
		while (recorder.attached) {
			recorder.secondHandler.post(new ButtonStateUpdater(this));
			SystemClock.sleep(200L);
		}
	}
}
