/*
 * Starts and stops the app's single audio recording. startRecording reads the stored type, rate,
 * bit rate and channel mode and writes to a timestamped file. It then sets the active flag, takes
 * a wake lock, locks the tab pager and starts the polling thread, plus the auto-off timer when
 * enabled. stopRecording tears the same things down.
 */
package com.garvolor.swingrecorder;

import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.Log;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records into the SecretShakeRecorder folder, as MP3 through Mp3Recorder or m4a, 3gp and mp4
 * through MediaRecorder. The recording's state is static, so every instance sees and stops the
 * same recording.
 */
public class AudioRecorder {

	public static boolean isActive = false;
	public static boolean isRunning = false;
	/** Seconds recorded so far; AvailableMemoryChecker advances it once a second. */
	public static int counter = 0;
	/** Below this many free megabytes no recording starts, and a running one stops. */
	static final long MIN_FREE_MEGABYTES = 10;

	private static Mp3Recorder mp3Recorder = null;
	private static WakeLockHelper wakeLock = new WakeLockHelper();
	private static AutoOffTimer autoOffTimer = new AutoOffTimer();

	public Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Free blocks times block size, computed in long and floored to whole megabytes, so 10.9 MB
	 * counts as 10.
	 */
	public static long getAvailableMegabytes() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
	}

	public boolean hasEnoughSpace() {
		return getAvailableMegabytes() >= MIN_FREE_MEGABYTES;
	}

	public void startRecording(Context context) {
		FileManager settings = new FileManager();
		int sampleRate = settings.getSampleRate(context);
		int bitRate = settings.getBitRate(context);
		String extension = settings.getFileExtension(context);
		int channels = settings.getChannelMode(context).equals("STEREO") ? 2 : 1;
		String path = Environment.getExternalStorageDirectory() + "/SecretShakeRecorder/"
				+ new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + extension;

		if (extension.equals(".mp3")) {
			// The stored bit rate is in bits per second, as MediaRecorder takes it, so the default
			// 32000 reaches Mp3Recorder as 32.
			mp3Recorder = new Mp3Recorder(path, sampleRate, bitRate / 1000, channels);
			mp3Recorder.start();
		} else {
			MediaRecorder recorder = new MediaRecorder();
			// MediaRecorder needs the source before the format, the format before the encoder and
			// output file, and prepare before start.
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(extension.equals(".3gp") ? MediaRecorder.OutputFormat.THREE_GPP
					: MediaRecorder.OutputFormat.MPEG_4);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setAudioSamplingRate(sampleRate);
			recorder.setAudioEncodingBitRate(bitRate);
			recorder.setAudioChannels(channels);
			recorder.setOutputFile(path);
			try {
				recorder.prepare();
				recorder.start();
			} catch (IOException e) {
				Log.e("AudioRecorder", "start ERROR:::" + e);
				recorder.release();
				return;
			}
			// Stored only after start succeeded, so stopRecording only stops a recorder that
			// started.
			FirstTabFragment.recorder = recorder;
		}

		isActive = true;
		FirstTabFragment.elapsed = 0;
		wakeLock.acquire(context);
		// Pager state is static, so this throwaway instance locks the visible pager and picks the
		// recording warning.
		CustomViewPager pager = new CustomViewPager(context);
		pager.setTabNum(1);
		pager.setPagingEnabled(false);

		isRunning = true;
		new Thread(new PollingRunnable(this, context)).start();

		if (settings.isAutoOffTimer(context)) {
			autoOffTimer.start();
			autoOffTimer.startThread(context);
		}
	}

	/**
	 * Each recorder is stopped only if set, so a call with nothing recording still resets the
	 * flags, counter, timers and pager.
	 */
	public void stopRecording(Context context) {
		if (mp3Recorder != null) {
			mp3Recorder.stop();
			mp3Recorder = null;
		}
		if (FirstTabFragment.recorder != null) {
			FirstTabFragment.recorder.stop();
			FirstTabFragment.recorder.release();
			FirstTabFragment.recorder = null;
		}

		isActive = false;
		isRunning = false;
		counter = 0;
		wakeLock.release();
		autoOffTimer.stop();
		SecondTabFragment.hasRecording = true;

		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(769204);
		new CustomViewPager(context).setPagingEnabled(true);
	}

	public void showShortageNotification(Context context) {
		new ToastNotifier().showWarning(context, 4);
	}

	public int getCounter() {
		return counter;
	}

	public void setCounter(int count) {
		counter = count;
	}
}
