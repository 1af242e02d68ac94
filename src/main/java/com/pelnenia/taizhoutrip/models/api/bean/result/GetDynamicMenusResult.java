/*
 * Home screen menu data in public fields: menuType 1 means two columns, any other value four;
 * menus holds the entries.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.pelnenia.taizhoutrip.models.api.bean.Menu;

import java.io.Serializable;
import java.util.List;

/**
 * 首页动态菜单：菜单样式（1-两列，其他-四列）和菜单项
 */

public class GetDynamicMenusResult implements Serializable {

    @Expose
    public int menuType;

    @Expose
    public List<Menu> menus;
}
