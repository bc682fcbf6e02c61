/*
 * Holds one partial wake lock in static fields, so the CPU keeps running while the screen is off.
 * acquire creates and takes the lock only when none is held; release drops it and clears the
 * reference.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.os.PowerManager;
import android.util.Log;

public class WakeLockHelper {

	public static PowerManager mgr = null;
    public static PowerManager.WakeLock wakeLock = null;
	
	public WakeLockHelper() {
    }
	
	public void release() {
		Log.d("wakeLockStop", "wakeLockStop");
		
		if (wakeLock != null) {
			Log.d("wakeLockStop", "wakeLockStop");
			wakeLock.release();
			// Nulling the reference lets the next acquire create a fresh lock.
			wakeLock = null;
		}
	}
	
	public void acquire(Context context) {
    	if (wakeLock == null) {
    		Log.d("wakeLockStart", "wakeLockStart");
	        mgr = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
	        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, this.getClass().getName());
	        wakeLock.acquire();
    	}
    }
}
