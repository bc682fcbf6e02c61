/*
 * On the UI thread, shows the player's current position and total length as HH:MM:SS. Once the
 * player has finished, it stops playback.
 */
package com.garvolor.swingrecorder;

import android.util.Log;

class PlaybackTimeUpdater implements Runnable {
	final PlaybackTimeLoop loop;

	PlaybackTimeUpdater(PlaybackTimeLoop playbacktimeloop) {
		loop = playbacktimeloop;
	}

	public void run() {
		long position;
		long duration;
		if (SecondTabFragment.isPlaying) {
			position = SecondTabFragment.mediaPlayer.getCurrentPosition();
			duration = SecondTabFragment.mediaPlayer.getDuration();
			
			Log.d("endTime", "endTime::::::::::::::::::::::" + duration);
			
			// Milliseconds become clock text: 3723000 ms is 3723 s, which gives 01:02:03. Hours
			// are not wrapped, so long tracks can show more than two hour digits.
			String startTimeStr = String.format("%02d:%02d:%02d",
					(position / 1000 / 3600),
					(position / 1000 / 60) % 60, (position / 1000) % 60);
			String endTimeStr = String.format("%02d:%02d:%02d",
					(duration / 1000 / 3600),
					(duration / 1000 / 60) % 60, (duration / 1000) % 60);
			Log.d("endTimeStr", "endTimeStr::::::::::::::::::::::" + endTimeStr);

			loop.tab.startTimeText.setText(startTimeStr);
			loop.tab.endTimeText.setText(endTimeStr);
			// Detects the end of the track: the static flag is still set but the player reports it
			// is not playing, so stopPlayback resets the UI.
			if (!SecondTabFragment.mediaPlayer.isPlaying()) {
				loop.tab.stopPlayback();
			}

		}
	}
}
