/*
 * Records the tapped row of the bitrate list in the fragment's bitrateIndex. Nothing is saved
 * until the OK button runs.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class BitrateChoiceListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    BitrateChoiceListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.bitrateIndex = which;

    }

}
