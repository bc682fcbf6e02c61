/*
 * Cancel button of the sample rate dialog. It writes nothing, so the stored sample rate index is
 * unchanged.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class SampleRateCancelListener implements DialogInterface.OnClickListener {
    final SettingsFragment fragment;

    SampleRateCancelListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
