/*
 * Lists the signed-in user's messages page by page with pull-to-refresh and load-more, and colours
 * read and unread rows differently. onCreate sets up the adapter and refresh handler, then
 * requests page 1; replies replace or append rows and decide whether the load-more listener stays.
 * mPageNum is the shared page cursor: newMsgs resets it, loadMore raises it, and msgs captures it
 * so a stale reply can be recognized. A tap marks the row's Msg read in memory and passes it to
 * MsgDetailActivity; onStart redraws, so the row's colours change on return.
 */
package com.pelnenia.taizhoutrip.uis.my.msgs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.Msg;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetMessageListResult;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import net.tuofang.refresh.LoadMoreListView;

public class MsgsActivity extends TntNavigatorActivity {

	@BindView(R.id.tv_sub_title)
	TextView mTvSubTitle;
	@BindView(R.id.lv_msgs)
	LoadMoreListView mLvMsgs;
	@BindView(R.id.ptr_frame)
	PtrClassicFrameLayout mPtrFrame;

	private MsgsAdapter mAdapterMsgs;

	/**
	 * 1-based index of the last page asked for. Each request keeps the number it asked for.
	 */
	private int mPageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msgs);
		ButterKnife.bind(this);

		initViews();

		newMsgs();
	}

	@Override
	public void onStart() {
		super.onStart();

		// On return from the detail screen, the tapped Msg is already marked read, so this redraw
		// repaints its row. The adapter exists here because onCreate built it first.
		mAdapterMsgs.notifyDataSetChanged();
	}

	private void initViews() {
		setTitle(R.string.msgs_title);

		mTvSubTitle.setText(R.string.msgs_title);

		mAdapterMsgs = new MsgsAdapter(this);
		mLvMsgs.setAdapter(mAdapterMsgs);

		mPtrFrame.disableWhenHorizontalMove(true);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A refresh starts only when the message list is scrolled to its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLvMsgs, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				newMsgs();
			}
		});
	}

	private void newMsgs() {
		// Page 1 makes the reply replace the rows instead of appending.
		mPageNum = 1;

		msgs();
	}

	private void msgs() {
		// The page this request asks for: a pull to refresh may set mPageNum back to 1 before
		// the reply comes.
		final int pageNum = mPageNum;
		ApiRequest request = new ApiRequest();
		request.addParam("userNo", DataModel.getInstance().getUserNo());
		request.addParam("pageNum", String.valueOf(pageNum));
		request.addParam("pageSize", String.valueOf(Const.DEFAULT_PAGE_SIZE));
		ApiClient.getInstance().getMessageList(request, this, new ResponseListener<GetMessageListResult>() {
			@Override
			public void onSuccess(String responseMsg, GetMessageListResult responseResult) {
				// A success with no result only shows the server message; rows and listener stay
				// as they were.
				if (responseResult == null) {
					showMessage(responseMsg);
					return;
				}

				// A later page asked for before a refresh began only ends its footer: its rows
				// would follow the new page 1.
				if (pageNum != 1 && pageNum != mPageNum) {
					mLvMsgs.onLoadMoreComplete();
					return;
				}

				// Example: pages 1 and 2 are shown, load-more asks for 3, then a pull resets
				// mPageNum to 1. Page 3's reply returned above; page 1's reply replaces the rows
				// here.
				if (pageNum == 1) {
					mAdapterMsgs.setMsgs(responseResult.getMsgs());
					mPtrFrame.refreshComplete();
				} else {
					mAdapterMsgs.addMsgs(responseResult.getMsgs());
					mLvMsgs.onLoadMoreComplete();
				}
				mAdapterMsgs.notifyDataSetChanged();
				// With totalPage 2, page 1's reply keeps the listener and page 2's reply removes
				// it.
				if (responseResult.getTotalPage() > pageNum) {
					mLvMsgs.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
						@Override
						public void onLoadMore() {
							loadMore();
						}
					});
				} else {
					mLvMsgs.setOnLoadMoreListener(null);
				}
			}

			@Override
			public void onFail(String failedMsg) {
				showMessage(failedMsg);

				// A failed page 1 leaves the shown rows and only closes the refresh header.
				if (pageNum == 1) {
					mPtrFrame.refreshComplete();
				} else {
					// The next load-more asks for the failed page again, unless a refresh
					// began since.
					if (pageNum == mPageNum) {
						// Example: mPageNum went from 2 to 3 and page 3 failed; it drops back to
						// 2, so the next load-more retries 3.
						mPageNum--;
					}
					mLvMsgs.onLoadMoreComplete();
				}
			}
		});
	}

	private void loadMore() {
		mPageNum++;

		msgs();
	}

	@OnItemClick(R.id.lv_msgs)
	public void onMsgItemClick(int position) {
		Msg msg = mAdapterMsgs.getItem(position);
		// Only the in-memory item changes here; this code sends no request about it.
		msg.setIsRead(Msg.IS_READ_YES);

		Intent intent = new Intent(this, MsgDetailActivity.class);
		// MsgDetailActivity reads this extra back with getSerializableExtra.
		intent.putExtra(Const.EXTRA_MSG, msg);
		startActivity(intent);
	}

	public class MsgsAdapter extends BaseAdapter {

		private Context mContext;
		private List<Msg> mMsgs;
		private LayoutInflater mInflater;

		public MsgsAdapter(Context context) {
			this.mContext = context;

			this.mInflater = LayoutInflater.from(mContext);
		}

		public void setMsgs(List<Msg> msgs) {
			// Keeps the passed list itself, so later addMsgs calls append to it.
			this.mMsgs = msgs;
		}

		public void addMsgs(List<Msg> msgs) {
			// Creates a list only when none was set, so appending works before page 1 arrives.
			if (mMsgs == null) {
				mMsgs = new ArrayList<>();
			}

			mMsgs.addAll(msgs);
		}

		@Override
		public int getCount() {
			if (mMsgs == null) {
				return 0;
			} else {
				return mMsgs.size();
			}

		}

		@Override
		public Msg getItem(int position) {
			// Callers pass 0 to getCount()-1; the list is non-null whenever the count is above 0.
			return mMsgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A holder is built once per inflated row and kept as its tag, so reused rows skip the
			// lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_msg, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Msg msg = mMsgs.get(position);
			holder.mTvTitle.setText(msg.getTitle());
			holder.mTvTime.setText(msg.getCreateTime("yyyy-MM-dd"));
			// Both colours are set on every bind because rows are reused. Without the else branch,
			// a reused row would keep the last message's colours. Read rows get a black dot and
			// title; unread rows get a red dot and a grey title.
			if (msg.isRead()) {
				holder.mTvDot.setTextColor(getResources().getColor(R.color.black));
				holder.mTvTitle.setTextColor(getResources().getColor(R.color.black));
			} else {
				holder.mTvDot.setTextColor(getResources().getColor(R.color.color_red));
				holder.mTvTitle.setTextColor(getResources().getColor(R.color.color_444444));
			}

			return convertView;
		}

		class ViewHolder {
			@BindView(R.id.tv_dot)
			TextView mTvDot;
			@BindView(R.id.tv_title)
			TextView mTvTitle;
			@BindView(R.id.tv_time)
			TextView mTvTime;

			ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}

	}
}
