/*
 * Click handler for the help screen's fourteen page indicators. It maps the clicked view's id to a
 * zero-based page index, moves the owner's pager to that page and calls selectPage with the same
 * index. Passing one number to both calls keeps the pager position and the owner's page state in
 * step.
 */
package com.garvolor.swingrecorder;

import android.view.View;

/**
 * 도움말 인디케이터 클릭 리스너
 */
class HelpIndicatorClickListener implements View.OnClickListener {
	final RecordHelp owner;

	HelpIndicatorClickListener(RecordHelp owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Indicators lay1 to lay14 map to pages 0 to 13; for example, a click on lay5 moves to
		// page 4. A view with any other id matches no case and changes nothing.
		switch (v.getId()) {
			case R.id.how_img_indicator_lay1 : {
				owner.viewPager.setCurrentItem(0);
				owner.selectPage(0);
				break;
			}
			case R.id.how_img_indicator_lay2 : {
				owner.viewPager.setCurrentItem(1);
				owner.selectPage(1);
				break;
			}
			case R.id.how_img_indicator_lay3 : {
				owner.viewPager.setCurrentItem(2);
				owner.selectPage(2);
				break;
			}
			case R.id.how_img_indicator_lay4 : {
				owner.viewPager.setCurrentItem(3);
				owner.selectPage(3);
				break;
			}
			case R.id.how_img_indicator_lay5 : {
				owner.viewPager.setCurrentItem(4);
				owner.selectPage(4);
				break;
			}
			case R.id.how_img_indicator_lay6 : {
				owner.viewPager.setCurrentItem(5);
				owner.selectPage(5);
				break;
			}
			case R.id.how_img_indicator_lay7 : {
				owner.viewPager.setCurrentItem(6);
				owner.selectPage(6);
				break;
			}
			case R.id.how_img_indicator_lay8 : {
				owner.viewPager.setCurrentItem(7);
				owner.selectPage(7);
				break;
			}
			case R.id.how_img_indicator_lay9 : {
				owner.viewPager.setCurrentItem(8);
				owner.selectPage(8);
				break;
			}
			case R.id.how_img_indicator_lay10 : {
				owner.viewPager.setCurrentItem(9);
				owner.selectPage(9);
				break;
			}
			case R.id.how_img_indicator_lay11 : {
				owner.viewPager.setCurrentItem(10);
				owner.selectPage(10);
				break;
			}
			case R.id.how_img_indicator_lay12 : {
				owner.viewPager.setCurrentItem(11);
				owner.selectPage(11);
				break;
			}
			case R.id.how_img_indicator_lay13 : {
				owner.viewPager.setCurrentItem(12);
				owner.selectPage(12);
				break;
			}
			case R.id.how_img_indicator_lay14 : {
				owner.viewPager.setCurrentItem(13);
				owner.selectPage(13);
				break;
			}
		}
	}
}
