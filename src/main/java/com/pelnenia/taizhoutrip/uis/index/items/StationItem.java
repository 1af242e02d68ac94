/*
 * Home-grid entry that opens the page from BusUrl.getStationUrl in WebActivity through the "url"
 * extra; unlike the bus entry it passes no user number or location.
 */
package com.pelnenia.taizhoutrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.uis.index.IndexFragment;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

/**
 * 公交站
 * 
 */
public class StationItem extends IndexItem {

	public StationItem(IndexFragment fragment) {
		super(fragment);
	}
	
	@Override public void goAction() {
		// The URL takes no arguments, so every tap opens the same address.
		String url = BusUrl.getStationUrl();
		Intent intent = new Intent(indexFragment.getActivity(), WebActivity.class);
		intent.putExtra("url", url);
		indexFragment.startActivity(intent);
	}

	@Override public int getIconStrRes() {
		return R.string.icon_station;
	}

	@Override public int getTextStrRes() {
		return R.string.index_grid_station;
	}
	
}
