/*
 * Background loop that runs while the recorder's static isRunning flag is true. When isActive is
 * set, it posts a new AvailableMemoryChecker to the recorder's handler about once a second;
 * otherwise it rechecks the flags every 200 ms.
 */
package com.garvolor.swingrecorder;

import android.content.Context;

class PollingRunnable implements Runnable {
    final AudioRecorder owner;
    private final Context context;

    PollingRunnable(AudioRecorder audioRecorder, Context context) {
        owner = audioRecorder;
        this.context = context;
    }

    @Override
    public void run() {
        while (AudioRecorder.isRunning) {
            if (AudioRecorder.isActive) {
                owner.handler.post( new AvailableMemoryChecker(this, context) );
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt is only printed. The loop keeps going until isRunning turns
                    // false.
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
