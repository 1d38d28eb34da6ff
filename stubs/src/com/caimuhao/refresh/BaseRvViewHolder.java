// Stand-in for the caimuhao refresh library: the base holder of BaseRvAdapter rows.
package com.caimuhao.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }
}
