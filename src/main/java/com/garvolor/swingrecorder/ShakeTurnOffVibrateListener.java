/*
 * Click listener for the shake turn-off checkbox that only gives a 100 ms vibration as tap
 * feedback.
 */
package com.garvolor.swingrecorder;

import android.view.View;

class ShakeTurnOffVibrateListener implements View.OnClickListener {
    final SettingsFragment fragment;

    ShakeTurnOffVibrateListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.vibrator.vibrate(100);
    }

}
