/*
 * Settings tab: a list of twelve menu entries, each of which opens a dialog, a help screen or a
 * store page. The lifecycle order matters: onAttach stores the activity and application context,
 * onCreate builds the vibrator, service intent, FileManager and PreferenceStore, onCreateView
 * finds the list view, and onActivityCreated fills and wires that list. Each dialog reads the
 * current value from storage into a field of this fragment, and small listener classes change that
 * field while the dialog is open. For the auto-off, shake, file type, sample rate and bitrate
 * dialogs, the OK listener writes the field back and the cancel listener does nothing.
 */
package com.garvolor.swingrecorder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

public class SettingsFragment extends Fragment   {
    /**
     * Host activity, set in onAttach. Every dialog theme wraps it, so dialogs can open only while
     * the fragment is attached.
     */
    Activity activity;
    private ListView listView;
    /**
     * Menu titles. Their order must match the positions SettingsItemClickListener checks, from 0
     * for shake turn-off to 11 for the library license.
     */
    private ArrayList menuItems;
    private ArrayAdapter menuAdapter;
    /**
     * Static; set by the one-argument constructor and again in onAttach, so a fragment the system
     * rebuilds with the no-argument constructor has it before onCreate.
     */
    static Context appContext;

    /**
     * Store for recorder settings, created in onCreate. Dialogs read from it when they open, and
     * OK listeners write to it.
     */
    FileManager settings;
    public TextView  shakeValueText;
    public SeekBar shakeSeekBar;
    /**
     * Shake sensitivity from 0 to 250. It is loaded when the shake dialog opens, updated live by
     * ShakeSeekBarListener and saved by ShakeConfirmListener.
     */
    public int shakeThreshold;
    public CheckBox shakeCheckBox;
    public SeekBar autoOffSeekBar;
    public TextView autoOffValueText;
    public CheckBox autoOffCheckBox;
    public TextView screenOffText;
    public CheckBox screenOffCheckBox;
    public TextView shakeTurnOffText;
    public CheckBox shakeTurnOffCheckBox;
    /**
     * Created in onCreate from appContext; showShakeTurnOffDialog reads its flag.
     */
    public PreferenceStore prefs;
    /**
     * Gives a 100 ms buzz when a dialog checkbox is tapped.
     */
    Vibrator vibrator;
    /**
     * Started or stopped by ShakeConfirmListener, depending on the shake checkbox.
     */
    Intent serviceIntent;
    /**
     * Auto-off seek bar position from 0 to 59; the dialog label shows this value plus one.
     */
    public int autoOffMinutes = 0;
    /**
     * Changed from the checkbox only when the auto-off dialog's OK button is pressed.
     */
    public boolean autoOffEnabled = false;
    public boolean screenOffPrevention = false;
    public boolean shakeTurnOff = false;

    public float lastX =0.0f;
    public float lastY =0.0f;
    public float lastZ =0.0f;
    public boolean isFirst = true;

    public SettingsFragment( )   {
    }

    public SettingsFragment( Context context ) {
        appContext = context;
    }

    /**
     * Inflates the layout with appContext's inflater but builds the dialog on the activity in the
     * AboutDialog theme.
     */
    final void showShakeTurnOffDialog() {

        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.third_shaketurnoff, null);

        // AlertDialog 선언
        ContextThemeWrapper shakeTurnOffContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(shakeTurnOffContext);

        // 대화창 설정하기
        ad.setTitle(this.getString(R.string.third_shaketurnoff));
        ad.setView(dialogView);
        shakeTurnOffText = (TextView)dialogView.findViewById(R.id.shaketurnoff_textView);
        shakeTurnOffCheckBox = (CheckBox)dialogView.findViewById(R.id.shaketurnoff_CheckBox);

        // Defaults to true, so the checkbox starts checked when no value is stored.
        shakeTurnOff = prefs.getBoolean("PREF_SHAKE_TURN_OFF_CHECK", true);

        if (shakeTurnOff) {
            shakeTurnOffCheckBox.setChecked(true);
        } else {
            shakeTurnOffCheckBox.setChecked(false);
        }


        // The click listener only vibrates; the box still toggles its checked state as usual.
        shakeTurnOffCheckBox.setOnClickListener(new ShakeTurnOffVibrateListener(this));

        /// Alert가 닫힐 때 OnClick이벤트 발생 / SharedPreference에 값 쓰기
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new ShakeTurnOffClickListener(this));

        ad.setNegativeButton(this.getString(R.string.dialog_cancel), new ShakeTurnOffCancelListener(this));


        ad.show();
    }


    /**
     * Same pattern as the shake turn-off dialog, but the current flag comes from the FileManager
     * store instead of the preferences.
     */
    final void showScreenOffPreventionDialog() {

        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.third_screenoffprevention, null);

        // AlertDialog 선언
        ContextThemeWrapper screenOffPreventionContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(screenOffPreventionContext);

        // 대화창 설정하기
        ad.setTitle(this.getString(R.string.third_screenoffprevention));
        ad.setView(dialogView);
        screenOffText = (TextView)dialogView.findViewById(R.id.screenoffprevention_textView);
        screenOffCheckBox = (CheckBox)dialogView.findViewById(R.id.screenoffprevention_CheckBox);

        screenOffPrevention = settings.isScreenOffPrevention(appContext);
        if (screenOffPrevention) {
            screenOffCheckBox.setChecked(true);
        } else {
            screenOffCheckBox.setChecked(false);
        }


        screenOffCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gives the same 100 ms vibration as the named vibrate listeners.
                vibrator.vibrate(100);
            }

        });
        /// Alert가 닫힐 때 OnClick이벤트 발생 / SharedPreference에 값 쓰기
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new ScreenOffPreventionClickListener(this));
        ad.setNegativeButton(this.getString(R.string.dialog_cancel), new ScreenOffPreventionCancelListener(this));
        ad.show();
    }

    final void showAutoOffTimerDialog() {

        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.third_autoofftimer, null);

        // AlertDialog 선언
        ContextThemeWrapper autoOffTimerContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(autoOffTimerContext);

        // 대화창 설정하기
        ad.setTitle(this.getString(R.string.third_autoofftimer));
        ad.setView(dialogView);
        autoOffCheckBox = (CheckBox)dialogView.findViewById(R.id.autoOffTimer_selectCheckBox);
        autoOffSeekBar = (SeekBar)dialogView.findViewById(R.id.autoOffTimer_seekBar1);
        autoOffValueText = (TextView)dialogView.findViewById(R.id.autoOffTimer_textView2);

        // Both values reload from storage each time the dialog opens, so anything left in these
        // fields by a cancelled dialog is replaced.
        autoOffMinutes = settings.getAutoOffMinutes(appContext);
        autoOffEnabled = settings.isAutoOffTimer(appContext);
        if (autoOffEnabled) {
            autoOffCheckBox.setChecked(true);
        } else if (!autoOffEnabled) {
            autoOffCheckBox.setChecked(false);
        }

        // Setting 초기값
        autoOffValueText.setText(this.getString(R.string.third_autoofftimer2) + (autoOffMinutes+1) + this.getString(R.string.third_autoofftimer3));
        // Range 0 to 59 with the label one higher, e.g. a stored 4 sets progress 4 and displays 5.
        autoOffSeekBar.setMax(59);
        autoOffSeekBar.setProgress(autoOffMinutes);

        autoOffCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vibrator.vibrate(100);
            }

        });
        /// SeekBar 변화시
        autoOffSeekBar.setOnSeekBarChangeListener(new AutoOffTimerSeekListener(this));

        /// Alert가 닫힐 때 OnClick이벤트 발생 / SharedPreference에 값 쓰기
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new AutoOffTimerConfirmListener(this));

        // Nothing is written on cancel, so the stored enabled flag and minutes remain.
        ad.setNegativeButton(this.getString(R.string.dialog_cancel), new AutoOffTimerCancelListener(this));

        ad.show();
    }

    final void showShakeDialog() {
        // The inflater is cloned into a Holo light dialog theme, so the inflated views and the
        // dialog share that theme; the other dialogs use AboutDialog instead.
        Context themeContext = new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog);
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater = inflater.cloneInContext(themeContext);
        View dialogView = inflater.inflate(R.layout.third_shakedialog, null);

        // AlertDialog 선언
        AlertDialog.Builder ad = new AlertDialog.Builder(themeContext);

        // 대화창 설정하기
        ad.setTitle(this.getString(R.string.third_shake));
        ad.setView(dialogView);
        shakeCheckBox = (CheckBox)dialogView.findViewById(R.id.selectCheckBox);
        shakeSeekBar = (SeekBar)dialogView.findViewById(R.id.seekBar1);
        shakeValueText = (TextView)dialogView.findViewById(R.id.textView2);

        // Reloaded on every open, so a threshold changed by dragging and then cancelled goes back
        // to the stored value.
        shakeThreshold = settings.getShakeProgress(appContext);
        boolean shakeCheck = settings.isShakeCheck(appContext);

        if (shakeCheck) {
            shakeCheckBox.setChecked(true);
        } else if (!shakeCheck) {
            shakeCheckBox.setChecked(false);
        }

        // Setting 초기값
        shakeValueText.setText(this.getString(R.string.third_current_value) + shakeThreshold);
        // Threshold range is 0 to 250. ShakeSeekBarListener, attached after setProgress, updates
        // shakeThreshold and the label as the bar moves.
        shakeSeekBar.setMax(250);
        shakeSeekBar.setProgress(shakeThreshold);

        shakeCheckBox.setOnClickListener(new ShakeVibrateClickListener(this));
        /// SeekBar 변화시 처리하는 리스너
        shakeSeekBar.setOnSeekBarChangeListener(new ShakeSeekBarListener(this));

        /// Alert가 닫힐 때 OnClick이벤트 발생 / SharedPreference에 값 쓰기
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new ShakeConfirmListener(this));
        // 취소 버튼을 눌렀을 때 / 변화된 값 저장하지 않음
        ad.setNegativeButton(this.getString(R.string.dialog_cancel), new ShakeCancelListener(this));
        // show Shake Dialog box
        ad.show();
    }

    /**
     * Indexes into each choice dialog's item array. Each is set from storage when its dialog
     * opens, replaced by the tapped row and read by the OK listener.
     */
    int sampleRateIndex = 0;
    int bitrateIndex = 0;
    int fileTypeIndex = 0;
    int channelIndex = 0;
    final void showSampleRateDialog() {
        final CharSequence[] items = {"8kHz", "11kHz", "16kHz","22kHz","44kHz"};

        // AlertDialog 선언
        ContextThemeWrapper sampleRateContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(sampleRateContext);

        // 대화창 설정하기

        ad.setTitle(this.getString(R.string.third_samplerate));
        // The stored index preselects the radio row, e.g. 2 marks "16kHz". If OK is pressed
        // without a tap, the same index is written back.
        sampleRateIndex = settings.getSampleRateIndex(appContext);

        ad.setSingleChoiceItems(items,sampleRateIndex,new SampleRateChoiceListener(this));
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new SampleRateConfirmListener(this));
        ad.setNegativeButton(this.getString(R.string.dialog_cancel),  new SampleRateCancelListener(this));
        ad.show();
    }

    final void showBitrateDialog() {
        final CharSequence[] items = {"32kbps", "96kbps", "128kbps","192kbps"};

        // AlertDialog 선언
        ContextThemeWrapper bitrateContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(bitrateContext);

        // 대화창 설정하기

        ad.setTitle(this.getString(R.string.third_bitrate));

        // The index is the position in items, so picking "128kbps" stores 2.
        bitrateIndex = settings.getBitRateIndex(appContext);
        ad.setSingleChoiceItems(items,bitrateIndex,new BitrateChoiceListener(this));
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new BitrateConfirmListener(this));
        ad.setNegativeButton(this.getString(R.string.dialog_cancel),  new BitrateCancelListener(this));

        ad.show();
    }
    @SuppressLint("InlinedApi")
    final void showFileTypeDialog() {
        final CharSequence[] items = {"m4a", "3gp", "mp4","mp3"};
        // AlertDialog 선언
        ContextThemeWrapper fileTypeContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(fileTypeContext);

        // 대화창 설정하기

        ad.setTitle(this.getString(R.string.third_filetype));

        // The file type index follows the items order: 0 is m4a, 1 is 3gp, 2 is mp4 and 3 is mp3.
        fileTypeIndex = settings.getFileExtensionIndex(appContext);
        ad.setSingleChoiceItems(items,fileTypeIndex,new FileTypeChoiceListener(this));
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new FileTypeConfirmListener(this));
        ad.setNegativeButton(this.getString(R.string.dialog_cancel),  new FileTypeCancelListener(this));

        ad.show();
    }

    final void showChannelDialog() {
        final CharSequence[] items = {"MONO", "STEREO"};

        ContextThemeWrapper channelContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(channelContext);

        ad.setTitle(this.getString(R.string.third_channel));
        // Channel index 0 is MONO and 1 is STEREO, matching the items array.
        channelIndex = settings.getChannelIndex(appContext);

        ad.setSingleChoiceItems(items,channelIndex,new ChannelChoiceListener(this));
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new ApplyClickListener(this));
        ad.setNegativeButton(this.getString(R.string.dialog_cancel),  new EmptyDialogClickListener(this));
        ad.show();
    }

    /**
     * Starts the RecordHelp activity; calling startActivity on a fragment requires it to be
     * attached.
     */
    final void openRecordHelp() {
        Intent infoIntent = new Intent(appContext, RecordHelp.class);
        startActivity(infoIntent);
    }

    /**
     * Opens a store search page in whichever app handles ACTION_VIEW for that web address.
     */
    public void openDeveloperStore() {
        Uri uri = Uri.parse("https://play.google.com/store/search?q=exampledeveloper");
        Intent it  = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(it);
    }

    /**
     * Appends the twelve titles in the order SettingsItemClickListener maps. menuItems must
     * already exist, and each call appends the titles again.
     */
    public void buildMenuItems() { // Listview item 만들기
        menuItems.add(this.getString(R.string.third_shaketurnoff));
        menuItems.add(this.getString(R.string.third_screenoffprevention));
        menuItems.add(this.getString(R.string.third_autoofftimer));
        menuItems.add(appContext.getString(R.string.third_shake));
        menuItems.add(appContext.getString(R.string.third_filetype));
        menuItems.add(appContext.getString(R.string.third_samplerate));
        menuItems.add(appContext.getString(R.string.third_bitrate));
        menuItems.add(appContext.getString(R.string.third_channel));
        menuItems.add(appContext.getString(R.string.help_title));
        menuItems.add(appContext.getString(R.string.third_more_apps));

        menuItems.add(appContext.getString(R.string.third_version));

        menuItems.add(appContext.getString(R.string.third_library));
    }

    /**
     * Shows the license HTML file bundled in the app's assets inside a WebView, in a dialog with
     * only an OK button.
     */
    public void showLibraryLicense() {
        LayoutInflater inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.third_librarydialog, null);

        ContextThemeWrapper libraryContext = new ContextThemeWrapper(activity, R.style.AboutDialog);
        AlertDialog.Builder ad = new AlertDialog.Builder(libraryContext);

        final WebView webView = (WebView)dialogView.findViewById(R.id.webView01);
        webView.loadUrl("file:///android_asset/librarylicense.html");

        ad.setTitle(R.string.third_library);
        ad.setView(dialogView);
        ad.setPositiveButton(this.getString(R.string.dialog_ok), new LibraryCloseListener(this));
        ad.show();
    }

    /**
     * Opens this app's own store listing through an ACTION_VIEW intent.
     */
    public void openPlayStorePage() {
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.garvolor.swingrecorder");
        Intent it  = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(it);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ListView 설정.
        menuItems = new ArrayList();
        // ArrayAdapter 구성 - 리스트뷰에 보이기
        buildMenuItems();

        // Runs after onCreateView, so listView is already set. menuItems is recreated just before,
        // so the entries are not doubled.
        menuAdapter = new ArrayAdapter(appContext, R.layout.simple_list_item_1, menuItems);

        listView.setAdapter( menuAdapter );

        listView.setOnItemClickListener(new SettingsItemClickListener(this));

    }

    /**
     * Replaces appContext with the application context, which outlives the activity, and keeps the
     * activity itself for dialog themes.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        appContext = activity.getApplicationContext();

    }

    public static boolean enabled = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Relies on appContext having been set by onAttach, which the fragment lifecycle calls
        // before onCreate.
        super.onCreate(savedInstanceState);

        Log.d("ThirdTab","onCreate");
        vibrator = (Vibrator)appContext.getSystemService(Context.VIBRATOR_SERVICE);
        serviceIntent = new Intent(appContext, RecorderServiceActivity.class);
        settings = new FileManager();
        prefs = new PreferenceStore(appContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.third_main, container, false);
        listView = (ListView)rootView.findViewById(R.id.third_listview);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("ThirdTab", "onResume");
    }

}
