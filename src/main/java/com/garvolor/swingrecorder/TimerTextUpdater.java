/*
 * Shows FirstTabFragment.elapsed formatted as clock text, then advances it by one for the next
 * post.
 */
package com.garvolor.swingrecorder;

class TimerTextUpdater implements Runnable {
	final TimerTicker timer;

	TimerTextUpdater(TimerTicker timer) {
		this.timer = timer;
	}

	public void run() {
		String atime = timer.fragment.formatTime(FirstTabFragment.elapsed);
		FirstTabFragment.timerView.setText(atime);
		FirstTabFragment.elapsed++;
	}
}
