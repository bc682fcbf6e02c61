/*
 * Confirm handler for the keep-screen-on setting. It copies the checkbox state into the fragment,
 * adds or clears the window's keep-screen-on flag to match, saves the value as text, then brings
 * MainActivity forward.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.WindowManager;

class ScreenOffPreventionClickListener implements DialogInterface.OnClickListener {
	final SettingsFragment owner;

	ScreenOffPreventionClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.screenOffCheckBox.isChecked()) {
			owner.screenOffPrevention = true;
			owner.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			owner.screenOffPrevention = false;
			owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		
		// Saved as the string "true" or "false" under screen_off_prevention.
		String strScreenOffPrevention = String.valueOf(owner.screenOffPrevention);
		
		owner.settings.writeSetting(SettingsFragment.appContext,"screen_off_prevention", strScreenOffPrevention);
		
		Intent i = new Intent(SettingsFragment.appContext, MainActivity.class);
		// SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a new copy.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.startActivity(i);
	}
}
