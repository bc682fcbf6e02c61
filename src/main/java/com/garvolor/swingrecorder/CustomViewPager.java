package com.garvolor.swingrecorder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager whose swiping can be switched off. The switch and the reason for it are static, so
 * the instances the tabs make for themselves steer the pager MainActivity shows.
 */
public class CustomViewPager extends ViewPager {

	private static boolean pagingEnabled = true;
	private static int tabNum = 0;
	private float downX;

	public CustomViewPager(Context context) {
		super(context);
	}

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	/**
	 * The ToastNotifier code shown when a swipe is refused: 1 while recording, 2 while playing.
	 */
	public void setTabNum(int num) {
		tabNum = num;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		refuseSwipe(event);
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pagingEnabled) {
			return super.onTouchEvent(event);
		}
		refuseSwipe(event);
		return true;
	}

	private void refuseSwipe(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
			new ToastNotifier().showWarning(getContext(), tabNum);
		}
	}
}
