/*
 * Records the tapped row of the channel list in the fragment's channelIndex, e.g. 1 for "STEREO".
 * Nothing is saved here.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class ChannelChoiceListener implements DialogInterface.OnClickListener {

    final SettingsFragment fragment;

    ChannelChoiceListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.channelIndex = which;

    }

}
