/*
 * OK button of the bitrate dialog. It saves bitrateIndex, which is the last tapped row, or the
 * stored index preselected when the dialog opened if no row was tapped.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class BitrateConfirmListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    BitrateConfirmListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.settings.setBitRate(SettingsFragment.appContext, fragment.bitrateIndex);
    }

}
