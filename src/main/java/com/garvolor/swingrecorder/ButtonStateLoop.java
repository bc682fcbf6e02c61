/*
 * Background loop that posts a ButtonStateUpdater to the fragment's secondHandler every 200 ms
 * while the fragment stays attached.
 */
package com.garvolor.swingrecorder;

import android.os.SystemClock;

class ButtonStateLoop implements Runnable {
	final FirstTabFragment fragment;

	ButtonStateLoop(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		while (fragment.attached) {
			fragment.secondHandler.post(new ButtonStateUpdater(this));
			SystemClock.sleep(200L);
		}
	}
}
