/*
 * Shows one message. It first fills the views from the Msg passed in the launching intent, then
 * asks the server for the same message by id and redraws with the reply. mMsg is the shared state:
 * initDatas must run before initViews and msgDetail, which both read it. With no Msg extra, the
 * views stay unfilled and no request is sent.
 */
package com.pelnenia.taizhoutrip.uis.my.msgs;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.Msg;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

public class MsgDetailActivity extends TntNavigatorActivity {

	@BindView(R.id.tv_sub_title)
	TextView mTvSubTitle;
	@BindView(R.id.tv_msg_title)
	TextView mTvMsgTitle;
	@BindView(R.id.tv_msg_time)
	TextView mTvMsgTime;
	@BindView(R.id.tv_msg_content)
	TextView mTvMsgContent;

	private Msg mMsg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg_detail);
		ButterKnife.bind(this);

		initDatas();
		initViews();

		msgDetail();
	}

	private void initDatas() {
		// This is null when the intent carries no such extra; msgDetail and updateMsgUI both check
		// for that.
		mMsg = (Msg) getIntent().getSerializableExtra(Const.EXTRA_MSG);
	}

	private void initViews() {
		setTitle(R.string.msgs_title);

		mTvSubTitle.setText(R.string.msgs_title);

		updateMsgUI();
	}

	private void msgDetail() {
		if (mMsg == null) {
			return;
		}

		ApiRequest request = new ApiRequest();
		request.addParam("id", mMsg.getThisId());
		ApiClient.getInstance().getMessageById(request, this, new ResponseListener<Msg>() {
			@Override
			public void onSuccess(String responseMsg, Msg responseResult) {
				if (responseResult == null) {
					showMessage(responseMsg);
					return;
				}

				// The server copy replaces the one passed in, so the redraw shows the server's
				// values.
				mMsg = responseResult;

				updateMsgUI();
			}

			@Override
			public void onFail(String failedMsg) {
				showMessage(failedMsg);
			}
		});
	}

	private void updateMsgUI() {
		if (mMsg == null) {
			return;
		}

		mTvMsgTitle.setText(mMsg.getTitle());
		// The creation date is placed into the msg_detail_time format string.
		mTvMsgTime.setText(getString(R.string.msg_detail_time, mMsg.getCreateTime("yyyy-MM-dd")));
		mTvMsgContent.setText(mMsg.getContent());
	}
}
