/*
 * Backs the bookshelf list. Each UserRead.ResultBean row shows a cover, a title and a category,
 * and in select mode it also shows a check icon. The selection is one list of beans kept inside
 * the adapter. The fragment switches the mode, toggles rows through selectPosition, and reads
 * getSelectPosition to build deletions. The inner ViewHolder is non-static, so while binding it
 * reads that list and the adapter data directly.
 */
package cn.veldania.bigwhale.ui.bookshelf;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.util.AppThemeHelper;
import cn.veldania.bigwhale.util.ImageLoad;

import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.BaseRvViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 书架列表 adapter
 */

public class BookshelfAdapter extends BaseRvAdapter<UserRead.ResultBean,BookshelfAdapter.ViewHolder>{

    /**
     * Count of header views placed above the data rows. The fragment adds two (the banner header
     * and the ad row), so a holder's adapter position minus 2 gives its index into getData().
     */
    private static final int HEADER_NUMBER = 2;

    //判断是否为编辑模式
    private boolean isSelectMode;
    //添加选择的书籍
    private List<UserRead.ResultBean> selectPosition = new ArrayList<>();


    /**
     * Clears the selection on every switch, so entering or leaving select mode starts with nothing
     * picked. It then rebinds all rows so each shows or hides its check icon.
     */
    public void setSelectMode(boolean isSelectMode){
        this.isSelectMode = isSelectMode;
        selectPosition.clear();
        notifyDataSetChanged();
    }

    public boolean isSelectMode(){
        return isSelectMode;
    }

    /**
     * Returns the field itself, so callers see every later toggle, selectAll and clear.
     */
    public List<UserRead.ResultBean> getSelectPosition() {
        return selectPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_bookshelf, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, UserRead.ResultBean bean) {
        holder.selectMode(isSelectMode);
        holder.bindSelectPic();
        holder.bindData(bean);
    }

    //切换某个条目的选中状态
    public void selectPosition(int position) {
        // Membership uses List.contains, so it follows the bean's equals. A tap on a selected book
        // removes it, otherwise it is added, and then only that row is rebound.
        UserRead.ResultBean bean = getData().get(position);
        if(selectPosition.contains(bean)){
            selectPosition.remove(bean);
        }else{
            selectPosition.add(bean);
        }
        notifyItemChanged(position);
    }

    //全部选择
    public void selectAll() {
        selectPosition.clear();
        // Selects by copying every bean currently in the data, so the selection size then equals
        // the data size.
        selectPosition.addAll(getData());
        notifyDataSetChanged();
    }

    //取消全选
    public void unselectAll() {
        selectPosition.clear();
        notifyDataSetChanged();
    }



    class ViewHolder extends BaseRvViewHolder {

        ImageView ivSelect;
        ImageView ivBook;
        TextView tvTitle;
        TextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivBook = itemView.findViewById(R.id.iv_book);
            tvTitle = itemView.findViewById(R.id.tv_book_title);
            tvDesc = itemView.findViewById(R.id.tv_book_desc);
        }

        public void selectMode(boolean isSelectMode) {
            ivSelect.setVisibility(isSelectMode ? View.VISIBLE : View.GONE);
        }

        public void bindSelectPic() {
            // Example: adapter position 5 minus the two headers gives data index 3, and that bean
            // is looked up in the shared selection list.
            if (selectPosition.contains(getData().get(getAdapterPosition() - HEADER_NUMBER))) {
                // The BOY theme gets one selected icon and every other theme gets another; the
                // unselected icon is shared.
                int select = AppThemeHelper.getThemeType() == AppThemeHelper.BOY ? R.drawable.ic_man_select
                        : R.drawable.ic_girl;
                ivSelect.setImageResource(select);
            } else {
                ivSelect.setImageResource(R.drawable.ic_man_not_select);
            }
        }

        public void bindData(UserRead.ResultBean bean) {
            ImageLoad.loadImg(ivBook, bean.getBook_cover_src_string());
            tvTitle.setText(bean.getBook_title());
            tvDesc.setText(bean.getBook_cate_name());
        }

    }
}
