package com.garvolor.swingrecorder;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shares its state through static fields, so every instance reads and drives the same single timer
 * and loop thread.
 */
public class AutoOffTimer {
	
	 static AudioRecorder state;
	 static Handler handler = null;  
	 private static Thread thread = null;	
	 static boolean running = true; 
	 
	 static long startTime = 0; // 시작한 시간
	 static long currentTime = 0; // 현재 시간
	 
	 static int timeoutMillis = 0; // 자동 종료까지의 시간 (밀리초)
	 
	 /**
	  * Only "auto_off_timer" and "auto_on_prevention" map to files; any other name returns "ERROR"
	  * without touching storage. A missing file is logged and yields null, not an exception.
	  */
	 public String readFile(Context context, String filename) throws IOException {
			FileInputStream in = null;
			
			String fileName=null;
			String value=null;
			
			if ( filename.equals("auto_off_timer")) {
				fileName = "auto_off_timer.txt";			
			} else if (filename.equals("auto_on_prevention")) {
				fileName = "auto_on_prevention.txt";
			} else {
				value = "ERROR";
				return value;
			}
			
			try {
				in = context.openFileInput(fileName);
				InputStreamReader inputStreamReader = new InputStreamReader(in);
				StringBuilder sb = new StringBuilder();
				char[] inputBuffer = new char[2048];
				
				// If the reader reports nothing ready at first, the file is taken as empty and ""
				// is returned.
				if (inputStreamReader.ready()) {
					int charRead;
					
					while (true) {
						charRead = inputStreamReader.read(inputBuffer);
						if (charRead == -1) break;
						sb.append(inputBuffer, 0, charRead);
					}
				}
				value = sb.toString();
				in.close(); // input stream 해제
			} catch (FileNotFoundException e) {
				Log.e("FileInputOutput", "ERROR:::" + e);
			} finally {
				if (in != null) {
					in.close();
				}
			}
			
			return value;
		};
		
		/**
		 * Resets the timer baseline; the elapsed time checked on each tick is measured from this
		 * moment.
		 */
		public void start() {
			running = true; // 플래그 
			startTime = System.currentTimeMillis();	// 시작 시간기록
		}
		
		/**
		 * The Handler binds to the calling thread's looper, so ticks posted by the loop run on
		 * that thread; call from the main thread.
		 */
		public void startThread(Context context) {
			// 쓰레드 생성
			handler = new Handler();  
			state = new AudioRecorder();   
			TimerLoop runnable = new TimerLoop(this,context);
			thread = new Thread(runnable);  
			thread.start();  
		}
		
		/**
		 * Expects the stored form "flag/minutes" and adds one minute, e.g. "true/13" gives 14 *
		 * 60000 = 840000 ms. A missing or malformed value counts as 0 minutes, giving 60000 ms.
		 */
		public int getTimeoutMillis(Context context) {
			// timer 셋팅되는 시간을 체크한다.
			int minutes=0;
			try {
				minutes = Integer.parseInt(this.readFile(context, "auto_off_timer").split("/")[1]);
			} catch (Exception e) {
				e.printStackTrace();
			}	
			// 넉넉하게 1분을 더해서 날려버린다.
			minutes = minutes+1;
			int millis = 60000 * minutes;  // 다음 체크 시간
			
			return millis;
		}
		
		/**
		 * Clearing running first lets the loop thread exit even if the interrupt lands outside its
		 * sleep.
		 */
		public void stop() {  //타이머 종료.
			running = false;
			startTime = 0;	// 시작시간을 초기화
			currentTime = 0; // 현재시간을 초기화
			
			if (thread != null) {
				thread.interrupt();
				thread = null;
			}
			
			try {
				if (  handler != null ) {
					handler.removeMessages(0);
					handler = null;
				}
				if ( thread != null ) {
					thread.interrupt();
					thread = null;
				}
			} catch (Exception e) {
				Log.e("AutoOffTimer","destroyThread ERROR :: " + e);
			}	
			
		}

}
