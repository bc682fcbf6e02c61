package com.garvolor.swingrecorder;

import android.util.Log;

class PlaybackTimeUpdater implements Runnable {
	final PlaybackTimeLoop loop;

	PlaybackTimeUpdater(PlaybackTimeLoop playbacktimeloop) {
		loop = playbacktimeloop;
	}

	/**
	 * Shows position and total duration as hh:mm:ss and stops playback once the player halts.
	 */
	public void run() {
		long l;
		long l1;
		if (SecondTabFragment.isPlaying) {
			l = SecondTabFragment.mediaPlayer.getCurrentPosition();
			l1 = SecondTabFragment.mediaPlayer.getDuration();
			
			Log.d("endTime", "endTime::::::::::::::::::::::" + l1);
			
			String endTimeStrtest = String.format("%02d:%02d:%02d",
					(l / 1000 / 3600),
					(l / 1000 / 60) % 60, (l / 1000) % 60);
			String endTimeStr = String.format("%02d:%02d:%02d",
					(l1 / 1000 / 3600),
					(l1 / 1000 / 60) % 60, (l1 / 1000) % 60);
			Log.d("endTimeStr", "endTimeStr::::::::::::::::::::::" + endTimeStr);

			loop.tab.startTimeText.setText("" + endTimeStrtest);
			loop.tab.endTimeText.setText("" + endTimeStr);
			// Detects end of track, since no completion listener is set.
			if (!SecondTabFragment.mediaPlayer.isPlaying()) {
				loop.tab.stopPlayback();
			}

		}
	}
}
