/*
 * Shows the user's bookshelf. It has a header with a banner of up to three of today's books and a
 * continue-reading row, an ad row styled like a book item, the book list, and a footer that posts
 * a SwitchTab event for "home". Each refresh (on resume, when unhidden, after a deletion) asks the
 * presenter for today's books. It then asks for either the local shelf when not logged in, or the
 * server shelf plus last-read info. An empty shelf is filled with the week's default books.
 * Manager mode, toggled by booksManager, puts the adapter in select mode, hides the footer and
 * drives the delete and select-all labels.
 */
package cn.veldania.bigwhale.ui.bookshelf;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.BXMAD;
import cn.veldania.bigwhale.model.DefaultBookshelf;
import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.model.LatelyRead;
import cn.veldania.bigwhale.model.TodayBook;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.ui.bookreader.BookReaderActivity;
import cn.veldania.bigwhale.ui.common.H5Activity;
import cn.veldania.bigwhale.util.ApiRequest;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.IMainActivityPort;
import cn.veldania.bigwhale.util.ImageLoad;
import cn.veldania.bigwhale.util.T;
import cn.veldania.bigwhale.view.CircularGlideImageLoader;

import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.HfRecyclerViewAdapter;
import com.caimuhao.refresh.OnRefreshLoadMoreListener;
import com.caimuhao.refresh.RefreshLayout;
import com.jess.arms.base.BaseFragment;
import com.jess.arms.integration.EventBusManager;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * description: 我的书架
 */
public class BookshelfFragment extends BaseFragment<BookshelfPresenter> implements BookshelfContract.View, OnRefreshLoadMoreListener,
        BaseRvAdapter.OnItemClickListener {


    @BindView(R.id.rf_bookshelf)
    RefreshLayout refreshLayout;

    @BindView(R.id.tv_delete_books)
    TextView tvDeleteBooks;

    @BindView(R.id.tv_book_select)
    TextView tvBookSelect;

    @BindView(R.id.rl_add_book)
    RelativeLayout rlAddBook;

    /**
     * Not bound by annotation: getHeaderView assigns it from the inflated header, so it is null
     * until initView has added that header.
     */
    LinearLayout llLastRead;

    @BindView(R.id.ad_view)
    ImageView adView;

    private Banner banner;
    private TextView tvLatelyRead;
    private TodayBook todayBook;
    private View footView;
    private View bxmAdView;

    private BookshelfAdapter adapter;

    private boolean isManagerMode;
    /**
     * Page sent to the server shelf request; requestUsersReadSuccess replaces the list when it is
     * 1 and appends otherwise.
     */
    private int pageNum = 1;

    @Override
    protected void initView() {
        mPresenter = new BookshelfPresenter(this);
        // The adapter is created inline and kept in the field. The banner header is added before
        // the ad row, giving exactly the two headers that HEADER_NUMBER in the adapter subtracts.
        refreshLayout.init(true, new LinearLayoutManager(getContext()), adapter = new BookshelfAdapter());
        refreshLayout.setOnRefreshLoadMoreListener(this);

        refreshLayout.getHfAdapter().addHeaderView(getHeaderView());

        // The ad row reuses the book item layout, so requestBxmAdSuccess can fill it through the
        // same iv_book, tv_book_title and tv_book_desc ids. The decor view serves only as the
        // parent for layout params, since attachToRoot is false.
        bxmAdView = LayoutInflater.from(getContext()).inflate(R.layout.item_bookshelf, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        refreshLayout.getHfAdapter().addHeaderView(bxmAdView);

        initFooterView();
        refreshLayout.getHfAdapter().addFooterView(footView);

        refreshLayout.autoRefresh();
        adapter.setOnItemClickListener(this);
    }

    /**
     * 添加headerView
     */
    public View getHeaderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_bookshelf_header, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        banner = view.findViewById(R.id.banner);
        initBanner();
        tvLatelyRead = view.findViewById(R.id.tv_lately_read);
        llLastRead = view.findViewById(R.id.ll_lately_read);
        return view;
    }

    //添加底部视图，点击切换到首页
    public void initFooterView() {
        // The footer is kept in a field so booksManager can re-add this same view after manager
        // mode has cleared the footers.
        footView = LayoutInflater.from(getContext()).inflate(R.layout.item_bookshelf_footer,
                (ViewGroup) getActivity().getWindow().getDecorView(), false);
        footView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                EventBusManager.getInstance().post(new Events.SwitchTab("home"));
            }
        });
    }

    //初始化轮播图
    private void initBanner() {
        //设置图片加载器
        banner.setImageLoader(new CircularGlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置是否自动轮播（不设置则默认自动）
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置轮播动画
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The banner position indexes today's results directly. This lines up because
                // requestTodayBookSuccess builds the images from the first three results in order,
                // so for example slide 2 opens the third result's book.
                int bookId = todayBook.getResult().get(position).getBook_id();
                BookHomePageActivity.launch(getContext(),bookId);
            }
        });
    }


    //书籍管理
    public void booksManager() {
        // Flips the mode; every step below is derived from the new value.
        if (isManagerMode) {
            isManagerMode = false;
        } else {
            isManagerMode = true;
        }

        rlAddBook.setVisibility(isManagerMode ? View.VISIBLE : View.GONE);
        HfRecyclerViewAdapter hfAdapter = refreshLayout.getHfAdapter();
        adapter.setSelectMode(isManagerMode);

        //隐藏底部
        if (isManagerMode) {
            // Entering manager mode empties the footer list of the header/footer adapter and
            // rebinds. Leaving it re-adds the saved footView through addFooterView.
            hfAdapter.getmFooterViews().clear();
            hfAdapter.notifyDataSetChanged();
        } else {
            hfAdapter.addFooterView(footView);
        }

        // setSelectMode has just cleared the selection, so the delete label resets to 删除. The
        // select label becomes 全选, or 取消全选 when the list is empty.
        setDeleteBooksText();
    }

    //返回是否为编辑模式
    public boolean isManagerMode(){
        return isManagerMode;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //请求广告
        mPresenter.requestBxmAD();
        //悬浮广告
        mPresenter.requestBxmSuspendAD();
    }

    @Override
    public void onLoadMore() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Today's books are requested on every refresh whatever the login state, and that success
        // callback also ends the refresh indicator.
        mPresenter.requestTodayBook();
        //判断是否有用户信息
        if (!AppConfig.isLogin()) {
            // Without login, the continue-reading row is hidden and the shelf comes from the
            // presenter's local request; the server shelf and last-read requests are skipped.
            llLastRead.setVisibility(View.GONE);
            mPresenter.requestLocalBookshelf();
            return;
        }
        mPresenter.requestUsersBookshelf(pageNum);
        mPresenter.requestLatelyRead();
    }

    @Override
    public void onItemClick(View view, int position) {
        // In select mode a tap toggles that book and updates the labels. Otherwise the tap opens
        // the reader with a URL built from the book id and -1 for the chapter.
        if (adapter.isSelectMode()) {
            adapter.selectPosition(position);
            setDeleteBooksText();
        } else {
            UserRead.ResultBean bean = adapter.getData().get(position);
            BookReaderActivity.start(getContext(), Constants.getBookReaderUrl(bean.getBook_id(), -1), false);
        }
    }



    private void setDeleteBooksText() {
        // Example: 3 of 10 books selected gives 删除(3) and 全选, while 10 of 10 gives 删除(10) and
        // 取消全选. With an empty list both sizes are 0, so the select label reads 取消全选.
        if (adapter.getSelectPosition().size() == 0) {
            tvDeleteBooks.setText("删除");
        } else {
            tvDeleteBooks.setText(String.format("删除(%s)", adapter.getSelectPosition().size()));
        }

        if (adapter.getSelectPosition().size() == adapter.getData().size()) {
            tvBookSelect.setText("取消全选");
        } else {
            tvBookSelect.setText("全选");
        }
    }

    //全选、取消全选
    @OnClick(R.id.tv_book_select)
    public void bookSelect() {
        // The label text doubles as the state, so the action depends on what the label currently
        // says. Any other text performs no action, and only the label refresh below runs.
        if ("全选".equals(tvBookSelect.getText().toString())) {
            tvBookSelect.setText("取消全选");
            adapter.selectAll();
        } else if ("取消全选".equals(tvBookSelect.getText().toString())) {
            tvBookSelect.setText("全选");
            adapter.unselectAll();
        }

        setDeleteBooksText();
    }

    @Override
    public void requestUsersReadSuccess(UserRead userRead) {
        List<UserRead.ResultBean> list = userRead.getResult();
        // Page 1 replaces the list even when it is empty. In that case the week's default books
        // are requested first, and their success callback later replaces the list again. Later
        // pages append.
        if (pageNum == 1) {
            if (list == null || list.size() == 0) {
                mPresenter.requestWeekBook();
            }
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
        // Passes true only when a full page of AppConfig.PAGE_NUMBER items came back; a null list
        // counts as not full.
        refreshLayout.setComplete(list != null && list.size() == AppConfig.PAGE_NUMBER);
    }

    @Override
    public void requestLatelyReadSuccess(final LatelyRead latelyRead) {
        // A blank title hides the row and returns before the text and the click listener are set.
        llLastRead.setVisibility(TextUtils.isEmpty(latelyRead.getBook_title()) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(latelyRead.getBook_title())) return;

        String bookTitle = latelyRead.getBook_title();
        // Titles longer than four characters are cut to their first four plus "...", so a
        // six-character title shows four characters and the ellipsis. The chapter title follows in
        // full.
        if (bookTitle.length() > 4) bookTitle = bookTitle.substring(0, 4) + "...";
        tvLatelyRead.setText(String.format("继续阅读:《%s》 %s", bookTitle, latelyRead.getChapter_title()));
        llLastRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BookReaderActivity.start(getContext(), Constants.getBookReaderUrl(latelyRead.getBook_id(), latelyRead.getBook_chapter_id()),
                        latelyRead.getIs_bookshelf());
            }
        });

    }

    @OnClick(R.id.tv_delete_books)
    public void deleteBooks() {
        List<Integer> bookIdList = new ArrayList<>();
        // Collects the book ids from the selection in the order the books were selected.
        for (UserRead.ResultBean read : adapter.getSelectPosition()) {
            bookIdList.add(read.getBook_id());
        }

        // Without login, the ids go to the local deletion request and no request body is built.
        // Logged-in users send them as book_id_list.
        if (!AppConfig.isLogin()) {
            mPresenter.requestDeleteLocalBooks(bookIdList);
            return;
        }

        //非本地用户删除
        RequestBody body = new ApiRequest()
                .add("book_id_list", bookIdList)
                .build();
        mPresenter.requestDeleteBooks(body);
    }

    @Override
    public void requestDeleteBooksSuccess() {
        // getActivity can return null once the fragment is detached, hence the check. The
        // activity's switchBookshelfManager runs before the refresh.
        IMainActivityPort activity = (IMainActivityPort)getActivity();
        if(null != activity){
            activity.switchBookshelfManager();
        }

        onRefresh();
    }

    @Override
    public void requestUserBookshelfError(String errMsg) {
        T.show(errMsg);
        // Ends the refresh with false, the same flag a short page produces in
        // requestUsersReadSuccess.
        refreshLayout.setComplete(false);
    }

    @Override
    public void requestLocalBookshelfSuccess(ArrayList<UserRead.ResultBean> books) {
        // An empty or null local shelf falls back to the week's default books, and that callback
        // ends the refresh instead.
        if (null == books || books.size() == 0) {
            mPresenter.requestWeekBook();
            return;
        }
        adapter.setData(books);
        refreshLayout.setRefreshComplete();
    }

    @Override
    public void requestTodayBookSuccess(TodayBook results) {
        this.todayBook = results;
        List<TodayBook.ResultBean> todayBooks = results.getResult();

        List<String> images = new ArrayList<>();
        //限制为3个
        List<TodayBook.ResultBean> limitResults;
        // Caps the banner at three slides; subList is a view of the first three results, read only
        // for their banner cover URLs.
        if (todayBooks.size() > 3) limitResults = todayBooks.subList(0, 3);
        else limitResults = todayBooks;

        for (TodayBook.ResultBean bean : limitResults) {
            images.add(bean.getBook_banner_cover_src_string());
        }
        banner.setImages(images);
        banner.start();

        refreshLayout.setRefreshComplete();
    }

    @Override
    public void requestWeekBookSuccess(List<DefaultBookshelf> list) {
        // Converts each default book into the row bean the adapter displays, copying only id,
        // cover, title and category, so these rows render and respond to taps like shelf books.
        List<UserRead.ResultBean> userDatas = new ArrayList<>();
        for(DefaultBookshelf bookshelf:list){
            UserRead.ResultBean bean = new UserRead.ResultBean();
            bean.setBook_id(bookshelf.getBook_id());
            bean.setBook_cover_src_string(bookshelf.getBook_cover_src_string());
            bean.setBook_title(bookshelf.getBook_title());
            bean.setBook_cate_name(bookshelf.getBook_cate_name());
            userDatas.add(bean);
        }
        adapter.setData(userDatas);
        refreshLayout.setRefreshComplete();
    }



    @Override
    public void requestBxmAdSuccess(BXMAD bxmad) {
        final BXMAD.ReturnValueBean returnValue = bxmad.getReturnValue();
        // The listener captures returnValue, so a tap on the ad row opens its redirect URL in
        // H5Activity.
        bxmAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(getContext(), returnValue.getRedirectUrl());
            }
        });

        ImageView adImage = bxmAdView.findViewById(R.id.iv_book);
        TextView adTitle = bxmAdView.findViewById(R.id.tv_book_title);
        TextView adDesc = bxmAdView.findViewById(R.id.tv_book_desc);

        ImageLoad.loadImg(adImage,returnValue.getImgUrl());
        adTitle.setText(returnValue.getTitle());
        adDesc.setText(returnValue.getIntroduction());
    }

    @Override
    public void requestBxmSuspendAdSuccess(BXMAD bxmad) {
        final BXMAD.ReturnValueBean bean = bxmad.getReturnValue();
        // Fills the floating ad image from the fragment layout, and opens its redirect URL in
        // H5Activity on click.
        ImageLoad.loadImg(adView,bean.getImgUrl());
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5Activity.start(getContext(), bean.getRedirectUrl());
            }
        });
    }
}
