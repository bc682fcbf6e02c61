/*
 * Stores each app setting as a small text file in the app's private storage, choosing the file
 * name from a fixed list of keys; readSetting and writeSetting do the file work, and every other
 * method goes through them. Settings with several fields are saved as one line with the fields
 * joined by "/". The getters split that line, take one field by position and fall back to a fixed
 * default when the file is missing, the field is absent or it does not parse. The audio setters
 * read the other three fields through those getters and rewrite the whole line. The index methods
 * turn stored values back into the list positions the setters accept.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileManager {
	/**
	 * Shared by every instance: writeSetting stores its latest output stream here, while
	 * readSetting uses a local stream instead.
	 */
	public static FileInputStream inputStream = null;
	public static FileOutputStream outputStream = null;
	
	
	/*  setShakeCheck() = 흔들기의 실행 유무를 설정 (true/false)
	 	
	 	getShakeProgress() = 흔들기의 실행 강도를 파악
	  	
	 	writeSetting(Context, String, String) = 두 번째 파라미터(String)의 설정작업을 씀, "/" 으로 구분됨
	 	readSetting(Context, String) = 해당 설정 작업(String)을 가져옴, "/" 으로 구분됨
	*/
	
	public String readSetting(Context context, String filename) throws IOException{
		
		// Returns the whole file as one string, null when the file does not exist, or "ERROR" for
		// a key outside the list; other read failures are thrown to the caller.
		FileInputStream in = null;
		String fileName = null;
		String value = null;
		
		if (filename.equals("swing_service")) { // 서비스의 설정값을 읽는다.
			fileName = "swing_service.txt";			
		} else if (filename.equals("audio_type_rate_channel")) { // 타입, 비트, 샘플레이트 등의 설정값을 읽는다.
			fileName = "audio_type_rate_channel.txt";
		} else if (filename.equals("screen_off_prevention")) { // 화면 꺼짐 방지의 설정값을 읽는다.
			fileName = "screen_off_prevention.txt";
		} else if ( filename.equals("auto_off_timer")) { // 자동 종료 타이머의 설정값을 읽는다.
			fileName = "auto_off_timer.txt";
		} else if ( filename.equals("auto_on_prevention")) {
			fileName = "auto_on_prevention.txt";
		} else if ( filename.equals("simple_help")) {
			fileName = "simple_help.txt";
		} else {
			value = "ERROR";
			return value;
		}
		
		try {
			in = context.openFileInput(fileName); 
			InputStreamReader inputStreamReader = new InputStreamReader(in);  
			StringBuilder sb = new StringBuilder();
			char[] inputBuffer = new char[2048];
			
			// When the reader reports not ready, the loop is skipped and the builder stays empty.
			if (inputStreamReader.ready()) {
				int charRead;
				
				// Reads 2048-char chunks until read returns -1, appending only the chars actually
				// read in each chunk.
				while (true) {
					charRead = inputStreamReader.read(inputBuffer);
					if (charRead == -1) break;
					sb.append(inputBuffer, 0, charRead);
				}
			}
			value = sb.toString();
			in.close(); // input stream 해제
		} catch (FileNotFoundException e) {
			// A missing file leaves value null; initSettings in the first tab treats that null as
			// "not saved yet" and writes a default.
			Log.e("FileInputOutput", "ERROR:::" + e);
		} finally {
			if (in != null) {
				in.close();
			}
		}
		
		return value;
		
	};
	
	
	
	/**
	 * Overwrites the file for a known key with value. An unknown key writes nothing, and failures
	 * are only printed, so callers cannot tell whether the write happened.
	 */
	public void writeSetting(Context context, String filename, String value) { // 설정 작업을 쓴다.
		String fileName=null;
		
		if (filename.equals("swing_service")) {
			fileName = "swing_service.txt";			
		} else if (filename.equals("audio_type_rate_channel")) {
			fileName = "audio_type_rate_channel.txt";	
		} else if (filename.equals("screen_off_prevention")) {
			fileName="screen_off_prevention.txt";
		} else if ( filename.equals("auto_off_timer")) {
			fileName="auto_off_timer.txt";
		} else if ( filename.equals("auto_on_prevention")) {
			fileName = "auto_on_prevention.txt";
		} else if ( filename.equals("simple_help")) {
			fileName = "simple_help.txt";
		} else {
			return;
		}
			
		
		try {  
			// MODE_PRIVATE replaces any earlier content, so each write stores exactly the new
			// line.
			outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE); 
			outputStream.write(value.getBytes(), 0, value.length());  
			outputStream.close();  
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
	};
	
	// 정해진 형식대로 파일을 관리하기 위한 Method.
	
	// Swing Service 양식 : boolean(ischeck)/int(swing progress)		 ex) true/78 or false/78
	// auto_off_timer 양식 : boolean(ischeck)/int(minutes)				 ex) true/13 or false/0 
	// audio_type_rate_channel 양식 : int(sampleRate)/int(bitRate)/String(ext)/String(Channel)   ex) 8000/32000/.mp4/MONO
	
	public void setShakeCheck(Context context, boolean shakeCheck ) { // 흔들기의 실행 유무를 설정
		// Keeps the saved shake strength and replaces only the on/off flag, e.g. stored "true/78"
		// with false becomes "false/78".
		int shakeProgress;
		
		try {   
			shakeProgress = getShakeProgress(context);
		} catch (Exception e) {
			Log.e("FileManager","ERROR_setShakeCheck"+e);  
			// 55 matches the default strength that getShakeProgress and the first-run setting use.
			shakeProgress = 55;
		} 
		
		writeSetting(context, "swing_service", shakeCheck+"/"+shakeProgress);
	}
	
	public void setSimpleHelp(Context context, boolean simpleHelp) {
		String simpleHelpInfo;
		
		try {
			// String.valueOf of a boolean gives "true" or "false", and getSimpleHelp later returns
			// that text as stored.
			simpleHelpInfo = String.valueOf(simpleHelp);
		} catch (Exception e) {
			Log.e("FileManager","ERROR_setSimpleHelp:"+e);  
			simpleHelpInfo = "false";
		}
		
		writeSetting(context, "simple_help", simpleHelpInfo);
		
	}
	
	public void setBitRate(Context context, int position) { // 비트레이트를 설정
		
		// The three other fields come from the getters, so with no saved file their defaults fill
		// in: setBitRate(context, 2) then writes "8000/128000/.mp4/MONO".
		String sampleRate = String.valueOf(getSampleRate(context)); // 현재값을 가져옴.
		String fileExt = getFileExtension(context); // 파일 확장자
		String channelMode = getChannelMode(context); // 채널 종류
		
		// Position is the list index 0 to 3 for 32000, 96000, 128000 and 192000, and any other
		// value leaves the file unchanged.
		switch(position) {
		
		case 0 : // 32k
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+"32000"+"/"+fileExt+"/"+channelMode );
			break;
		case 1 : // 96
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+"96000"+"/"+fileExt+"/"+channelMode );
			break;
		case 2 : //128
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+"128000"+"/"+fileExt+"/"+channelMode );
			break;
		case 3 : // 192
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+"192000"+"/"+fileExt+"/"+channelMode );
			break;
		default : 
			break;
		
		}
	};
	
	
	public void setSampleRate(Context context, int position) { // 샘플레이트를 설정
		
		String bitRate = String.valueOf(getBitRate(context)); // 현재 비트레이트 값 가져옴.
		String fileExt = getFileExtension(context); // 파일 확장자
		String channelMode = getChannelMode(context); // 채널 종류
	
		// Positions 0 to 4 map to 8000, 11025, 16000, 22050 and 44100 Hz, the same order
		// getSampleRateIndex returns; other values write nothing.
		switch(position) {
		
		case 0 : // 8k
			writeSetting(context, "audio_type_rate_channel", 8000+"/"+bitRate+"/"+fileExt+"/"+channelMode );
			break;
		case 1 : // 11.025
			writeSetting(context, "audio_type_rate_channel", 11025+"/"+bitRate+"/"+fileExt+"/"+channelMode );
			break;
		case 2 : // 16k
			writeSetting(context, "audio_type_rate_channel", 16000+"/"+bitRate+"/"+fileExt+"/"+channelMode );
			break;
		case 3 : // 22.05
			writeSetting(context, "audio_type_rate_channel", 22050+"/"+bitRate+"/"+fileExt+"/"+channelMode );
			break;
		case 4 : // 44.1
			writeSetting(context, "audio_type_rate_channel", 44100+"/"+bitRate+"/"+fileExt+"/"+channelMode );
			break;
		default : 
			break;
			
		}
	
	};
		
	
	public void setFileExtension(Context context, int extension) { // 확장자 설정.
		
		String sampleRate = String.valueOf(getSampleRate(context)); // 사운드 샘플 레이트 문자열
		String bitRate = String.valueOf(getBitRate(context)); // 현재 비트레이트 값 가져옴.
		String channelMode = getChannelMode(context); // 채널 종류
		
		// Extension positions 0 to 3 match getFileExtensionIndex, and the stored text keeps the
		// leading dot.
		switch(extension) { // 양식 : sampleRate (8000,44100...)/bitRate/extension/channel(mono,stereo)
		
		case 0 : // .m4a
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+bitRate+"/"+".m4a"+"/"+channelMode );
			break;
		case 1 : // .3gp
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+bitRate+"/"+".3gp"+"/"+channelMode );
			break;
		case 2 : // .mp4
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+bitRate+"/"+".mp4"+"/"+channelMode );
			break;
		case 3 : // .mp3
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+bitRate+"/"+".mp3"+"/"+channelMode );
			break;
		default : 
			break;
			
		}
	
	};
	
	public void setChannelPosition(Context context, int channel) { // 채널 위치(모노, 스테레오)를 설정.
		
		String sampleRate = String.valueOf(getSampleRate(context)); // 사운드 샘플 레이트 문자열
		String bitRate = String.valueOf(getBitRate(context)); // 현재 비트레이트 값 가져옴.
		String fileExt = getFileExtension(context); // 파일 확장자
		
		// Only 0 (MONO) and 1 (STEREO) are written, and getChannelIndex maps these strings back.
		switch(channel) {  // 양식 : sampleRate (8000,44100...)/bitRate/extension/channel(mono,stereo)
		
		case 0 : // MONO
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+bitRate+"/"+fileExt+"/"+"MONO" );
			Log.d("FileManager","setChannelPosition 0");
			break;
		case 1 : // STEREO
			writeSetting(context, "audio_type_rate_channel", sampleRate+"/"+bitRate+"/"+fileExt+"/"+"STEREO" );
			Log.d("FileManager","setChannelPosition 1");
			break;	
		default : 
			break;
			
		}
	
	};
	
	public boolean isScreenOffPrevention(Context context) {
		
		boolean isScreenOffPrevention = false;
		
		try {
			// Boolean.valueOf gives true only for the text "true" in any letter case, so a missing
			// file (null) reads as false.
			isScreenOffPrevention = Boolean.valueOf(readSetting(context, "screen_off_prevention"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return isScreenOffPrevention;
	}
	
	// 흔들기 서비스가 실행되고 있는지 안되고 있는지 boolean타입으로 반환
	public boolean isShakeCheck(Context context) {
     
		String[] getDataList = null;
		boolean isShakeCheck = false;
		
		try {
			// A missing file reads as null, and split then throws; the catch keeps the default.
			getDataList = readSetting(context, "swing_service").split("/"); // swing_service 텍스트파일에서 설정작업을 읽어옴( onCreate에서 파일 셋팅 해놓음 (기본값: true/55)
		} catch (Exception e) {
			Log.e("FileManager","ERROR_IsShakeCheck:"+e);  
			
		}
		
		// If the read failed, getDataList is still null, and the resulting exception is caught
		// here so the result stays false.
		try {
			isShakeCheck=Boolean.valueOf(getDataList[0]);
		} catch (Exception e) {  
			Log.e("FileManager","ERROR_IsShakeCheck:"+e);  
		}
		
		return isShakeCheck;
	}
	
	public boolean isAutoOffTimer(Context context) {
		String[] getDataList = null;
		boolean isAutoOff = false;
		
		try {
			getDataList = readSetting(context, "auto_off_timer").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			// Field 0 is the on/off flag, so "true/13" gives true. A missing file leaves
			// getDataList null, and the exception that causes is caught and gives false.
			if ( getDataList[0] != null ) {
				isAutoOff = Boolean.valueOf(getDataList[0]);
			}
		} catch (Exception e) {  
			isAutoOff = false;
		}
		
		return isAutoOff;
		
	}
	
	public String getSimpleHelp(Context context) {
		String simpleHelp;
		
		try {
			// Returns the stored text as it is, or null when the file is missing; only an
			// IOException gives "false".
			simpleHelp = readSetting(context,"simple_help");
		} catch (IOException e) {
			e.printStackTrace();
			simpleHelp = "false";
		}

		
		return simpleHelp;
		
	}
	
	public int getAutoOffMinutes(Context context) {
		
		String[] getDataList = null;
		
		int autoOffMinute = 0;
		
		try {
			getDataList = readSetting(context, "auto_off_timer").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		try {
			// Field 1 holds the minutes, e.g. 13 from "true/13"; a missing field or a non-number
			// gives 0.
			if ( getDataList[1] != null ) {
				autoOffMinute = Integer.parseInt(getDataList[1]);
			}
		}  catch (Exception e) {
			autoOffMinute = 0;
		}
		
		return autoOffMinute;
		
	}
	
	
	public String getFileExtension(Context context) { // File Extension 정보 가져옴
		String[] getDataList = null; // 스트링 rate, bit, extension, channel을 "/"로 나눠서 담을 스트링 배열 생성
		
		try {
			getDataList = readSetting(context, "audio_type_rate_channel").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The defaults ".mp4", "MONO", 8000 and 32000 in these getters match the first-run line
		// "8000/32000/.mp4/MONO".
		String fileExtension = ".mp4"; // 초기값 .mp4
		try {
			if ( getDataList[2] != null ) {
				fileExtension = getDataList[2]; // extension 정보를 설정
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileExtension; // 반환
	}
	
	public String getChannelMode(Context context) { // Channel Mode 정보 가져옴
		
		String[] getDataList = null;
		String channelMode="MONO";
		
		try {
			getDataList = readSetting(context, "audio_type_rate_channel").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if ( getDataList[3] != null ) {
				channelMode = getDataList[3]; // channelMode 정보를 설정
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return channelMode; // 반환
		
	}

	public int getShakeProgress(Context context) {
		String[] getDataList = null;
		int shakeProgress;
		
		try {
			getDataList = readSetting(context, "swing_service").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {   
			// Field 1 of "flag/strength", e.g. 78 from "true/78"; any failure, including a missing
			// file, gives 55.
			shakeProgress = Integer.parseInt(getDataList[1]);
		} catch (Exception e) {  
			Log.e("FileManager","ERROR_getShakeProgress:"+e);  
			shakeProgress = 55;
		}
		
		return shakeProgress;
	}
	
	public int getSampleRate(Context context) {  // Sample Rate를 반환
		
		String[] getDataList = null;
		int sampleRate = 8000;
		
		try {
			getDataList = readSetting(context, "audio_type_rate_channel").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if ( getDataList[0] != null ) {
				// Field 0 of "rate/bitrate/ext/channel"; a non-numeric value keeps 8000.
				sampleRate = Integer.parseInt(getDataList[0]);
			}
		} catch (Exception e) {  
			e.printStackTrace();
		}
		
		return sampleRate;
		
	};
	
	public int getBitRate(Context context) { // bit Rate를 반환.
		
		String[] getDataList = null;
		int bitRate = 32000;
		
		try {
			getDataList = readSetting(context, "audio_type_rate_channel").split("/");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			if ( getDataList[1] != null ) {
				// Field 1 of the same line; a non-numeric value keeps 32000.
				bitRate = Integer.parseInt(getDataList[1]);
			}
		} catch (Exception e) {  
			e.printStackTrace();
		}
		
		return bitRate;
		
	};
	
	// 설정값을 인덱스로 변환
	
	public int getSampleRateIndex(Context context) {
	
		int sampleRate;
		int sampleIndex = 0;
		
		sampleRate = getSampleRate(context);
		
		// Inverse of setSampleRate's positions; an unknown rate shows as index 0, the same as
		// 8000.
		switch(sampleRate) {
		
		case 8000 : sampleIndex = 0; break;
		case 11025 : sampleIndex = 1; break;
		case 16000 : sampleIndex = 2; break;
		case 22050 : sampleIndex = 3; break;
		case 44100 : sampleIndex = 4; break;
		default : sampleIndex = 0; break;
		
		}
		
		return sampleIndex;
		
	}
	
	
	public int getBitRateIndex(Context context) {
		
		int bitRate;
		int bitIndex=0;
		
		bitRate = getBitRate(context);
		
		// 32000 and any unlisted rate both map to index 0.
		switch(bitRate) {
		
		case 96000 : bitIndex = 1; break;
		case 128000 : bitIndex = 2; break;
		case 192000 : bitIndex = 3; break;
		default : bitIndex = 0; break;
		
		}
		
		return bitIndex;
		
	}
	
	public int getFileExtensionIndex(Context context) {
		int index=0;
		String ext = getFileExtension(context);
		
		// Any unlisted extension, including one stored without its leading dot, maps to 0, the
		// .m4a position.
		if ( ext.equals(".m4a")) {
			index = 0;
		} else if ( ext.equals(".3gp")) {
			index = 1;
		} else if ( ext.equals(".mp4")) {
			index = 2;
		} else if ( ext.equals(".mp3")) {
			index = 3;
		} else {
			index = 0;
		}
		
		return index;
	}
	
	public int getChannelIndex(Context context) {
		int index=0;
		
		String channelMode = null;
		channelMode = getChannelMode(context);
	
		// getChannelMode starts from "MONO" and split yields no null elements, so it never returns
		// null and this String switch cannot throw.
		switch (channelMode) {
		
		case "MONO" : index = 0; break;
		case "STEREO" : index = 1; break;
		default : index = 0; break;
		
		}
		
		return index;
	}
}
