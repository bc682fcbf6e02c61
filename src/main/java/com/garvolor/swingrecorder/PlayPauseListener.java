package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Pauses the playing recording and resumes it. A paused player is not playing, so isPlaying is
 * cleared while paused, or PlaybackTimeUpdater would take the pause for the end of the track.
 */
class PlayPauseListener implements View.OnClickListener {
	final SecondTabFragment tab;

	PlayPauseListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		if (SecondTabFragment.isPlaying) {
			tab.pausePlayback();
			SecondTabFragment.isPlaying = false;
		} else if (SecondTabFragment.mediaPlayer != null) {
			SecondTabFragment.mediaPlayer.start();
			SecondTabFragment.isPlaying = true;
		}
	}
}
