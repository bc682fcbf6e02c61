/*
 * Seek-bar handler for the auto-off timer; it acts only on user drags, updating the label and
 * storing the raw progress on the fragment.
 */
package com.garvolor.swingrecorder;

import android.widget.SeekBar;

class AutoOffTimerSeekListener implements SeekBar.OnSeekBarChangeListener {
	final SettingsFragment owner;

	AutoOffTimerSeekListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// The label shows progress plus one, so position 0 reads 1, while autoOffMinutes below
			// keeps the zero-based value.
			owner.autoOffValueText.setText(owner.getString(R.string.third_autoofftimer2) + (progress + 1)
					+ owner.getString(R.string.third_autoofftimer3));

			owner.autoOffMinutes = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
}
