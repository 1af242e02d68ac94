/*
 * Home-grid entry that opens the page from BusUrl.getMomentUrl in WebActivity through the "url"
 * extra; it sends no user or location data and needs no login.
 */
package com.pelnenia.taizhoutrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.uis.index.IndexFragment;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

/**
 * 泰州记忆
 * 
 */
public class MomentItem extends IndexItem {
	
	public MomentItem(IndexFragment fragment) {
		super(fragment);
	}

	@Override public void goAction() {
		// The URL takes no arguments, so every tap opens the same address.
		String url = BusUrl.getMomentUrl();
		Intent intent = new Intent(indexFragment.getActivity(), WebActivity.class);
		intent.putExtra("url", url);
		indexFragment.startActivity(intent);
	}
	
	@Override public int getIconStrRes() {
		return R.string.icon_moment;
	}
	
	@Override public int getTextStrRes() {
		return R.string.index_grid_moment;
	}
	
}
