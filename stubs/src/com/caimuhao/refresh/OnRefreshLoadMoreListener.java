// Stand-in for the caimuhao refresh library: the listener of RefreshLayout.
package com.caimuhao.refresh;

public interface OnRefreshLoadMoreListener {

    /** The list was pulled down, or {@link RefreshLayout#autoRefresh()} was called. */
    void onRefresh();

    /** The last row became visible while more data may follow. */
    void onLoadMore();
}
