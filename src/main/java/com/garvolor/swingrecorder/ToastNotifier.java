/*
 * Throttles warning toasts. A call shows the message for codes 1 to 4 only when at least 7 seconds
 * have passed since the last shown toast or the blocked flag is set. The timing state is static,
 * so every instance shares one throttle.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.widget.Toast;

/**
 * 토스트 알림 클래스
 */
public class ToastNotifier {
	
	// 정적 변수 정의
	private static int pendingCode = 0;
	private static long lastEventTime = 0L; 
	private static long lastToastTime = 0L;
	private static boolean blocked = false;
	
	public void showWarning(Context context, int code) {
		lastEventTime = System.currentTimeMillis();
		
		// For example, after a toast at t=0, a call at t=3000 is suppressed and one at t=7000
		// shows. An unknown code still passes this test and resets the timer.
		if (blocked || ((lastEventTime - lastToastTime) >= 7000L)) {
			switch (code) {
				case 1 : {
					Toast.makeText(context, context.getString(R.string.first_tabchange_block), Toast.LENGTH_SHORT).show();
					break;
				}
				case 2 : {
					Toast.makeText(context, context.getString(R.string.second_tabchange_lock), Toast.LENGTH_SHORT).show();
					break;
				}
				case 3 : {
					Toast.makeText(context, context.getString(R.string.shake_use_recordtab), Toast.LENGTH_SHORT).show();
					break;
				}
				case 4 : {
					Toast.makeText(context, context.getString(R.string.first_secure_memory), Toast.LENGTH_SHORT).show();
					break;
				}
			}
			
			blocked = false;
			lastToastTime = lastEventTime;
		}
	}
}
