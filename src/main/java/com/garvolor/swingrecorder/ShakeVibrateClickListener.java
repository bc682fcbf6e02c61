/*
 * Click listener for the shake dialog's checkbox that only gives a 100 ms vibration as tap
 * feedback.
 */
package com.garvolor.swingrecorder;

import android.view.View;

class ShakeVibrateClickListener implements View.OnClickListener {

    final SettingsFragment fragment;

    ShakeVibrateClickListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.vibrator.vibrate(100);
    }

}
