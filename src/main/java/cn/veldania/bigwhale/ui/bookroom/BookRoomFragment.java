/*
 * Shows a paged book list for one gender channel, filtered by two tag rows in a list header, with
 * feed ads spliced in. initData asks the presenter for categories. requestClassifySuccess then
 * prepends a "全部" tag, selects it and calls autoRefresh to start the first load. onRefresh reads
 * both tag selections and requests one page of books plus a batch of list ads. Books replace or
 * extend the list depending on pageNumber; ads arrive separately through onLoadSuccess. pageNumber
 * is shared by the tag listeners, onRefresh, onLoadMore, requestBooksSuccess and requestError.
 */
package cn.veldania.bigwhale.ui.bookroom;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.app.MyApp;
import cn.veldania.bigwhale.model.BookClassify;
import cn.veldania.bigwhale.model.Books;
import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.util.AppThemeHelper;
import cn.veldania.bigwhale.util.TTADUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.caimuhao.refresh.BaseRvAdapter;
import com.caimuhao.refresh.OnRefreshLoadMoreListener;
import com.caimuhao.refresh.RefreshLayout;
import com.jess.arms.base.BaseFragment;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.simple.eventbus.Subscriber;

public class BookRoomFragment extends BaseFragment<BookRoomPresenter>
        implements OnRefreshLoadMoreListener, BookRoomContract.View, BaseRvAdapter.OnItemClickListener
        , TTADUtils.LoadAdListSuccessListener{

    @BindView(R.id.refreshlayout)
    RefreshLayout refreshLayout;
    BookRoomAdapter adapter;

    TagFlowLayout<BookClassify.ResultBean> tflClassify;
    TagFlowLayout<BookClassify.ResultBean> tflState;

    /**
     * 1-based page to request next; 1 also tells requestBooksSuccess to replace the list instead
     * of appending.
     */
    private int pageNumber = 1;

    /**
     * 2 for "男生", 1 for "女生", and 0 for any other string.
     */
    private int channel;

    private TTADUtils ttadUtils;

    public static BookRoomFragment newInstance(String gender) {
        BookRoomFragment f = new BookRoomFragment();
        // gender must not be null, since equals is called on it.
        if (gender.equals("男生")) {
            f.channel = 2;
        } else if (gender.equals("女生")) {
            f.channel = 1;
        }
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookroom;
    }

    @Override
    protected void initView() {
        mPresenter = new BookRoomPresenter(this);
        // The adapter is built with the application context, which its AQuery2 uses for ad images.
        refreshLayout.init(true, new LinearLayoutManager(getContext()), adapter = new BookRoomAdapter(MyApp.getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.getHfAdapter().addHeaderView(getHeaderView());
        adapter.setOnItemClickListener(this);
        // Ad batches come back through onLoadSuccess because this fragment is the listener.
        ttadUtils=new TTADUtils(getActivity());
        ttadUtils.setLoadAdListSuccessListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Books are not requested here; the first book load waits until the categories arrive.
        mPresenter.requestClassify(channel);
    }

    private View getHeaderView() {
        View headerView = LayoutInflater.from(getContext())
                .inflate(R.layout.item_book_room_header, (ViewGroup) getActivity().getWindow().getDecorView(), false);
        tflClassify = headerView.findViewById(R.id.tfl_classify);
        tflClassify.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Changing a tag starts the list over from page 1 with the new filter.
                pageNumber = 1;
                onRefresh();
            }
        });
        tflState = headerView.findViewById(R.id.tfl_state);
        tflState.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                pageNumber = 1;
                onRefresh();
            }
        });
        initTflState();
        return headerView;
    }

    @Override
    public void onRefresh() {
        // A pull shows the spinner and starts again from page 1; load-more and the tags set the
        // page themselves.
        if (refreshLayout.isRefreshing()) pageNumber = 1;
        int channel = this.channel;
        // Index 0 is the "全部" tag, so it and an empty selection both send an empty string.
        String bookClassifyId = "";
        Set<Integer> bookClassifyCheckedTags = tflClassify.getSelectedList();
        if (!bookClassifyCheckedTags.isEmpty()) {
            // Only the first member of the selection set is read, so a single selection is
            // assumed.
            Integer index = bookClassifyCheckedTags.iterator().next();
            if (index != 0) {
                // Example: selecting index 2 in [全部, A(id 5), B(id 8)] sends "8".
                bookClassifyId = String.valueOf(tflClassify.getAdapter().getItem(index).getBook_cate_id());
            }
        }
        String stateId = "";
        Set<Integer> stateCheckedTags = tflState.getSelectedList();
        if (!stateCheckedTags.isEmpty()) {
            Integer index = stateCheckedTags.iterator().next();
            if (index != 0) {
                // For the state row, index 1 sends "1" (连载中) and index 2 sends "2" (已完结).
                stateId = String.valueOf(tflState.getAdapter().getItem(index).getBook_cate_id());
            }
        }
        mPresenter.requestBooks(pageNumber, channel, bookClassifyId, stateId);
        // Each refresh and each load-more also asks for a new ad batch. The two requests are
        // independent, so ads land among whatever rows are present when they return.
        ttadUtils.loadListAd("YOUR_LIST_AD_CODE_ID");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; requestError lowers it again if that page fails.
        pageNumber++;
        onRefresh();
    }

    @Override
    public void requestClassifySuccess(BookClassify bookClassify) {
        BookClassify.ResultBean resultBean = new BookClassify.ResultBean();
        resultBean.setBook_cate_name("全部");
        // Adds the "全部" entry in place at index 0 of the response list; it has no category id, and
        // onRefresh never reads one for index 0.
        bookClassify.getResult().add(0, resultBean);
        tflClassify.setAdapter(new TagAdapter<BookClassify.ResultBean>(bookClassify.getResult()) {
            @Override
            public View getView(FlowLayout parent, int position, BookClassify.ResultBean resultBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_textview, parent, false);
                tv.setText(resultBean.getBook_cate_name());
                // A GIRL theme gets tag_bg and any other gets tag_bg_man; the text color instead
                // checks for BOY.
                int backgroundRes = AppThemeHelper.getThemeType() == AppThemeHelper.GIRL ? R.drawable.tag_bg : R.drawable.tag_bg_man;
                tv.setBackgroundResource(backgroundRes);
                int textColorRes = AppThemeHelper.getThemeType() == AppThemeHelper.BOY ? R.drawable.text_color : R.drawable.text_girl_color;
                tv.setTextColor(getResources().getColorStateList(textColorRes));
                return tv;
            }
        });
        // Preselecting 全部 means the first onRefresh sends no category filter.
        tflClassify.getAdapter().setSelectedList(0);
        refreshLayout.autoRefresh();
    }

    private void initTflState() {
        // State tags are fixed locally: 全部, then ids 1 and 2, in the order onRefresh indexes them.
        List<BookClassify.ResultBean> stateTags = new ArrayList<>();
        BookClassify.ResultBean all = new BookClassify.ResultBean();
        all.setBook_cate_name("全部");
        stateTags.add(all);
        BookClassify.ResultBean go = new BookClassify.ResultBean();
        go.setBook_cate_name("连载中");
        go.setBook_cate_id(1);
        stateTags.add(go);
        BookClassify.ResultBean end = new BookClassify.ResultBean();
        end.setBook_cate_name("已完结");
        end.setBook_cate_id(2);
        stateTags.add(end);
        tflState.setAdapter(new TagAdapter<BookClassify.ResultBean>(stateTags) {
            @Override
            public View getView(FlowLayout parent, int position, BookClassify.ResultBean resultBean) {
                TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.flow_textview, parent, false);
                tv.setText(resultBean.getBook_cate_name());
                int backgroundRes = AppThemeHelper.getThemeType() == AppThemeHelper.GIRL ? R.drawable.tag_bg : R.drawable.tag_bg_man;
                tv.setBackgroundResource(backgroundRes);
                int textColorRes = AppThemeHelper.getThemeType() == AppThemeHelper.BOY ? R.drawable.text_color : R.drawable.text_girl_color;
                tv.setTextColor(getResources().getColorStateList(textColorRes));
                return tv;
            }
        });
        tflState.getAdapter().setSelectedList(0);
    }

    @Override
    public void requestBooksSuccess(Books books) {
        // Page 1 replaces the list, which also drops any ads inserted earlier; later pages append.
        if (pageNumber == 1) {
            adapter.setData(books.getResult());
        } else {
            adapter.addData(books.getResult());
        }
        // Passes whether a full page came back. With PAGE_NUMBER 10, 10 results gives true and 7
        // gives false.
        refreshLayout.setComplete(books.getResult().size() == AppConfig.PAGE_NUMBER);
    }

    @Override
    public void requestError() {
        // A failed load-more page is asked for again by the next one.
        if (pageNumber > 1) pageNumber--;
        // Ends the refresh or load-more indicator whichever request failed.
        refreshLayout.setRefreshComplete();
    }

    @Override
    public void onItemClick(View view, int position) {
        Books.ResultBean resultBean = adapter.getData().get(position);
        // Ad rows are ignored here; their clicks go through the listener the adapter registered
        // with the ad.
        if (resultBean.getTtFeedAd()!=null){
            return;
        }
        BookHomePageActivity.launch(getContext(), resultBean.getBook_id());
    }

    @Subscriber
    public void changeTheme(Events.ChangeThemeColor changeThemeColor) {
        // Redraws both tag rows so getView picks drawables for the new theme.
        tflClassify.getAdapter().notifyDataChanged();
        tflState.getAdapter().notifyDataChanged();
    }

    /**
     * Each ad goes to a random index among the last PAGE_NUMBER rows present when the ads arrive.
     * With PAGE_NUMBER 10 and 30 rows, an index falls in 20..29; with fewer rows than PAGE_NUMBER,
     * among all of them. dataSize is read once, so each insert pushes later rows down by one.
     */
    @Override
    public void onLoadSuccess(List<TTFeedAd> ttFeedAdList) {
        int dataSize=adapter.getData().size();
        int span=Math.min(AppConfig.PAGE_NUMBER, dataSize);
        for (TTFeedAd ttFeedAd: ttFeedAdList){
            // 随机插入到最后一页的数据中
            int position= ((int)( Math.random()*span))+dataSize-span;
            Books.ResultBean resultBean=new Books.ResultBean();
            resultBean.setTtFeedAd(ttFeedAd);
            adapter.addData(position,resultBean);
        }
    }
}
