/*
 * Background thread that records 16-bit PCM from the microphone, encodes each chunk to MP3 with
 * the LAME wrapper and appends it to the owner's file until the owner's recording flag turns
 * false. It takes the sample rate, channel setup, bit rate and path from the Mp3Recorder, which
 * sets channelConfig before starting the thread. Every exit path releases the recorder and clears
 * the flag.
 */
package com.garvolor.swingrecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.garvolor.lamemp3.LameMp3Encoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 녹음 쓰레드 클래스
 */
class RecordingThread extends Thread {

	final Mp3Recorder encoder;

	RecordingThread(Mp3Recorder owner) {
		this.encoder = owner;
	}

	@Override
	public void run() {
		// Audio priority makes it less likely that reads fall behind the microphone.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

		// getMinBufferSize returns a byte count; the recorder below gets twice that as its
		// internal buffer.
		final int minBufferSize = AudioRecord.getMinBufferSize(encoder.sampleRate, encoder.channelConfig, AudioFormat.ENCODING_PCM_16BIT);

		AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, encoder.sampleRate,
			encoder.channelConfig, AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);

		// Holds sampleRate x 2 x 1 x 5 shorts; for example, 44100 Hz gives 441000 shorts. Each
		// read fills at most minBufferSize shorts of it.
		final short[] buffer = new short[encoder.sampleRate * (16 / 8) * 1 * 5];

		// Room for encoded output is 1.25 times twice the buffer length plus 7200; for 441000
		// shorts that is 1102500 + 7200 = 1109700 bytes.
		byte[] mp3Buffer = new byte[(int) (7200 + (buffer.length * 2 * 1.25))];

		FileOutputStream output = null;
		try {
			output = new FileOutputStream(new File(encoder.filePath));
		} catch (FileNotFoundException e) {
			Log.e("RecordMp3", "FileNotFoundException:" + e);
			audioRecord.release();
			encoder.recording = false;
			return;
		}

		// Runs only after the file has opened, so the early return above has no encoder to close.
		LameMp3Encoder.init(encoder.sampleRate, encoder.channels, encoder.sampleRate, encoder.bitRate, 7);

		try {
			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				// A recorder that cannot start ends the recording at once; the file is still closed.
				Log.e("RecordMp3", "start ERROR :" + e);
				encoder.recording = false;
			}

			try {
				int bytesRead = 0;

				// 녹음 중일 때 루프
				while (encoder.recording) {
					// 버퍼에 녹음 데이터를 읽음
					bytesRead = audioRecord.read(buffer, 0, minBufferSize);

					// A negative read is an AudioRecord error code and ends the loop; zero samples
					// retries while recording stays true.
					if (bytesRead < 0) {
						break;
					} else if (bytesRead == 0) {
						continue;
					}

					// 녹음된 데이터 길이만큼 인코딩
					int bytesEncoded = LameMp3Encoder.encode(buffer, buffer, bytesRead, mp3Buffer);

					// A negative encode result ends the loop; zero bytes means there is nothing to
					// write for this chunk.
					if (bytesEncoded < 0) {
						break;
					} else if (bytesEncoded == 0) {
						continue;
					}

					try {
						output.write(mp3Buffer, 0, bytesEncoded);
					} catch (IOException e) {
						Log.e("RecordMp3", "write ERROR :" + e);
						// A failed write ends the loop, but the flush and close below still run.
						break;
					}
				}

				// The flush writes out what the encoder still holds, however the loop ended.
				int outputMp3buf = LameMp3Encoder.flush(mp3Buffer);
				if (outputMp3buf != 0) {
					try {
						output.write(mp3Buffer, 0, outputMp3buf);
					} catch (IOException e) {
						Log.e("RecordMp3", "ERROR :" + e);
					}
				}

				// FileOutputStream 닫기
				try {
					output.close();
				} catch (IOException e) {
					Log.e("RecordMp3", "ERROR :" + e);
				}
			} finally {
				// The recorder is always released, and stopped if it started, even if encoding or
				// writing throws.
				if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
					audioRecord.stop();
				}
				audioRecord.release();
			}
		} finally {
			LameMp3Encoder.close();
			// Clearing the flag here tells the owner that recording has stopped even when the loop
			// ended by itself on an error.
			encoder.recording = false;
		}
	}
}
