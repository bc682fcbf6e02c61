package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Stops playback; it is set on the player's stop button.
 */
class StopPlaybackListener implements View.OnClickListener {
	final SecondTabFragment tab;

	StopPlaybackListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		tab.stopPlayback();
	}
}
