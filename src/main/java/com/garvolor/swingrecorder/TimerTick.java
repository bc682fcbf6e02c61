/*
 * Runs one auto-off check, posted about once a second through the timer's handler. It rereads the
 * timeout from the saved settings and, while recording is active, stops recording once more than
 * that many milliseconds have passed since the timer's start time.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.util.Log;

class TimerTick implements Runnable {
	 
	private final Context context;   
	final TimerLoop parent;
	TimerTick(TimerLoop timerLoop,Context context) {
		this.parent = timerLoop;
	   this.context = context;  
	}
	   
	@Override   
	public void run() {
		AutoOffTimer.timeoutMillis = parent.owner.getTimeoutMillis(context);
		
	    // 녹음중일경우에만 돌아간다.
		if ( AudioRecorder.isActive ) {
			AutoOffTimer.currentTime = System.currentTimeMillis();
			
			Log.d("AutoOffTimer","timer"+(AutoOffTimer.currentTime-AutoOffTimer.startTime)+"setTime:::"+AutoOffTimer.timeoutMillis);
			// 체크시간에 도달했는지 체크한다
			if ((AutoOffTimer.currentTime-AutoOffTimer.startTime)>AutoOffTimer.timeoutMillis ) { 
				Log.d("AutoOffTimer","timer::::"+(AutoOffTimer.currentTime-AutoOffTimer.startTime)+"setTime:::"+AutoOffTimer.timeoutMillis);
				
				if ( AudioRecorder.isActive ) {
					AutoOffTimer.state.stopRecording(context); // 녹음 종료
				}
				// Moving the start time up to now restarts the countdown.
				AutoOffTimer.startTime = AutoOffTimer.currentTime; // 현재 시간 확보
			}
		}
	}    	
}
