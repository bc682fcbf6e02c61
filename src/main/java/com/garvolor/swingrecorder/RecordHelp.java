/*
 * Builds a help pager of fourteen fragments, one per page index, and wires every indicator to one
 * shared click listener, starting with the first indicator marked.
 */
package com.garvolor.swingrecorder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The help screen: fourteen pages of help images, with an indicator for each page.
 */
public class RecordHelp extends FragmentActivity {

	static final int PAGE_COUNT = 14;
	/**
	 * Order matters: the indicator at index i stands for page i, so selectPage and the tests index
	 * this array by page.
	 */
	static final int[] INDICATORS = { R.id.how_img_indicator_lay1, R.id.how_img_indicator_lay2,
			R.id.how_img_indicator_lay3, R.id.how_img_indicator_lay4, R.id.how_img_indicator_lay5,
			R.id.how_img_indicator_lay6, R.id.how_img_indicator_lay7, R.id.how_img_indicator_lay8,
			R.id.how_img_indicator_lay9, R.id.how_img_indicator_lay10, R.id.how_img_indicator_lay11,
			R.id.how_img_indicator_lay12, R.id.how_img_indicator_lay13, R.id.how_img_indicator_lay14 };

	public ViewPager viewPager;
	public Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_help);
		appContext = getApplicationContext();

		List<Fragment> fragments = new ArrayList<>();
		// Each fragment gets its own page index, from 0 to 13.
		for (int i = 0; i < PAGE_COUNT; i++) {
			fragments.add(new HelpPageFragment(this, i));
		}
		viewPager = (ViewPager) findViewById(R.id.help_pager);
		viewPager.setAdapter(new HelpPagerAdapter(this, getSupportFragmentManager(), fragments));

		HelpIndicatorClickListener listener = new HelpIndicatorClickListener(this);
		for (int id : INDICATORS) {
			findViewById(id).setOnClickListener(listener);
		}
		selectPage(0);
	}

	/**
	 * Marks the indicator of that page as the current one and the others as not.
	 */
	public void selectPage(int page) {
		// Every indicator is reset on each call, so the previous page loses its mark; a page
		// outside 0..13 leaves all of them unmarked.
		for (int i = 0; i < PAGE_COUNT; i++) {
			findViewById(INDICATORS[i]).setBackgroundResource(
					i == page ? R.drawable.tab_selected_holo : R.drawable.tab_unselected_holo);
		}
	}
}
