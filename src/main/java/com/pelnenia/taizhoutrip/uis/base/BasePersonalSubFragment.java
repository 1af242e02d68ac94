/*
 * Base for personal-center pages: subclasses supply a title and may override the defaults of a
 * shown return button and no right-hand action.
 */
package com.pelnenia.taizhoutrip.uis.base;

import android.view.View;

/**
 * 个人中心子页面：由 PersonalFragment 读取标题、返回按钮和右侧文字。
 */
public abstract class BasePersonalSubFragment extends TntCacheFragment {

    public abstract String getTitle();

    public boolean hasReturn() {
        return true;
    }

    public boolean hasRight() {
        return false;
    }

    //右侧文字的字符串资源，hasRight() 为 true 时使用
    public int getRightText() {
        return 0;
    }

    public View.OnClickListener getRightClick() {
        return null;
    }
}
