/*
 * Stand-in for com.bigkoo.convenientbanner.holder.Holder (banner library, not served by any registry).
 * One page of a ConvenientBanner: finds its views in initView, shows one data item in updateUI.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
