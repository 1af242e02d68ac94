/*
 * Home-grid entry for complaints and feedback: a logged-out user is sent to login through the
 * fragment, and a logged-in user gets the feedback page, built from the user number, in
 * WebActivity.
 */
package com.pelnenia.taizhoutrip.uis.index.items;

import android.content.Intent;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.BusUrl;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.index.IndexFragment;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

/**
 * 投诉反馈
 * 
 */
public class FeedbackItem extends IndexItem {
	
	public FeedbackItem(IndexFragment fragment) {
		super(fragment);
	}
	
	@Override public void goAction() {
		if (!DataModel.getInstance().alreadyLogin()) {
			// 未登录
			indexFragment.toLogin();
		} else {
			// Reached only when alreadyLogin reports true, so the user number belongs to a
			// logged-in user.
			String url = BusUrl.getFeedbackUrl(DataModel.getInstance().getUserNo());
			
			Intent intent = new Intent(indexFragment.getActivity(), WebActivity.class);
			intent.putExtra("url", url);
			indexFragment.startActivity(intent);
		}
	}

	@Override public int getIconStrRes() {
		return R.string.icon_feedback;
	}
	
	@Override public int getTextStrRes() {
		return R.string.index_grid_feedback;
	}

}
