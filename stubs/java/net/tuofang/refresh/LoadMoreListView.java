/*
 * Stand-in for net.tuofang.refresh.LoadMoreListView (load-more list library, not served by any registry).
 * A ListView that calls its load-more listener once when its last row comes into view, and again
 * only after onLoadMoreComplete. A null listener means no more pages.
 */
package net.tuofang.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLoadingMore;

    public LoadMoreListView(Context context) {
        this(context, null);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public void onLoadMoreComplete() {
        mIsLoadingMore = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 滚动到最后一行时加载更多
        if (mOnLoadMoreListener != null && !mIsLoadingMore && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            mIsLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }
}
