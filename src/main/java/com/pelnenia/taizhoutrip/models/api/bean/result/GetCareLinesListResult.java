/*
 * One page of followed lines plus the total page count; FollowsFragment replaces its adapter list
 * with getFollows, which is null when the reply omits follows.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.pelnenia.taizhoutrip.models.api.bean.Follow;

import java.io.Serializable;
import java.util.List;

/**
 * 关注线路列表（一页）和总页数
 */

public class GetCareLinesListResult implements Serializable {

    @Expose
    private List<Follow> follows;

    @Expose
    private int totalPage;

    public List<Follow> getFollows() {
        return follows;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
