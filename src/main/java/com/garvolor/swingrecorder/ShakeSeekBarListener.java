/*
 * Follows the shake seek bar: on each progress change it updates the label text and
 * fragment.shakeThreshold. Touch start and stop are ignored.
 */
package com.garvolor.swingrecorder;

import android.widget.SeekBar;

class ShakeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsFragment fragment;

    ShakeSeekBarListener(SettingsFragment settingsFragment) {
        fragment = settingsFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser)    {
        this.fragment.shakeValueText.setText(fragment.getString(R.string.third_current_value) + progress);
        this.fragment.shakeThreshold = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)    {
    }
}
