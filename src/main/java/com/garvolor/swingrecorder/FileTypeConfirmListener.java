/*
 * OK button of the file type dialog. It logs the button code and the chosen index, then saves the
 * index, e.g. 3 for "mp3", through the fragment's settings store.
 */
package com.garvolor.swingrecorder;

import android.content.DialogInterface;
import android.util.Log;

class FileTypeConfirmListener implements DialogInterface.OnClickListener    {

    final SettingsFragment fragment;

    FileTypeConfirmListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Log.d("ThirdTab","which ok"+ which+"::"+fragment.fileTypeIndex);
        fragment.settings.setFileExtension(SettingsFragment.appContext, fragment.fileTypeIndex);

    }

}
