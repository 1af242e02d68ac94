/*
 * ViewPager that refuses every touch. Because both intercept and touch handling return false,
 * drags never reach the paging logic, and pages change only through setCurrentItem.
 */
package com.pelnenia.taizhoutrip.views.tabs;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能滑动切换的 ViewPager，只用 setCurrentItem 切换。
 */
public class TntNoSwipeableViewPager extends ViewPager {

    public TntNoSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
