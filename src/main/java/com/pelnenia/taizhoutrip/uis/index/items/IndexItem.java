/*
 * Base for home-grid entries: each subclass supplies an icon string, a label string and a tap
 * action, and reaches the hosting IndexFragment through the shared indexFragment field.
 */
package com.pelnenia.taizhoutrip.uis.index.items;

import android.support.annotation.StringRes;

import com.pelnenia.taizhoutrip.uis.index.IndexFragment;

public abstract class IndexItem {
	
	protected IndexFragment indexFragment;
	
	public IndexItem(IndexFragment indexFragment) {
		this.indexFragment = indexFragment;
	}
	
	/**
	 * 点击跳转
	 */
	public abstract void goAction();
	
	@StringRes
	public abstract int getIconStrRes();
	@StringRes
	public abstract int getTextStrRes();
	
}
