/*
 * Pager adapter over a given fragment list: each position maps straight to the list index, and the
 * count is the list size. The list is held, not copied, so later changes to it show up in getItem
 * and getCount.
 */
package com.pelnenia.taizhoutrip.views.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：返回传入的 Fragment（标签由 MainActivity 的单选按钮显示）。
 */
public class TabsAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public TabsAdapter(Context context, FragmentManager fm, List<Fragment> fragments, int[] titles) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
