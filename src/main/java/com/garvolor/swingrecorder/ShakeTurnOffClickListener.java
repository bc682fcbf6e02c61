/*
 * Confirm handler that copies the shake turn-off checkbox state into the fragment and saves it as
 * a boolean under PREF_SHAKE_TURN_OFF_CHECK through the fragment's prefs.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.util.Log;

class ShakeTurnOffClickListener implements DialogInterface.OnClickListener {
	final SettingsFragment owner;

	ShakeTurnOffClickListener(SettingsFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (owner.shakeTurnOffCheckBox.isChecked()) {
			owner.shakeTurnOff = true;
		} else {
			owner.shakeTurnOff = false;
		}

		Log.d("ThirdTab", "shakeTurnOff_IsCheck : " + owner.shakeTurnOff);
		
		// 값을 SharedPreferences에 저장.
		owner.prefs.setBoolean("PREF_SHAKE_TURN_OFF_CHECK", owner.shakeTurnOff);
	}
}
