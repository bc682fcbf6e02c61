/*
 * Cancel button of the auto-off timer dialog. It writes nothing, so the stored auto-off setting
 * keeps its earlier value.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class AutoOffTimerCancelListener implements DialogInterface.OnClickListener {
    final SettingsFragment owner;
    AutoOffTimerCancelListener(SettingsFragment settingsFragment) {
        owner = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
