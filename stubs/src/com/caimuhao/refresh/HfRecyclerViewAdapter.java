// Stand-in for the caimuhao refresh library: shows header and footer views around an inner adapter.
package com.caimuhao.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows run headers, then the inner adapter's rows, then footers. The inner adapter creates and
 * binds its own holders, which sit at this adapter's positions.
 */
public class HfRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEADER_TYPE = 100000;
    private static final int FOOTER_TYPE = 200000;

    private final BaseRvAdapter inner;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HfRecyclerViewAdapter(BaseRvAdapter adapter) {
        inner = adapter;
        inner.wrapper = this;
        // Every change notice of the inner adapter is passed on, moved past the headers.
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notifyItemRangeChanged(start + getHeadersCount(), count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(start + getHeadersCount(), count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(start + getHeadersCount(), count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(start + getHeadersCount(), count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(from + getHeadersCount(), to + getHeadersCount());
            }
        });
    }

    int getHeadersCount() {
        return mHeaderViews.size();
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyItemInserted(mHeaderViews.size() - 1);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
        notifyItemInserted(getItemCount() - 1);
    }

    /** The live footer list. */
    public List<View> getmFooterViews() {
        return mFooterViews;
    }

    @Override
    public int getItemCount() {
        return mHeaderViews.size() + inner.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int h = mHeaderViews.size();
        int n = inner.getItemCount();
        if (position < h) return HEADER_TYPE + position;
        if (position < h + n) return inner.getItemViewType(position - h);
        return FOOTER_TYPE + position - h - n;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= FOOTER_TYPE) return new BaseRvViewHolder(mFooterViews.get(viewType - FOOTER_TYPE));
        if (viewType >= HEADER_TYPE) return new BaseRvViewHolder(mHeaderViews.get(viewType - HEADER_TYPE));
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = position - mHeaderViews.size();
        if (index >= 0 && index < inner.getItemCount()) {
            inner.onBindViewHolder((BaseRvViewHolder) holder, index);
        }
    }
}
