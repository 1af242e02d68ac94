/*
 * Home-grid entry that opens the real-time bus page in WebActivity, passing the user number and
 * the current position in the URL. The position comes from LocationModel. Each coordinate falls
 * back to its own AppParam default when there is no location, or when that coordinate is 0 or
 * Double.MIN_VALUE.
 */
package com.pelnenia.taizhoutrip.uis.index.items;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.AppParam;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.models.locations.LocationModel;
import com.pelnenia.taizhoutrip.uis.index.IndexFragment;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

/**
 * 实时公交
 * 
 */
public class BusItem extends IndexItem {
	
	public BusItem(IndexFragment fragment) {
		super(fragment);
	}
	
	@Override public void goAction() {
		// 怕万一有可能取不到数据，暂时做处理
		BDLocation location = LocationModel.getInstance().getLocation();
		String longitude = AppParam.DEFAULT_LON;
		String latitude = AppParam.DEFAULT_LAT;
		if (null != location) {
			// The check is made per axis: a fix with longitude 119.9 and latitude 0 sends "119.9"
			// together with the default latitude.
			longitude = (0 == location.getLongitude() || Double.MIN_VALUE == location.getLongitude()) ? AppParam.DEFAULT_LON : String.valueOf(location.getLongitude());
			latitude = (0 == location.getLatitude() || Double.MIN_VALUE == location.getLatitude()) ? AppParam.DEFAULT_LAT : String.valueOf(location.getLatitude());
		}
		String url = BusUrl.getBusUrl(DataModel.getInstance().getUserNo(), longitude , latitude);
		
		Intent intent = new Intent(indexFragment.getActivity(), WebActivity.class);
		intent.putExtra("url", url);
		indexFragment.startActivity(intent);
	}
	
	@Override public int getIconStrRes() {
		return R.string.icon_bus;
	}
	
	@Override public int getTextStrRes() {
		return R.string.index_grid_bus;
	}
	
}
