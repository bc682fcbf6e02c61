/*
 * OK button of the auto-off timer dialog. It copies the checkbox state into the fragment's
 * autoOffEnabled flag, then saves that flag together with autoOffMinutes.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class AutoOffTimerConfirmListener implements DialogInterface.OnClickListener {

    final SettingsFragment owner;

    AutoOffTimerConfirmListener(SettingsFragment settingsFragment) {
        owner = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.autoOffCheckBox.isChecked() == true) {
            owner.autoOffEnabled = true;
        } else {
            owner.autoOffEnabled = false;
        }
        // Saved as one string, the flag and the minutes joined by a slash, e.g. "true/4" for a
        // checked box at position 4.
        owner.settings.writeSetting(SettingsFragment.appContext, "auto_off_timer", owner.autoOffEnabled+"/"+owner.autoOffMinutes);
    }

}
