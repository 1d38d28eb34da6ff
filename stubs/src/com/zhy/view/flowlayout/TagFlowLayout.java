// Stand-in for the zhy flow layout: a FlowLayout of tappable tags with one selected tag.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** T is the adapter's item type, so getAdapter().getItem(i) is typed. */
public class TagFlowLayout<T> extends FlowLayout {

    private TagAdapter<T> adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener listener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        selected.clear();
        rebuild();
    }

    public TagAdapter<T> getAdapter() {
        return adapter;
    }

    /** A copy of the selected positions. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    void select(int... poss) {
        selected.clear();
        for (int p : poss) selected.add(p);
        showSelection();
    }

    /** Each tag view shows its state through setSelected, for colour and background selectors. */
    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selected.contains(i));
        }
    }

    /** Asks the adapter for every tag view again; a tap selects that tag and tells the listener. */
    void rebuild() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) listener.onSelected(getSelectedList());
                }
            });
            addView(tag);
        }
        showSelection();
    }
}
