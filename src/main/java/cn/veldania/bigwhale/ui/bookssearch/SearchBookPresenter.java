/*
 * Runs the keyword book search for SearchBookActivity. requestSearch passes the medium id, page
 * number and keyword to the search endpoint and hands the Books result to the view unchanged. It
 * keeps no state besides the view held by BasePresenter.
 */
package cn.veldania.bigwhale.ui.bookssearch;

import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.api.RtCallback;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.Books;
import cn.veldania.bigwhale.util.T;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

public class SearchBookPresenter extends BasePresenter<IModel,SearchBooksContract.View> {

    public SearchBookPresenter(SearchBooksContract.View rootView) {
        super(rootView);
    }

    /**
     * pageNum follows the 1-based paging kept by SearchBookActivity. On failure a toast is shown
     * and the view gets requestError.
     */
    public void requestSearch(String keyword,int pageNum) {
        // The endpoint takes pageNum before keyword, the reverse of this method's parameter order.
        ApiHelper.api().requestSearchBooks(AppConfig.MEDIUM_ID,pageNum,keyword).enqueue(new RtCallback<Books>() {
            @Override
            public void onRtResponse(Books bean) {
                mRootView.requestSearchSuccess(bean);
            }

            @Override
            public void onRtFailure(String msg) {
                T.show("搜索失败!");
                mRootView.requestError();
            }
        });
    }
}
