/*
 * Shows the signed-in user's wallet. When the view is first created, an empty RecordsAdapter is
 * attached and then the balance request and the transaction request are started one after the
 * other. The balance fills a formatted string, and the records replace the adapter's list and
 * refresh the ListView. Both requests sit in the first-view callback, so they run once for each
 * created view, not every time the page is shown. Errors only show the server message.
 */
package com.pelnenia.taizhoutrip.uis.personal.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.Transaction;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetTransactionRecordResult;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;

import java.util.List;

/**
 * 我的钱包：余额和交易记录
 */
public class WalletFragment extends BasePersonalSubFragment {

    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.lv_records)
    ListView mLvRecords;

    /**
     * Created in the first-view callback and written to by the records callback, so it must exist
     * before getRecords is called.
     */
    private RecordsAdapter mAdapterRecords;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_wallet,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        ButterKnife.bind(getFragmentContext(), view);
                        // The adapter is attached before the requests start, so the list shows
                        // zero rows until data arrives and a fast reply never finds the adapter
                        // null.
                        mAdapterRecords = new RecordsAdapter();
                        mLvRecords.setAdapter(mAdapterRecords);
                        getBalance();
                        getRecords();
                    }
                });
    }

    @Override
    public String getTitle() {
        return "我的钱包";
    }

    // 获取余额
    private void getBalance() {
        ApiClient.getInstance().getBalance(DataModel.getInstance().getUserNo(), getActivityContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String msg, String balance) {
                // The balance string from the server is inserted into the formatted text
                // unchanged.
                mTvBalance.setText(getString(R.string.personal_text_balance, balance));
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    // 获取交易记录
    private void getRecords() {
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        ApiClient.getInstance().getTransactionRecord(request, getActivityContext(), new ResponseListener<GetTransactionRecordResult>() {
            @Override
            public void onSuccess(String msg, GetTransactionRecordResult result) {
                // A success with a null result is reported with its message, and the list keeps
                // its previous rows.
                if (result == null) {
                    showMessage(msg);
                    return;
                }
                // The list is replaced, not appended to. A null transaction list simply shows zero
                // rows, because getCount treats null as empty.
                mAdapterRecords.mTransactions = result.getTransactions();
                mAdapterRecords.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    class RecordsAdapter extends BaseAdapter {

        private List<Transaction> mTransactions;

        @Override
        public int getCount() {
            // Returns 0 before the first successful load, so ListView never calls getItem or
            // getView while the list is still null.
            return mTransactions == null ? 0 : mTransactions.size();
        }

        @Override
        public Transaction getItem(int position) {
            return mTransactions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids are stable only until the list is
            // replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when ListView has no recycled view to offer. Its holder is
            // stored in the view's tag, so recycled rows skip both inflation and the view lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_transaction, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Reads the list directly rather than through getItem; the two return the same entry.
            Transaction transaction = mTransactions.get(position);
            holder.mTvRemark.setText(transaction.getRemark());
            // The time is formatted to minutes on a 24-hour clock, with no seconds.
            holder.mTvTime.setText(transaction.getCreateTime("yyyy-MM-dd HH:mm"));
            // 金额以分存储，Str方法换算为元
            holder.mTvMoney.setText(transaction.getPayAmtStr());
            holder.mTvBalance.setText(transaction.getAfterBalanceStr());
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_remark)
            TextView mTvRemark;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.tv_after_balance)
            TextView mTvBalance;

            /**
             * Fills the four TextViews from the row view once, when the row is first inflated.
             */
            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
