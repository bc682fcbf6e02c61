/*
 * Records the tapped row of the file type list in fragment.fileTypeIndex and logs it. Saving waits
 * for the dialog's OK button.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.util.Log;

class FileTypeChoiceListener implements DialogInterface.OnClickListener   {

    final SettingsFragment fragment;

    FileTypeChoiceListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("ThirdTab","which"+which);
        fragment.fileTypeIndex = which;
    }

}
