/*
 * One page of complaints and suggestions with the total page count; the list stays null when the
 * reply lacks complains.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.pelnenia.taizhoutrip.models.api.bean.Complain;

import java.io.Serializable;
import java.util.List;

/**
 * 投诉建议列表（一页）和总页数
 */

public class GetComplainListResult implements Serializable {

    @Expose
    private List<Complain> complains;

    @Expose
    private int totalPage;

    public List<Complain> getComplains() {
        return complains;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
