/*
 * Drives the main recording screen. On creation it writes a default for every setting file that is
 * missing, makes the recordings folder on external storage and shows a quick-help dialog unless
 * the saved flag is "true". Tapping the main button calls toggleRecording, which starts or stops
 * the AudioRecorder, posts a notification and turns tab paging off while recording. onStart starts
 * the two helper threads when they are absent, and onDestroy interrupts and clears them. Much of
 * the recording state is kept in static fields shared by every instance.
 */
package com.garvolor.swingrecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * context is the application context: the constructor with a Context sets it, and onAttach sets it
 * again, so a fragment the system rebuilds with the empty constructor has it before onCreate.
 */
@SuppressLint("ValidFragment") public class FirstTabFragment extends Fragment{

	/**
	 * Created in onCreate; toggleRecording, onActivityCreated and onResume read it, so they need
	 * onCreate to have run.
	 */
	private AudioRecorder state = null;

	private Activity activity;
	private CustomViewPager viewPager;

	public static MediaRecorder recorder = null;
	public Context context;
	FileManager fileManager;

	public static boolean recording = false;
	public static boolean active = false;
	public static boolean alive = true;
	public static int elapsed = 0;
	public static int recordCount = 0;
	public static int mode = 0;

	public boolean attached = true;
	public Thread timerThread = null;
	public Thread clockThread = null;

	public static TextView timerView;
	public static String timeFormat;
	public static ImageView mainButton;
	public CheckBox shakeCheckBox;
	/**
	 * Both listeners are built with the fragment itself, so they call back into this instance;
	 * they are attached in onActivityCreated and onResume.
	 */
	private View.OnClickListener clickListener = new MainButtonClickListener(
			this);
	private CompoundButton.OnCheckedChangeListener checkedListener = new RecorderSwitchListener(
			this);

	public static boolean autoOff = false;
	public static boolean autoOn = false;

	boolean hideSimpleHelp = false;

	public static long startNanos;

	/**
	 * A Handler made with no arguments binds to the looper of the thread that constructs the
	 * fragment.
	 */
	final Handler mainHandler = new Handler();
	final Handler secondHandler = new Handler();

	/**
	 * Static and set only in showNotification, so cancelNotification needs a notification to have
	 * been shown first.
	 */
	private static NotificationManager notificationManager = null;

	public FirstTabFragment() {
	}

	public FirstTabFragment(Context context) {
		this.context = context;

	}

	/**
	 * Example: 3725 seconds gives 01:02:05 (3725/3600 = 1, 3725/60 % 60 = 2, 3725 % 60 = 5); hours
	 * are not wrapped, so 90000 gives 25:00:00.
	 */
	public String formatTime(int elapsed) { // time format change
		String hours = String.format("%02d", elapsed / 3600);
		String minutes = String.format("%02d", elapsed / 60 % 60);
		String seconds = String.format("%02d", elapsed % 60);
		return (hours + ":" + minutes + ":" + seconds);
	}

	public void initSettings() {

		String getSwingServiceInfo = null;
		String getTypeRateChannelInfo = null;
		String getScreenOffInfo = null;
		String getAutoOnInfo = null;
		String getAutoOffInfo = null;
		String simpleHelp = null;
		// readSetting returns null for a file that does not exist yet, and each null below leads
		// to writing that setting's default.
		try {
			getSwingServiceInfo = fileManager.readSetting(context,
					"swing_service");
			getTypeRateChannelInfo = fileManager.readSetting(context,
					"audio_type_rate_channel");
			getScreenOffInfo = fileManager.readSetting(context,
					"screen_off_prevention");
			getAutoOnInfo = fileManager.readSetting(context,
					"auto_on_prevention");
			getAutoOffInfo = fileManager.readSetting(context, "auto_off_timer");
			simpleHelp = fileManager.readSetting(context, "simple_help");
		} catch (IOException e) {
			e.printStackTrace();
		}

		// A missing swing_service file marks a first run: shake detection defaults to on with
		// strength 55, so the shake service is started here as well.
		if (getSwingServiceInfo == null) {
			fileManager.writeSetting(context, "swing_service", "true/55");

			Intent service = new Intent(context, RecorderServiceActivity.class);
			context.startService(service);
		}

		if (getTypeRateChannelInfo == null) {
			fileManager.writeSetting(context, "audio_type_rate_channel",
					"8000/32000/.mp4/MONO");
		}

		if (getScreenOffInfo == null) {
			fileManager.writeSetting(context, "screen_off_prevention", "false");
		}

		if (getAutoOnInfo == null) {
			fileManager.writeSetting(context, "auto_on_prevention", "false");
		}

		if (getAutoOffInfo == null) {
			fileManager.writeSetting(context, "auto_off_timer", "false/0");
		}

		if (simpleHelp == null) {
			fileManager.writeSetting(context, "simple_help", "false");
		}

	}

	public void refresh() {

	}

	public void setElapsed(int e) {
		elapsed = e;
	}

	public void createFolder() {
		// The folder is made only when external storage is mounted; otherwise the state is just
		// logged.
		boolean sdCard = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

		if (sdCard) {
			String ROOT = Environment.getExternalStorageDirectory()
					+ "/SecretShakeRecorder";// 경로설정
			File file = new File(ROOT);
			if (!file.exists()) {
				file.mkdir(); // 디렉토리 생성
			}
		} else {
			Log.e("FirstTab", "MKDIR");
		}

	}

	public void toggleRecording() {

		// isActive is read statically elsewhere (AudioRecorder.isActive), so this checks the
		// shared recording state rather than anything held by this instance.
		if (!state.isActive) {// 녹음중이 아닌경우

			if (state.hasEnoughSpace()) { // 스페이스가 있는경우

				viewPager.setTabNum(1);
				viewPager.setPagingEnabled(false);

				active = true; // 현재 녹음 상태가 활성으로 됨. 녹음 버튼을 눌렀을 때

				elapsed = 0;

				state.startRecording(context);
				showNotification();

				state.setCounter(1);
				markStartTime();

			} else {
				Toast.makeText(context,
						getString(R.string.first_secure_memory),
						Toast.LENGTH_SHORT).show();
			}

		} else if (state.isActive) { // 녹음중일 경우는 여기로..
			viewPager.setTabNum(1);
			viewPager.setPagingEnabled(true);
			active = false;
			state.stopRecording(context);
			recordCount = 0;
			elapsed = 0;
		} else {
			Log.e("FirstTab", "runRecorder");
		}

	}

	/**
	 * nanoTime is a monotonic clock, so the mark is unaffected by wall-clock changes but only has
	 * meaning as a difference.
	 */
	public void markStartTime() {
		startNanos = System.nanoTime();
	}

	public void showNotification() {
		Intent intent = new Intent(context, WidgetService.class);
		intent.setAction("com.garvolor.swingrecorder.RECORDER_WIDGET_BTN");
		PendingIntent pendIntent = PendingIntent.getService(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				context).setContentTitle(getString(R.string.notification_appname))
				.setContentText(getString(R.string.notification_close)).setAutoCancel(true)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentIntent(pendIntent)
				.setWhen(System.currentTimeMillis());
		
		Notification notification = notificationBuilder.getNotification();

		// cancelNotification passes the same fixed id, and each new notification replaces the
		// previous one.
		notificationManager.notify(769204, notification);

	}

	public void cancelNotification() {

		notificationManager.cancel(769204);

	}

	public void startTimerThread() {

		TimerTicker runnable = new TimerTicker(this);

		timerThread = new Thread(runnable);
		timerThread.start();

	}

	public void startClockThread() {
		ButtonStateLoop runnable = new ButtonStateLoop(this);

		clockThread = new Thread(runnable);
		clockThread.start();

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// mainButton was assigned in onCreateView, which runs before onActivityCreated, so it is
		// set here.
		if (state.isActive) {
			mainButton.setBackgroundResource(R.drawable.main_btn_on_select);
		} else {
			mainButton.setBackgroundResource(R.drawable.main_btn_off_select);
		}
		mainButton.setOnClickListener(clickListener);

		timeFormat = "%02d:%02d:%02d";

	}

	@Override
	public void onAttach(Activity activity) {

		super.onAttach(activity);
		this.activity = activity;
		// The application context is what FileManager and the service intents use; activity is
		// kept separately because the help dialog is built on an activity-based context.
		context = activity.getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("FirstTab", "onCreate");

		// Order matters: fileManager must exist before initSettings runs, and context comes from
		// onAttach, which runs before onCreate.
		fileManager = new FileManager();
		viewPager = new CustomViewPager(context);
		state = new AudioRecorder();
		
		initSettings();
		alive = true;
		attached = true;
		active = false;
		createFolder();

		// Only the stored text "true" hides the dialog; initSettings has just written "false" if
		// the file was missing.
		Boolean isSimpleHelp = Boolean.valueOf(fileManager.getSimpleHelp(context));

		if (!isSimpleHelp) {
			showSimpleHelpDialog();
		}
	}

	private void showSimpleHelpDialog() {

		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View dialogView = factory.inflate(R.layout.simple_helpdialog, null);
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				new ContextThemeWrapper(activity, R.style.AboutDialog));
		CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkBox1);

		checkBox.setOnCheckedChangeListener(new FirstTabCheckListener(this));

		dialog.setTitle(R.string.simple_help_title);
		dialog.setView(dialogView);
		dialog.setPositiveButton(getString(R.string.dialog_ok),
				new FirstTabConfirmListener(this));
		dialog.show();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		RelativeLayout view = (RelativeLayout) inflater.inflate(
				R.layout.first_main, container, false);

		mainButton = (ImageView) view.findViewById(R.id.mainButton);
		shakeCheckBox = (CheckBox) view.findViewById(R.id.shake_CheckBox);
		timerView = (TextView) view.findViewById(R.id.timerView);

		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("FirstTab", "onDestroy");
		alive = false;
		attached = false;

		// The threads are interrupted and cleared so that the next onStart, which checks for null,
		// starts new ones.
		if (timerThread != null) {
			timerThread.interrupt();
			timerThread = null;
		}
		if (clockThread != null) {
			clockThread.interrupt();
			clockThread = null;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("FirstTab", "onResume");
		// On the first resume the listener is attached only after setChecked, so restoring the
		// saved value does not start or stop the service; on later resumes the earlier listener is
		// still attached.
		shakeCheckBox.setChecked(fileManager.isShakeCheck(context));
		shakeCheckBox.setOnCheckedChangeListener(checkedListener);

		// A positive counter from the recorder restores elapsed; otherwise elapsed starts at zero.
		if (state.getCounter() > 0) {
			elapsed = state.getCounter();
		} else {
			elapsed = 0;
		}

		refresh();

	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("FirstTab", "onStart()");

		// The null checks keep a second thread from starting while one from an earlier onStart
		// still exists.
		if (timerThread == null) {
			startTimerThread();
		}

		if (clockThread == null) {
			startClockThread();
		}
	}

}
