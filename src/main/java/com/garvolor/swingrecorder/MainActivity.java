/*
 * Builds the main screen: the tab buttons and swipes both move one CustomViewPager, whose adapter
 * and page listener are set in onCreate. Back asks before leaving, and visits to the recordings
 * tab can show an interstitial ad.
 */
package com.garvolor.swingrecorder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.InterstitialAd;

/**
 * The three tabs (record, recordings, settings) on one pager, with a tab button for each.
 */
public class MainActivity extends FragmentActivity {

	public SecondTabFragment recordingsTab;
	public int pageCount = 3;
	public int currentTab = 0;
	public SharedIntHolder modeTracker = new SharedIntHolder();

	public Button tabButton1;
	public Button tabButton2;
	public Button tabButton3;
	CustomViewPager viewPager;

	private InterstitialAd interstitial;
	private int recordingsVisits = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The shared mode starts at tab 0; SharedIntHolder values are seen by every instance, as
		// the tab test shows.
		modeTracker.setValue(currentTab);
		interstitial = new InterstitialAd(this);

		tabButton1 = (Button) findViewById(R.id.tabButton1);
		tabButton2 = (Button) findViewById(R.id.tabButton2);
		tabButton3 = (Button) findViewById(R.id.tabButton3);
		tabButton1.setOnClickListener(new TabClickListener(this, 0));
		tabButton2.setOnClickListener(new TabClickListener(this, 1));
		tabButton3.setOnClickListener(new TabClickListener(this, 2));

		viewPager = (CustomViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Read on each start, so the setting is checked again whenever the activity returns.
		if (new FileManager().isScreenOffPrevention(this)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	@Override
	public void onBackPressed() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.exit_title);
		dialog.setMessage(R.string.exit_message);
		dialog.setPositiveButton(R.string.dialog_ok, new ExitClickListener(this));
		dialog.setNegativeButton(R.string.dialog_cancel, new MainCancelClickListener(this));
		dialog.show();
	}

	/**
	 * Every third visit to the recordings tab shows an interstitial.
	 */
	public void showInterstitialIfDue() {
		// Visits 3, 6, 9 and so on show the ad; the count lives in this instance, so it starts
		// over when the activity is rebuilt.
		recordingsVisits++;
		if (recordingsVisits % 3 == 0) {
			interstitial.show();
		}
	}
}
