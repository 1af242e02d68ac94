/*
 * Binds the icon and label views of one feature-grid cell into its view holder, and clears them
 * again. The constructor looks up each view in the inflated cell by id and expected class.
 * unbind() nulls the same two fields and may run only once for each binding.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.views.TntIconText;

public class IndexFragment$IndexGridAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IndexFragment.IndexGridAdapter.ViewHolder target;

    @UiThread
    public IndexFragment$IndexGridAdapter$ViewHolder_ViewBinding(IndexFragment.IndexGridAdapter.ViewHolder target, View source) {
        this.target = target;

        // The lookup fails if source has no view with this id or the view has another class; the
        // quoted field name appears in that error.
        target.mItIcon = Utils.findRequiredViewAsType(source, R.id.it_icon, "field 'mItIcon'", TntIconText.class);
        target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment.IndexGridAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, so each binding is cleared exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mItIcon = null;
        target.mTvText = null;
    }
}
