/*
 * One page of transaction records plus the total page count, filled by Gson and read-only; a
 * missing totalPage stays 0.
 */
package com.pelnenia.taizhoutrip.models.api.bean.result;

import com.google.gson.annotations.Expose;
import com.pelnenia.taizhoutrip.models.api.bean.Transaction;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录列表（一页）和总页数
 */

public class GetTransactionRecordResult implements Serializable {

    @Expose
    private List<Transaction> transactions;

    @Expose
    private int totalPage;

    public List<Transaction> getTransactions() {
        return transactions;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
