/*
 * Shows reading-history rows with cover, title and last chapter, plus a delete label that appears
 * only in edit mode. Turning edit mode on or off rebinds every row, and tapping a visible delete
 * label passes that row's book id to the listener, which does the actual removal.
 */
package cn.veldania.bigwhale.ui.bookrack;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.util.ImageLoad;

import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.BaseRvViewHolder;

/**
 * description: 阅读记录 adapter; in edit mode each row shows 删除.
 */
public class BookrackAdapter extends BaseRvAdapter<UserRead.ResultBean, BookrackAdapter.ViewHolder> {

    /**
     * Gets only the book id; the adapter itself removes nothing from its list.
     */
    public interface OnBookDeleteListener {
        void onDelete(int bookId);
    }

    private OnBookDeleteListener bookDeleteListener;

    /**
     * False until setEditMode(true), so delete labels start hidden.
     */
    private boolean isEditMode;

    public void setBookDeleteListener(OnBookDeleteListener bookDeleteListener) {
        this.bookDeleteListener = bookDeleteListener;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // Every row must be rebound, since the flag is read only in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_bookrack, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, final UserRead.ResultBean bean) {
        ImageLoad.loadImg(holder.ivBook, bean.getBook_cover_src_string());
        holder.tvTitle.setText(bean.getBook_title());
        holder.tvChapter.setText(bean.getChapter_title());
        // Sets both states because holders are reused; a recycled row from edit mode would
        // otherwise keep its label.
        holder.tvDelete.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        // Replaced on every bind so the tap reports the book this holder now shows, not the one it
        // showed before being reused.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bookDeleteListener.onDelete(bean.getBook_id());
            }
        });
    }

    class ViewHolder extends BaseRvViewHolder {

        ImageView ivBook;
        TextView tvTitle;
        TextView tvChapter;
        TextView tvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivBook = itemView.findViewById(R.id.iv_book);
            tvTitle = itemView.findViewById(R.id.tv_book_title);
            tvChapter = itemView.findViewById(R.id.tv_chapter_title);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
