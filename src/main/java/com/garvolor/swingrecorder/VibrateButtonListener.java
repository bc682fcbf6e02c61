/*
 * Click handler that vibrates the device for 100 milliseconds through the settings fragment's
 * vibrator.
 */
package com.garvolor.swingrecorder;

import android.view.View;

/**
 * 내부 클래스 (진동 리스너)
 */
class VibrateButtonListener implements View.OnClickListener {
	final SettingsFragment owner;

	VibrateButtonListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.vibrator.vibrate(100);
	}
}
