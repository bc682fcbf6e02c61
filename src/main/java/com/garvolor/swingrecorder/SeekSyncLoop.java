/*
 * Background loop that every 100 ms moves the seek bar to the player's position while syncing and
 * playing; the bar's max is the duration, so units match.
 */
package com.garvolor.swingrecorder;

class SeekSyncLoop implements Runnable {
	final SecondTabFragment tab;

	SeekSyncLoop(SecondTabFragment fragment) {
		tab = fragment;
	}

	public void run() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		while (tab.keepRunning) {
			try {
				Thread.sleep(100L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (tab.seekSyncEnabled && tab.isPlaying) {
				// Exceptions, such as those from a player released between the check and this
				// call, are printed, and the loop continues.
				try {
					tab.playSeekBar.setProgress(tab.mediaPlayer
							.getCurrentPosition());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
