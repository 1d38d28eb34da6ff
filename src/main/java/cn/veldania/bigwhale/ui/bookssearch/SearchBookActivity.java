/*
 * Searches books by keyword and shows the results in a paged list. searchBook reads the input,
 * rejects empty text, resets pageNum and asks SearchBookPresenter for page 1. The presenter
 * answers with requestSearchSuccess or requestError. RefreshLayout's load-more calls onLoadMore,
 * which fetches the next page for the same keyword, and pageNum decides whether a result replaces
 * or extends the list. Tapping a result opens BookHomePageActivity for that book.
 */
package cn.veldania.bigwhale.ui.bookssearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.Books;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.ui.bookroom.BookRoomAdapter;
import cn.veldania.bigwhale.util.StatusBarUtils;
import cn.veldania.bigwhale.util.T;

import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.OnRefreshLoadMoreListener;
import com.caimuhao.refresh.RefreshLayout;
import com.jess.arms.base.BaseActivity;

import java.util.List;

/**
 * 搜索图书
 */
public class SearchBookActivity extends BaseActivity<SearchBookPresenter> implements SearchBooksContract.View, View.OnClickListener, OnRefreshLoadMoreListener, BaseRvAdapter.OnItemClickListener {

    @BindView(R.id.rl_search_bar)
    RelativeLayout rlSearchBar;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.ll_search_empty)
    LinearLayout llSearchEmpty;
    @BindView(R.id.rv_search_result)
    RefreshLayout rvResult;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search_hint)
    TextView tvSearchHint;


    private BookRoomAdapter adapter;

    /**
     * Holds the last submitted text and stays null until the first search. onLoadMore reuses it,
     * so later pages follow that search even if the field has been edited since.
     */
    private String keyword;
    /**
     * Pages are 1-based. Each new search resets this to 1, onLoadMore increments it, a failed
     * load-more lowers it again, and requestSearchSuccess uses it to choose between replacing and
     * appending.
     */
    private int pageNum = 1;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SearchBookActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_search_book;
    }

    @Override
    public void initView() {
        // The presenter is created here with this activity as its view. It must exist before
        // searchBook or onLoadMore can run.
        mPresenter = new SearchBookPresenter(this);
        adapter = new BookRoomAdapter(this);
        rvResult.init(true, new LinearLayoutManager(this), adapter);
        rvResult.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is off, so only load-more triggers paging, which is why onRefresh is
        // empty.
        rvResult.setRefreshEnabled(false);
        adapter.setOnItemClickListener(this);
        initTitleBar();

    }

    private void initTitleBar() {
        int statusHeight = StatusBarUtils.getStatusHeight(this);
        // The cast requires the search bar's parent to be a LinearLayout. The top margin equal to
        // the status bar height pushes the bar below the status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlSearchBar.getLayoutParams();
        params.topMargin = statusHeight;
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the bound back button.
        if (ivBack == v) {
            finish();
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onRefresh() {

    }

    @OnClick(R.id.tv_search)
    public void searchBook() {
        // The text is used without trimming, so only a zero-length entry is rejected.
        keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            T.show("请输入关键字!");
            return;
        }
        //新的搜索从第一页开始
        pageNum = 1;
        mPresenter.requestSearch(keyword, pageNum);
    }

    @Override
    public void requestSearchSuccess(Books bean) {
        List<Books.ResultBean> books = bean.getResult();
        // Replacing the adapter data on page 1 clears the results of any earlier search.
        if (pageNum == 1) {
            //说明为首次请求返回的数据
            llSearchEmpty.setVisibility(books.size() == 0 ? View.VISIBLE : View.GONE);
            if (books.size() == 0) {
                tvSearchHint.setText("没有搜到相关的书");
            }
            adapter.setData(books);
        } else {
            //说明为上拉加载返回的数据
            adapter.addData(books);
        }
        // Passes true only when the page came back full. For example, with a PAGE_NUMBER of 20, a
        // page of 20 books gives true and a page of 13 gives false.
        rvResult.setComplete(books.size() == AppConfig.PAGE_NUMBER);
    }

    @Override
    public void requestError() {
        // A failed load-more page is asked for again by the next one.
        if (pageNum > 1) pageNum--;
        rvResult.setRefreshComplete();
    }

    @Override
    public void onLoadMore() {
        // After a search, the first load-more asks for page 2. If that fails, requestError returns
        // pageNum to 1, so the next load-more asks for page 2 again.
        pageNum++;
        mPresenter.requestSearch(keyword, pageNum);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's current data, which holds the first page followed by
        // every appended page.
        Books.ResultBean bean = adapter.getData().get(position);
        BookHomePageActivity.launch(this, bean.getBook_id());
    }
}
