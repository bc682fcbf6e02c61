package com.garvolor.swingrecorder;

import android.media.AudioFormat;

/**
 * lame 인코더 클래스
 */
public class Mp3Recorder {
	String filePath;
	boolean recording = false;
	int sampleRate;
	int bitRate;
	int channels;

	int channelConfig = 0;

	// 클래스 생성 - 네이티브 코드 로드
	static {
		// Loads the native encoder once per class load, before any instance can encode.
		System.loadLibrary("mp3lame");
	}

	// 생성자
	public Mp3Recorder(String filePath, int sampleRate, int bitRate, int channels) {
		this.filePath = filePath;
		this.sampleRate = sampleRate;
		this.bitRate = bitRate;
		this.channels = channels;
	}

	// 녹음 스레드 시작
	public void start() {
		// Calling start again while recording does nothing, so a second thread is never started.
		if (recording)
			return;

		// A channel count of 1 means mono; any other value is treated as stereo.
		if (channels == 1)
			channelConfig = AudioFormat.CHANNEL_IN_MONO;
		else
			channelConfig = AudioFormat.CHANNEL_IN_STEREO;

		// Set before the thread starts, so stop() called during its startup still ends it.
		recording = true;
		new RecordingThread(this).start();
	}

	// 녹음 중단
	public void stop() {
		// Only clears the flag; the recording thread sees it and finishes the file.
		recording = false;
	}
}
