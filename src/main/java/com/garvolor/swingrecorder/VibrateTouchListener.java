/*
 * Click handler that gives the same 100-millisecond vibration through the settings fragment's
 * vibrator.
 */
package com.garvolor.swingrecorder;

import android.view.View;

class VibrateTouchListener implements View.OnClickListener {
	final SettingsFragment owner;

	VibrateTouchListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.vibrator.vibrate(100);
	}
}
