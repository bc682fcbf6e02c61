/*
 * OK button of the sample rate dialog. It saves sampleRateIndex, which is the last tapped row, or
 * the preselected stored index if no row was tapped.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class SampleRateConfirmListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    SampleRateConfirmListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.settings.setSampleRate(SettingsFragment.appContext, fragment.sampleRateIndex);
    }

}
