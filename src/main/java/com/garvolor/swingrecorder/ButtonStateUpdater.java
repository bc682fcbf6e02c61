package com.garvolor.swingrecorder;

/**
 * Runs on the handler's thread and picks the main button's on or off background from
 * AudioRecorder.isActive; when not recording it also resets the timer text to zero.
 */
class ButtonStateUpdater implements Runnable {
	final ButtonStateLoop loop;

	ButtonStateUpdater(ButtonStateLoop loop) {
		this.loop = loop;
	}

	public void run() {
		if (AudioRecorder.isActive == true) {
			FirstTabFragment.mainButton
					.setBackgroundResource(R.drawable.main_btn_on_select);
		} else {
			FirstTabFragment.mainButton
					.setBackgroundResource(R.drawable.main_btn_off_select);
			FirstTabFragment.timerView.setText("00:00:00");
		}
	}
}
