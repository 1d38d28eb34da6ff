/*
 * Shows the current medium's reading history as a paged list, with a header that holds a book
 * count and an edit toggle. initView builds the adapter and header, registers this activity for
 * refresh, click, item and delete callbacks, then starts the first load. onRefresh serves pulls,
 * load-more and reloads after a delete alike, and pageNum decides whether requestDataSuccess
 * replaces or appends rows. The edit buttons switch the adapter's edit mode, a delete calls the
 * server and then reloads from page 1, and a tap on a row opens the reader.
 */
package cn.veldania.bigwhale.ui.readerhistory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.api.RtCallback;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.ui.bookrack.BookrackAdapter;
import cn.veldania.bigwhale.ui.bookreader.BookReaderActivity;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.T;
import cn.veldania.bigwhale.view.TitleBar;

import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.OnRefreshLoadMoreListener;
import com.caimuhao.refresh.RefreshLayout;
import com.jess.arms.base.BaseActivity;

public class ReaderHistoryActivity extends BaseActivity implements OnRefreshLoadMoreListener,
        View.OnClickListener, BookrackAdapter.OnBookDeleteListener, BaseRvAdapter.OnItemClickListener {

    @BindView(R.id.refreshlayout)
    RefreshLayout refreshLayout;

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    private BookrackAdapter adapter;

    private TextView tvTotalBook;
    private TextView tvEditBook;
    private TextView tvEditOk;
    private LinearLayout llEditBook;
    /**
     * Page to request next. At 1 the list is replaced; otherwise the page is appended. onLoadMore
     * raises it, a failed load-more lowers it again, and a pull or a successful delete sets it
     * back to 1.
     */
    private int pageNum = 1;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ReaderHistoryActivity.class));
    }

    @Override
    public void initView() {
        adapter = new BookrackAdapter();
        // Hands the list's layout manager and adapter to the refresh layout; the header added
        // below goes through the layout's own header adapter, not through this one.
        refreshLayout.init(true, new LinearLayoutManager(this), adapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        // Inflating against the decor view with attachToRoot false gives the header layout
        // parameters from a real parent without adding it there; it is attached only by
        // addHeaderView below.
        View headerView = LayoutInflater.from(this)
                .inflate(R.layout.layout_reader_history,
                        (ViewGroup) getWindow().getDecorView(),
                        false);
        tvTotalBook = headerView.findViewById(R.id.tv_total_book);
        tvEditBook = headerView.findViewById(R.id.tv_edit_book);
        llEditBook = headerView.findViewById(R.id.ll_edit_book);
        tvEditOk = headerView.findViewById(R.id.tv_edit_ok);

        // Both header buttons and the adapter's delete and item callbacks all route back into this
        // activity.
        tvEditOk.setOnClickListener(this);
        tvEditBook.setOnClickListener(this);
        adapter.setBookDeleteListener(this);
        adapter.setOnItemClickListener(this);

        refreshLayout.getHfAdapter().addHeaderView(headerView);
        // Called last, after every listener is set, so the first load reaches onRefresh with
        // pageNum still at 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Nothing to prepare here; setup and the first load all happen in initView.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_readerhistory;
    }

    /**
     * Fetches page pageNum for AppConfig.MEDIUM_ID. Load-more and delete reuse this method after
     * changing pageNum; a pull, which shows the spinner, starts again from page 1.
     */
    @Override
    public void onRefresh() {
        // Example: after two load-mores pageNum is 3; a pull sets it to 1, so the list is rebuilt
        // from the first page instead of asking for page 3 again.
        if (refreshLayout.isRefreshing()) pageNum = 1;
        ApiHelper.api()
                .requestUsersRead(AppConfig.MEDIUM_ID, pageNum)
                .enqueue(new RtCallback<UserRead>() {
                    @Override
                    public void onRtResponse(UserRead t) {
                        requestDataSuccess(t);
                    }

                    @Override
                    public void onRtFailure(String msg) {
                        T.show("数据失败!");
                        // A failed load-more page is asked for again by the next one.
                        if (pageNum > 1) pageNum--;
                        refreshLayout.setRefreshComplete();
                    }
                });
    }

    /**
     * Runs for every successful fetch, whichever path started it; pageNum still holds the page
     * that was just asked for.
     */
    private void requestDataSuccess(UserRead data) {
        if (pageNum == 1) {
            adapter.setData(data.getResult());
        } else {
            adapter.addData(data.getResult());
        }

        // Passes true only when the page came back full, so more may follow; if PAGE_NUMBER were
        // 10, a last page of 7 rows passes false.
        refreshLayout.setComplete(data.getResult().size() == AppConfig.PAGE_NUMBER);
        // Counts the rows loaded so far, not a server total: two full pages of 10 show 20 even if
        // more exist.
        tvTotalBook.setText(String.format("共%s本", adapter.getData().size()));
    }

    @Override
    public void onLoadMore() {
        // onRefresh sees isRefreshing as false during a load-more, so this raised value is the
        // page it fetches.
        pageNum++;
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Compares view identity against the header's two buttons; any other view does nothing,
        // and the two branches swap which of the edit row and the done button is visible.
        if (tvEditBook == v) {
            adapter.setEditMode(true);
            llEditBook.setVisibility(View.GONE);
            tvEditOk.setVisibility(View.VISIBLE);
        } else if (tvEditOk == v) {
            adapter.setEditMode(false);

            tvEditOk.setVisibility(View.GONE);
            llEditBook.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDelete(int bookId) {
        ApiHelper.api()
                .requestDeleteBook(AppConfig.MEDIUM_ID, bookId)
                .enqueue(new RtCallback<String>() {
                    @Override
                    public void onRtResponse(String t) {
                        T.show("删除成功!");
                        // onRefresh resets pageNum only during a pull, so it must be reset here;
                        // the reload drops rows from later pages until they are loaded again.
                        pageNum = 1;
                        onRefresh();
                    }

                    @Override
                    public void onRtFailure(String msg) {
                        T.show("删除失败!");
                    }
                });
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // Integer.valueOf parses the stored chapter id string and throws NumberFormatException if
        // it is not a number; the third argument is true when the book is not on the shelf.
        UserRead.ResultBean bean = adapter.getData().get(position);

        BookReaderActivity.start(this,
                Constants.getBookReaderUrl(bean.getBook_id(), Integer.valueOf(bean.getBook_chapter_id())),
                bean.isIs_bookshelf() == false);
    }
}
