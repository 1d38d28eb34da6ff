/*
 * Binds each related book to a row showing its cover, loaded through ImageLoad, and its title,
 * with the base adapter handing over the inflater and the bean for each position.
 */
package cn.veldania.bigwhale.ui.bookhomepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.model.BookRelevant;
import cn.veldania.bigwhale.util.ImageLoad;

import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.BaseRvViewHolder;

/**
 * description: 大家都在看 adapter (cover and title of each related book)
 */
public class EverybodyReaderAdapter extends BaseRvAdapter<BookRelevant, EverybodyReaderAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        // Passes the parent for layout params but false for attach, since the recycler view adds
        // the row itself.
        return new ViewHolder(inflater.inflate(R.layout.item_everybody_reader, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, BookRelevant bean) {
        ImageLoad.loadImg(holder.ivBook, bean.getBook_cover_src_string());
        holder.tvTitle.setText(bean.getBook_title());
    }

    /**
     * Looks the child views up once when the holder is made, so each bind only sets values.
     */
    class ViewHolder extends BaseRvViewHolder {

        ImageView ivBook;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.iv_book);
            tvTitle = itemView.findViewById(R.id.tv_book_title);
        }
    }
}
