// Stand-in for the caimuhao refresh library: a list adapter holding its data, with row clicks.
package com.caimuhao.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {

    private final List<T> data = new ArrayList<>();
    private OnItemClickListener listener;
    /** Set when a HfRecyclerViewAdapter shows this adapter's rows after its headers. */
    HfRecyclerViewAdapter wrapper;

    public interface OnItemClickListener {
        /** position is the index into getData() of the tapped row. */
        void onItemClick(View view, int position);
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(VH holder, int position, T item);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Set on every bind before the row binds itself, so a row may still take its own clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition() - (wrapper == null ? 0 : wrapper.getHeadersCount());
                if (listener != null && index >= 0 && index < data.size()) {
                    listener.onItemClick(v, index);
                }
            }
        });
        onBindViewHolder(holder, position, data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Replaces the rows; null means none. */
    public void setData(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void addData(int index, T item) {
        data.add(index, item);
        notifyItemInserted(index);
    }

    /** The live list. */
    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
