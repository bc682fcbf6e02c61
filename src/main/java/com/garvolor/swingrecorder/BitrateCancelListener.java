/*
 * Cancel button of the bitrate dialog. It writes nothing, so the stored bitrate index stays as it
 * was.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class BitrateCancelListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    BitrateCancelListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
