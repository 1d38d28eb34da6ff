/*
 * Loads the bookshelf screen's data and passes each result to BookshelfContract.View. Server calls
 * go through ApiHelper.api() with AppConfig.MEDIUM_ID, and each enqueued RtCallback forwards a
 * success to the matching view method. Depending on the call, a failure is forwarded to the view,
 * shown as a toast, or neither. Local bookshelf reads and deletes go through BookCaseOperateUtils
 * and call the view right away. The two ad requests use a separate OkHttp client against
 * Constants.BXM_AD and differ only in the position id and the view method they call. The presenter
 * keeps no state apart from the view held by BasePresenter.
 */
package cn.veldania.bigwhale.ui.bookshelf;

import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.api.RtCallback;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.BXMAD;
import cn.veldania.bigwhale.model.DefaultBookshelf;
import cn.veldania.bigwhale.model.LatelyRead;
import cn.veldania.bigwhale.model.TodayBook;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.util.AppThemeHelper;
import cn.veldania.bigwhale.util.BookCaseOperateUtils;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.T;

import com.jess.arms.http.okhttp.CommonJsonCallback;
import com.jess.arms.http.okhttp.CommonOkhttpClient;
import com.jess.arms.http.okhttp.CommonRequest;
import com.jess.arms.http.okhttp.DisposeDataHandle;
import com.jess.arms.http.okhttp.DisposeDataListener;
import com.jess.arms.http.okhttp.RequestParams;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class BookshelfPresenter extends BasePresenter<IModel,BookshelfContract.View> {
    public BookshelfPresenter(BookshelfContract.View rootView) {
        super(rootView);
    }

    /**
     * type is passed to the server unchanged. Of all the calls here, only this one forwards its
     * failure message to the view, through requestUserBookshelfError.
     */
    public void requestUsersBookshelf(int type) {
        ApiHelper.api().requestUsersBookshelf(AppConfig.MEDIUM_ID,type).enqueue(new RtCallback<UserRead>() {
            @Override
            public void onRtResponse(UserRead bean) {
                mRootView.requestUsersReadSuccess(bean);
            }

            @Override
            public void onRtFailure(String msg) {
                mRootView.requestUserBookshelfError(msg);
            }
        });
    }

    /**
     * A successful LatelyRead bean goes straight to requestLatelyReadSuccess.
     */
    public void requestLatelyRead() {
        ApiHelper.api().requestLatelyRead(AppConfig.MEDIUM_ID).enqueue(new RtCallback<LatelyRead>() {
            @Override
            public void onRtResponse(LatelyRead bean) {
                mRootView.requestLatelyReadSuccess(bean);
            }

            @Override
            public void onRtFailure(String msg) {
                if (msg.contains("Token")){

                }
            }
        });
    }

    /**
     * body is sent to the batch endpoint as given. The response string is ignored, and success
     * only signals the view. On failure the view is not told, so its list stays as it was.
     */
    public void requestDeleteBooks(RequestBody body) {
        ApiHelper.api().requestbatchBookshelf(AppConfig.MEDIUM_ID,body).enqueue(new RtCallback<String>() {
            @Override
            public void onRtResponse(String bean) {
                mRootView.requestDeleteBooksSuccess();
            }

            @Override
            public void onRtFailure(String msg) {
                T.show("删除失败!");
            }
        });
    }

    /**
     * Runs synchronously with no network call, handing the locally stored list straight to the
     * view.
     */
    public void requestLocalBookshelf() {
        ArrayList<UserRead.ResultBean> books = BookCaseOperateUtils.getBookcases();
        mRootView.requestLocalBookshelfSuccess(books);
    }

    /**
     * Ends with the same requestDeleteBooksSuccess as the remote delete, so the view handles a
     * local delete and a server delete the same way.
     */
    public void requestDeleteLocalBooks(List<Integer> delSet) {
        BookCaseOperateUtils.deleteBook(delSet);
        mRootView.requestDeleteBooksSuccess();
    }

    public void requestTodayBook() {
        // The BOY theme sends dayOrNight 2, and any other theme sends 1.
        int dayOrNight = 1;
        if(AppThemeHelper.getThemeType() == AppThemeHelper.BOY){
            dayOrNight=2;
        }

        // Sends the medium id, the fixed value 4 and dayOrNight. A failure only shows a toast.
        ApiHelper.api().requestTodayBook(AppConfig.MEDIUM_ID, 4, dayOrNight).enqueue(new RtCallback<TodayBook>() {
            @Override
            public void onRtResponse(TodayBook bean) {
                mRootView.requestTodayBookSuccess(bean);
            }

            @Override
            public void onRtFailure(String msg) {
                T.show("获取每日推荐图书失败!");
            }
        });
    }

    public void requestWeekBook() {
        // Uses the same theme mapping as requestTodayBook: the BOY theme gives 2 and any other
        // theme gives 1.
        int dayOrNight = 1;
        if(AppThemeHelper.getThemeType() == AppThemeHelper.BOY){
            dayOrNight=2;
        }
        // Although it calls requestDefaultBookshelf, the list is delivered through
        // requestWeekBookSuccess.
        ApiHelper.api().requestDefaultBookshelf(AppConfig.MEDIUM_ID,dayOrNight).enqueue(new RtCallback<List<DefaultBookshelf>>() {
            @Override
            public void onRtResponse(List<DefaultBookshelf> bean) {
                mRootView.requestWeekBookSuccess(bean);
            }

            @Override
            public void onRtFailure(String msg) {
                T.show("获取周书失败");
            }
        });
    }

    /**
     * 获取广告位
     */
    public void requestBxmAD() {
        // The GET request carries only the adPositionId parameter. BXMAD.class is handed to
        // DisposeDataHandle with the listener as the type the JSON response is parsed into.
        RequestParams params = new RequestParams();

        params.put("adPositionId","AD_POSITION_ID-2");
        CommonOkhttpClient.sendRequest(CommonRequest.createGetRequest(Constants.BXM_AD, params),new CommonJsonCallback(new DisposeDataHandle(new DisposeDataListener<BXMAD>() {
            @Override
            public void onSuccess(BXMAD responseObj) {
                mRootView.requestBxmAdSuccess(responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                // The failure reason is shown as a toast by its toString text.
                T.show(reasonObj.toString());
            }
        }, BXMAD.class)));
    }

    //获取悬浮动广告位
    public void requestBxmSuspendAD() {
        // Works like requestBxmAD except for the position id and the view method that receives the
        // ad.
        RequestParams params = new RequestParams();
        params.put("adPositionId","AD_POSITION_ID-4");

        CommonOkhttpClient.sendRequest(CommonRequest.createGetRequest(Constants.BXM_AD, params),new CommonJsonCallback(new DisposeDataHandle(new DisposeDataListener<BXMAD>() {
            @Override
            public void onSuccess(BXMAD responseObj) {
                mRootView.requestBxmSuspendAdSuccess(responseObj);
            }

            @Override
            public void onFailure(Object reasonObj) {
                T.show(reasonObj.toString());
            }
        },BXMAD.class)));
    }
}
