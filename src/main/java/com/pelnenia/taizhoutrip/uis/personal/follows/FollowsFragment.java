/*
 * Personal-center page listing the lines the logged-in user follows. The first view creation binds
 * views, attaches the adapter and requests the list with the stored user number; later
 * onCreateView calls reuse the cached view and do not reload. Tapping a row fetches that line's
 * detail URL and opens it in WebActivity under the line name; a row's no-care button sends an
 * unfollow request and, on success, drops the line from the list. Every failure is shown as a
 * toast.
 */
package com.pelnenia.taizhoutrip.uis.personal.follows;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.pelnenia.taizhoutrip.R;
import com.pelnenia.taizhoutrip.models.api.ApiClient;
import com.pelnenia.taizhoutrip.models.api.ResponseListener;
import com.pelnenia.taizhoutrip.models.api.bean.Follow;
import com.pelnenia.taizhoutrip.models.api.bean.request.ApiRequest;
import com.pelnenia.taizhoutrip.models.api.bean.result.ApiResponse;
import com.pelnenia.taizhoutrip.models.api.bean.result.GetCareLinesListResult;
import com.pelnenia.taizhoutrip.models.data.DataModel;
import com.pelnenia.taizhoutrip.uis.base.BasePersonalSubFragment;
import com.pelnenia.taizhoutrip.uis.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：关注的线路列表，点击看详情，可取消关注
 */
public class FollowsFragment extends BasePersonalSubFragment {

    @BindView(R.id.lv_follows)
    ListView mLvFollows;

    private FollowsAdapter mAdapterFollows;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return setContentView(inflater, container, R.layout.fragment_follows,
                new IFirstViewCreated() {
                    @Override
                    public void onFirstViewCreated(View view) {
                        // Binding sits in the first-creation callback because the view is reused
                        // afterwards and must not be bound twice.
                        ButterKnife.bind(getFragmentContext(), view);
                        mAdapterFollows = new FollowsAdapter();
                        mLvFollows.setAdapter(mAdapterFollows);
                        getCareLines();
                    }
                });
    }

    @Override
    public String getTitle() {
        return "我的关注";
    }

    // 获取关注线路列表
    private void getCareLines() {
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        ApiClient.getInstance().getCareLinesList(request, getActivityContext(), new ResponseListener<GetCareLinesListResult>() {
            @Override
            public void onSuccess(String msg, GetCareLinesListResult result) {
                // A success reply without a result only shows the server message and leaves the
                // current list untouched.
                if (result == null) {
                    showMessage(msg);
                    return;
                }
                // Replaces the whole list instead of appending, so only this page is shown; a null
                // list shows as empty because getCount checks for null.
                mAdapterFollows.mFollows = result.getFollows();
                mAdapterFollows.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    // 线路详情：取得详情页地址后在WebActivity中打开
    @OnItemClick(R.id.lv_follows)
    public void onFollowItemClick(int position) {
        // Kept final so the callback can still read the line name after the request returns.
        final Follow follow = mAdapterFollows.getItem(position);
        ApiRequest request = new ApiRequest();
        request.addParam("id", follow.getThisId());
        ApiClient.getInstance().getCareLineDetail(request, getActivityContext(), new ResponseListener<String>() {
            @Override
            public void onSuccess(String msg, String url) {
                // The reply's result string is used directly as the page address, with the line
                // name as title.
                Intent intent = new Intent(getActivityContext(), WebActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", follow.getLineName());
                startActivity(intent);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    // 取消关注，成功后从列表移除
    private void noCareLine(final Follow follow) {
        ApiRequest request = new ApiRequest();
        request.addParam("userNo", DataModel.getInstance().getUserNo());
        request.addParam("id", follow.getThisId());
        ApiClient.getInstance().noCareLine(request, getActivityContext(), new ResponseListener<ApiResponse>() {
            @Override
            public void onSuccess(String msg, ApiResponse data) {
                // Removes the object the row was drawn from, then redraws and shows the server
                // message as confirmation.
                mAdapterFollows.mFollows.remove(follow);
                mAdapterFollows.notifyDataSetChanged();
                showMessage(msg);
            }

            @Override
            public void onFail(String msg) {
                showMessage(msg);
            }
        });
    }

    class FollowsAdapter extends BaseAdapter {

        /**
         * Starts empty so the list draws no rows before the first reply arrives.
         */
        private List<Follow> mFollows = new ArrayList<>();

        @Override
        public int getCount() {
            return mFollows == null ? 0 : mFollows.size();
        }

        @Override
        public Follow getItem(int position) {
            return mFollows.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Position doubles as id, so ids shift after a line is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates the layout and keeps its holder in the tag; a recycled row takes
            // the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_follow, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final Follow follow = mFollows.get(position);
            holder.mTvLineName.setText(follow.getLineName());
            // Joins the two end stops with an arrow, e.g. start A and end B show as A → B.
            holder.mTvLineEnds.setText(String.format("%s → %s", follow.getStartName(), follow.getEndName()));
            // The listener is reset on each bind so a recycled row unfollows the line it now
            // shows, not the one it first showed.
            holder.mTvNoCare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noCareLine(follow);
                }
            });
            return convertView;
        }

        class ViewHolder {
            @BindView(R.id.tv_line_name)
            TextView mTvLineName;
            @BindView(R.id.tv_line_ends)
            TextView mTvLineEnds;
            @BindView(R.id.tv_no_care)
            TextView mTvNoCare;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
