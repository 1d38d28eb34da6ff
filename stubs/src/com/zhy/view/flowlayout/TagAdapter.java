// Stand-in for the zhy flow layout: supplies the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    /** The layout showing this adapter, set by TagFlowLayout.setAdapter. */
    TagFlowLayout<T> layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Selects these positions in the attached layout, without calling its listener. */
    public void setSelectedList(int... poss) {
        if (layout != null) layout.select(poss);
    }

    /** Rebuilds the attached layout's tag views, keeping the selection. */
    public void notifyDataChanged() {
        if (layout != null) layout.rebuild();
    }
}
