// Stand-in for the caimuhao refresh library: pull-to-refresh and load-more around a RecyclerView.
package com.caimuhao.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RefreshLayout extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private HfRecyclerViewAdapter hfAdapter;
    private OnRefreshLoadMoreListener listener;
    private boolean loadMoreEnabled;
    /** Whether the last completed load said more may follow. */
    private boolean hasMore;
    /** A refresh or load-more runs until setComplete or setRefreshComplete. */
    private boolean loading;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRefresh();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager lm = rv.getLayoutManager();
                int n = lm.getChildCount();
                if (loadMoreEnabled && hasMore && !loading && listener != null && n > 0
                        && lm.getPosition(lm.getChildAt(n - 1)) == hfAdapter.getItemCount() - 1) {
                    loading = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    /** Shows the adapter's rows, wrapped for headers and footers; loadMore enables onLoadMore. */
    public void init(boolean loadMore, RecyclerView.LayoutManager layoutManager, BaseRvAdapter adapter) {
        loadMoreEnabled = loadMore;
        hfAdapter = new HfRecyclerViewAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(hfAdapter);
    }

    public HfRecyclerViewAdapter getHfAdapter() {
        return hfAdapter;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /** Shows the spinner and refreshes as a pull would. */
    public void autoRefresh() {
        setRefreshing(true);
        startRefresh();
    }

    /** Ends the running refresh or load; onLoadMore may come again only if hasMore. */
    public void setComplete(boolean hasMore) {
        this.hasMore = hasMore;
        setRefreshComplete();
    }

    public void setRefreshComplete() {
        loading = false;
        setRefreshing(false);
    }

    private void startRefresh() {
        loading = true;
        if (listener != null) listener.onRefresh();
    }
}
