/*
 * While the fragment is alive, posts a TimerTextUpdater to mainHandler once a second during
 * recording; otherwise it polls the recorder state every 200 ms.
 */
package com.garvolor.swingrecorder;

class TimerTicker implements Runnable {
	final FirstTabFragment fragment;

	TimerTicker(FirstTabFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		while (fragment.alive) {
			if (AudioRecorder.isActive == true) {
				fragment.mainHandler.post(new TimerTextUpdater(this));
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} else {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

	}
}
