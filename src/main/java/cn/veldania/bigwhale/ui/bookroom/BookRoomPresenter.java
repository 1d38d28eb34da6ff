/*
 * Forwards the fragment's category and book requests to the API, tagged with AppConfig.MEDIUM_ID,
 * and hands results back through BookRoomContract.View. Both calls run asynchronously through
 * enqueue. A failure of either shows the error text as a toast and then calls the same
 * requestError, so the view cannot tell which request failed.
 */
package cn.veldania.bigwhale.ui.bookroom;

import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.api.RtCallback;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.BookClassify;
import cn.veldania.bigwhale.model.Books;
import cn.veldania.bigwhale.util.T;

import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

public class BookRoomPresenter extends BasePresenter<IModel, BookRoomContract.View> {

    public BookRoomPresenter(BookRoomContract.View rootView) {
        super(rootView);
    }

    /**
     * Fetches the category tags for a channel (1, 2 or 0 as set by the fragment).
     */
    public void requestClassify(int channel) {
        ApiHelper.api()
                .requestClassify(AppConfig.MEDIUM_ID, channel)
                .enqueue(new RtCallback<BookClassify>() {
                    @Override
                    public void onRtResponse(BookClassify response) {
                        mRootView.requestClassifySuccess(response);
                    }

                    @Override
                    public void onRtFailure(String errorMsg) {
                        T.show(errorMsg);
                        // A category failure also reaches requestError, which ends the refresh
                        // indicator; pageNumber is still 1 then, so it stays unchanged.
                        mRootView.requestError();
                    }
                });
    }

    /**
     * Passes page, channel and both filter ids unchanged; an empty string filter is sent as is.
     */
    public void requestBooks(int pageNumber, int channel, String category, String state) {
        ApiHelper.api()
                .requestBooks(AppConfig.MEDIUM_ID, pageNumber, channel, category, state)
                .enqueue(new RtCallback<Books>() {
                    @Override
                    public void onRtResponse(Books response) {
                        mRootView.requestBooksSuccess(response);
                    }

                    @Override
                    public void onRtFailure(String errorMsg) {
                        T.show(errorMsg);
                        mRootView.requestError();
                    }
                });
    }
}
