/*
 * Background loop that posts a PlaybackTimeUpdater to uiHandler every 500 ms while keepRunning and
 * seekSyncEnabled are both set.
 */
package com.garvolor.swingrecorder;

import android.os.SystemClock;

class PlaybackTimeLoop implements Runnable {
	final SecondTabFragment tab;

	PlaybackTimeLoop(SecondTabFragment fragment) {
		tab = fragment;
	}

	public void run() {
		while (tab.keepRunning) {
			if (tab.seekSyncEnabled) {
				tab.uiHandler.post(new PlaybackTimeUpdater(this));
				SystemClock.sleep(500L);
			}

		}

	}
}
