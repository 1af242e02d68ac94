/*
 * Binds the title and time views of one notice row into its view holder, and clears them on
 * unbind(). Both views must exist in the row with the expected class, or construction fails.
 * unbind() works once: it takes the holder, nulls the stored reference, then nulls both fields.
 */
package com.pelnenia.taizhoutrip.uis.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnenia.taizhoutrip.R;

public class IndexFragment$NoticesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IndexFragment.NoticesAdapter.ViewHolder target;

    @UiThread
    public IndexFragment$NoticesAdapter$ViewHolder_ViewBinding(IndexFragment.NoticesAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails if the row lacks the id or the view is not a TextView; the quoted name
        // identifies the field.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexFragment.NoticesAdapter.ViewHolder target = this.target;
        // Clearing twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvTime = null;
    }
}
