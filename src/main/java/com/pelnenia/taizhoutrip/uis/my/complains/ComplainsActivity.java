/*
 * Shows the signed-in user's complaints as a paged list with pull-to-refresh and load-more, and
 * opens a complaint's detail on tap. onCreate binds the views, sets up the adapter and refresh
 * handler, then asks for page 1. Each reply either replaces the adapter's rows (page 1) or appends
 * to them (later pages), then decides whether the list keeps a load-more listener. mPageNum is the
 * shared page cursor: newComplains resets it, loadMore raises it, and complains captures it so a
 * late reply can be recognized. Tapping a row fetches that complaint by id and forwards its
 * content, reply and time to InfoDetailActivity.
 */
package com.pelnenia.taizhoutrip.uis.my.complains;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.globals.Const;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.Complain;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetComplainListResult;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.TntNavigatorActivity;
import com.pelnenia.taizhoutrip.uis.index.InfoDetailActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import net.tuofang.refresh.LoadMoreListView;

public class ComplainsActivity extends TntNavigatorActivity {

	@BindView(R.id.tv_sub_title)
	TextView mTvSubTitle;
	@BindView(R.id.layout_sub_rights)
	LinearLayout mLayoutSubRights;
	@BindView(R.id.lv_complains)
	LoadMoreListView mLvComplains;
	@BindView(R.id.ptr_frame)
	PtrClassicFrameLayout mPtrFrame;

	/**
	 * Created in initViews before the first request, so every reply callback finds it set.
	 */
	private ComplainsAdapter mAdapterComplains;

	/**
	 * 1-based index of the last page asked for. Each request keeps the number it asked for.
	 */
	private int mPageNum = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complains);
		// Must run before initViews, which reads the bound fields.
		ButterKnife.bind(this);

		initViews();

		newComplains();
	}

	private void initViews() {
		mTvSubTitle.setText(R.string.complains_title);

		mAdapterComplains = new ComplainsAdapter(this);
		mLvComplains.setAdapter(mAdapterComplains);

		// A sideways drag does not start a pull, so horizontal gestures still reach the list.
		mPtrFrame.disableWhenHorizontalMove(true);
		mPtrFrame.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A refresh can start only when the list itself is scrolled to its top. The check
				// uses mLvComplains rather than the content view passed in.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mLvComplains, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				newComplains();
			}
		});
	}

	/**
	 * Asking for page 1 makes the reply replace the rows instead of appending.
	 */
	private void newComplains() {
		mPageNum = 1;

		complains();
	}

	private void complains() {
		// The page this request asks for: a pull to refresh may set mPageNum back to 1 before
		// the reply comes.
		final int pageNum = mPageNum;
		ApiRequest request = new ApiRequest();
		request.addParam("userNo", DataModel.getInstance().getUserNo());
		request.addParam("pageNum", String.valueOf(pageNum));
		// Page size is the fixed Const.DEFAULT_PAGE_SIZE, so pageNum counts pages of that size.
		request.addParam("pageSize", String.valueOf(Const.DEFAULT_PAGE_SIZE));
		ApiClient.getInstance().getComplainList(request, this, new ResponseListener<GetComplainListResult>() {
					@Override
					public void onSuccess(String responseMsg, GetComplainListResult responseResult) {
						// A success with no result only shows the server message and leaves the
						// rows and the load-more listener unchanged.
						if (responseResult == null) {
							showMessage(responseMsg);
							return;
						}

						// A later page asked for before a refresh began only ends its footer: its rows
						// would follow the new page 1.
						if (pageNum != 1 && pageNum != mPageNum) {
							mLvComplains.onLoadMoreComplete();
							return;
						}

						// Example: pages 1 and 2 are shown and load-more asks for 3, then a pull
						// resets mPageNum to 1. Page 3's reply has pageNum 3, not 1, so it
						// returned above; page 1's reply lands here and replaces the rows.
						if (pageNum == 1) {
							mAdapterComplains.setFeedbacks(responseResult.getComplains());
							mPtrFrame.refreshComplete();
						} else {
							mAdapterComplains.addFeedbacks(responseResult.getComplains());
							mLvComplains.onLoadMoreComplete();
						}
						mAdapterComplains.notifyDataSetChanged();
						// The listener stays only while pages remain. With totalPage 3, the reply
						// for page 2 keeps it; the reply for page 3 removes it, so the list stops
						// asking.
						if (responseResult.getTotalPage() > pageNum) {
							mLvComplains.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
								@Override
								public void onLoadMore() {
									loadMore();
								}
							});
						} else {
							mLvComplains.setOnLoadMoreListener(null);
						}
					}

					@Override
					public void onFail(String failedMsg) {
						showMessage(failedMsg);

						// A failed page 1 keeps the rows already shown and only closes the refresh
						// header.
						if (pageNum == 1) {
							mPtrFrame.refreshComplete();
						} else {
							// The next load-more asks for the failed page again, unless a refresh
							// began since.
							if (pageNum == mPageNum) {
								// Example: load-more raised mPageNum from 3 to 4 and page 4
								// failed. It drops back to 3, so the next loadMore asks for 4
								// again.
								mPageNum--;
							}
							mLvComplains.onLoadMoreComplete();
						}
					}
				});
	}

	/**
	 * Reached only through the listener that a success reply installs while more pages remain.
	 */
	private void loadMore() {
		mPageNum++;

		complains();
	}

	@OnItemClick(R.id.lv_complains)
	public void onComplainItemClick(int position) {
		// The position is used directly as an index into the adapter's list.
		Complain complain = mAdapterComplains.getItem(position);

		complainDetail(complain.getThisId());
	}

	/**
	 * Fetches the full complaint by id rather than using the row's copy, and shows it on
	 * InfoDetailActivity under the complaints title.
	 */
	private void complainDetail(String id) {
		ApiRequest request = new ApiRequest();
		request.addParam("id", id);
		ApiClient.getInstance().getComplainById(request, this, new ResponseListener<Complain>() {
			@Override
			public void onSuccess(String responseMsg, Complain responseResult) {
				// 投诉内容和回复一起显示在详情页
				String content = responseResult.getContent();
				// The reply is appended after two HTML line breaks only when dealInfo is
				// non-empty. Otherwise the content is shown alone.
				if (!TextUtils.isEmpty(responseResult.getDealInfo())) {
					content += "<br/><br/>回复：" + responseResult.getDealInfo();
				}
				Intent intent = new Intent(ComplainsActivity.this, InfoDetailActivity.class);
				intent.putExtra(InfoDetailActivity.EXTRA_TITLE, getString(R.string.complains_title));
				// The detail time includes hours and minutes; rows show only the date.
				intent.putExtra(InfoDetailActivity.EXTRA_TIME, responseResult.getCreateTime("yyyy-MM-dd HH:mm"));
				intent.putExtra(InfoDetailActivity.EXTRA_CONTENT, content);
				startActivity(intent);
			}

			@Override
			public void onFail(String failedMsg) {
				showMessage(failedMsg);
			}
		});
	}

	/**
	 * The rows list is null until the first reply, and getCount reports 0 for that.
	 */
	public class ComplainsAdapter extends BaseAdapter {

		private Context mContext;
		private List<Complain> mComplains;
		private LayoutInflater mInflater;

		public ComplainsAdapter(Context context) {
			this.mContext = context;

			this.mInflater = LayoutInflater.from(mContext);
		}

		/**
		 * Keeps the passed list itself, so later addFeedbacks calls append to that same list.
		 */
		public void setFeedbacks(List<Complain> complains) {
			this.mComplains = complains;
		}

		public void addFeedbacks(List<Complain> complains) {
			// Creates a list only when none was set yet, so rows can be appended before any page 1
			// arrives.
			if (mComplains == null) {
				mComplains = new ArrayList<>();
			}

			mComplains.addAll(complains);
		}

		@Override
		public int getCount() {
			if (mComplains == null) {
				return 0;
			} else {
				return mComplains.size();
			}

		}

		@Override
		public Complain getItem(int position) {
			// Callers pass 0 to getCount()-1. The list is non-null whenever the count is above 0.
			return mComplains.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Rows are reused: a holder is built once per inflated view and kept as its tag, so
			// later binds skip the view lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.list_item_msg, parent, false);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			Complain complain = mComplains.get(position);
			holder.mTvTitle.setText(complain.getContent());
			holder.mTvTime.setText(complain.getCreateTime("yyyy-MM-dd"));

			return convertView;
		}

		class ViewHolder {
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
