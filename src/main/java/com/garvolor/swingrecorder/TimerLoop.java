package com.garvolor.swingrecorder;

import android.content.Context;

/**
 * Background loop that posts one TimerTick to AutoOffTimer.handler about every second while
 * AutoOffTimer.running is true.
 */
class TimerLoop implements Runnable {
	 
	final AutoOffTimer owner;
	private final Context context;  
	     
	TimerLoop(AutoOffTimer autoOffTimer,Context context) {   
	    this.owner = autoOffTimer;
	    this.context = context;  
	}	   
	   
	@Override
    public void run() {//쓰레드 메소드 정의
    	
         while (AutoOffTimer.running) { //플래그가 false로 되면 종료됨
                 try { Thread.sleep(1000); //1초간 sleep
                 } catch (InterruptedException e) { e.printStackTrace(); }
                 // Checked again after sleeping so nothing is posted after stop() has cleared the
                 // flag, since stop() also clears the handler.
                 if(AutoOffTimer.running) //메인 쓰레드에게 message 전달
                         AutoOffTimer.handler.post(new TimerTick(this, context));
         }
 }
	
}
