package com.garvolor.swingrecorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * Maps menu positions 0..11 to actions in the order built by buildMenuItems; other positions do
 * nothing.
 */
class SettingsItemClickListener implements AdapterView.OnItemClickListener {

    final SettingsFragment fragment;

    SettingsItemClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if( position == 0 ) { // Shake Turn Off
            fragment.showShakeTurnOffDialog();
        } else if( position == 1 ) { // Screen Off Prevention
            fragment.showScreenOffPreventionDialog();
        } else if( position == 2 ) { // Auto Off Timer
            fragment.showAutoOffTimerDialog();
        } else if( position == 3 ) { // "폰 흔들어 녹음시작" 선택시 Dialog
            fragment.showShakeDialog();
        } else if( position == 4 ) { // 녹음 파일 타입 선택
            fragment.showFileTypeDialog();
        } else if( position == 5 ) { // 녹음 파일 Sample Rate 선택
            fragment.showSampleRateDialog();
        } else if( position == 6 ) { // 녹음 파일 Bitrate 선택
            fragment.showBitrateDialog();
        } else if( position == 7 ) { // 녹음 채널 선택
            fragment.showChannelDialog();
        } else if( position == 8 ) { // Help
            fragment.openRecordHelp();
        } else if( position == 9 ) { // Developer Store
            fragment.openDeveloperStore();
        } else if( position == 10 ) { // Play Store
            fragment.openPlayStorePage();
        } else if( position == 11 ) { // Library License
            fragment.showLibraryLicense();
        }
    }

}
