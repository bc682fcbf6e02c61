/*
 * Cancel button of the file type dialog. It writes nothing, so the stored file type index is
 * unchanged.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;

class FileTypeCancelListener implements DialogInterface.OnClickListener   {

    final SettingsFragment fragment;

    FileTypeCancelListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
