package com.garvolor.swingrecorder;

import android.widget.SeekBar;

/**
 * While the user drags, the loops leave the bar alone; on release the player seeks there.
 */
class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SecondTabFragment tab;

	SeekBarListener(SecondTabFragment fragment) {
		tab = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		SecondTabFragment.seekSyncEnabled = false;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (SecondTabFragment.mediaPlayer != null) {
			SecondTabFragment.mediaPlayer.seekTo(seekBar.getProgress());
		}
		SecondTabFragment.seekSyncEnabled = true;
	}
}
