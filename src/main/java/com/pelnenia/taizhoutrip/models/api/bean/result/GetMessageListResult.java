/*
 * One page of messages with the total page count; each Msg carries its own read flag, and a
 * missing msgs key leaves the list null.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.pelnenia.taizhoutrip.models.api.bean.Msg;

import java.io.Serializable;
import java.util.List;

/**
 * 消息列表（一页）和总页数
 */

public class GetMessageListResult implements Serializable {

    @Expose
    private List<Msg> msgs;

    @Expose
    private int totalPage;

    public List<Msg> getMsgs() {
        return msgs;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
