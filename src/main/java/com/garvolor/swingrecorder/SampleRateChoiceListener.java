/*
 * Records the tapped row of the sample rate list in fragment.sampleRateIndex, e.g. 4 for "44kHz".
 * Nothing is saved here.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class SampleRateChoiceListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    SampleRateChoiceListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.sampleRateIndex = which;

    }

}
