/*
 * OK button of the shake dialog. It starts the recorder service when the box is checked and stops
 * it otherwise, then saves the flag and threshold.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class ShakeConfirmListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    ShakeConfirmListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean serviceEnable = false;
        if (fragment.shakeCheckBox.isChecked() == true) {
            serviceEnable = true;
            SettingsFragment.appContext.startService(fragment.serviceIntent);
        } else {
            serviceEnable = false;
            SettingsFragment.appContext.stopService(fragment.serviceIntent);
        }
        // Saved as one slash-joined string, e.g. "true/120" for a checked box with threshold 120.
        fragment.settings.writeSetting(SettingsFragment.appContext, "swing_service", serviceEnable + "/" + fragment.shakeThreshold);
    }

}
