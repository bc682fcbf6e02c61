/*
 * Cancel button of the shake dialog. It writes nothing and leaves the service state alone, so
 * storage keeps the old threshold.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class ShakeCancelListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    ShakeCancelListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
