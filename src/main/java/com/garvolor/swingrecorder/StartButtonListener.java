package com.garvolor.swingrecorder;

import android.view.View;

/**
 * Stops playback; it is set on the player's stop button.
 */
class StartButtonListener implements View.OnClickListener {
	final SecondTabFragment tab;

	StartButtonListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onClick(View v) {
		tab.stopPlayback();
	}
}
