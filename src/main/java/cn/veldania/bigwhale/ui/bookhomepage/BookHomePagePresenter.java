/*
 * Turns the page's requests into network calls and forwards the results to the view. Four calls go
 * through ApiHelper.api() with AppConfig.MEDIUM_ID and an enqueued RtCallback. On success each
 * passes its response straight to one view method. On failure each calls T.show with a fixed
 * string and never calls the view. The ad goes through CommonOkhttpClient and is parsed into
 * BXMAD. joinLocalBookcase makes no request and reuses the server join's success callback, so both
 * join paths refresh the page the same way.
 */
package cn.veldania.bigwhale.ui.bookhomepage;

import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.api.RtCallback;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.BXMAD;
import cn.veldania.bigwhale.model.BookChapters;
import cn.veldania.bigwhale.model.BookDetail;
import cn.veldania.bigwhale.model.BookRelevant;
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

import java.util.List;

public class BookHomePagePresenter extends BasePresenter<IModel, BookHomePageContract.View> {
  public BookHomePagePresenter(BookHomePageContract.View rootView) {
    super(rootView);

  }

  /**
   * The result drives both the header and the shelf button through requestDetailDataSuccess.
   */
  public void requestDetailList(int bookId) {
    ApiHelper.api()
    .requestBookDetail(AppConfig.MEDIUM_ID, bookId)
    .enqueue(new RtCallback<BookDetail>(){
      @Override
      public void onRtResponse(BookDetail response) {
        mRootView.requestDetailDataSuccess(response);
      }

      @Override
      public void onRtFailure(String errMsg) {
        T.show("获取详情失败!");
      }});
  }

  public void requestBookChapters(int bookId) {
    ApiHelper.api().requestBookChapters(AppConfig.MEDIUM_ID, bookId).enqueue(new RtCallback<BookChapters>() {
      @Override
      public void onRtResponse(BookChapters bookChapters) {
        mRootView.requestBookChaptersSuccess(bookChapters);
      }

      @Override
      public void onRtFailure(String errMsg) {
        T.show("获取章节列表失败!");
      }
    });
  }

  public void requestBookRelevant(int bookId) {
    ApiHelper.api().requestBookRelevant(AppConfig.MEDIUM_ID, bookId).enqueue(new RtCallback<List<BookRelevant>>() {
      @Override
      public void onRtResponse(List<BookRelevant> bookRelevantList) {
        mRootView.requestBookRelevant(bookRelevantList);
      }

      @Override
      public void onRtFailure(String errMsg) {
        T.show("图书推荐数据出错!");
      }
    });
  }

  public void joinUserBookcase(int bookId) {
    // The response has no body, so success only means the server accepted the join; the view then
    // reloads everything.
    ApiHelper.api().requestJoinBookshelf(AppConfig.MEDIUM_ID, bookId).enqueue(new RtCallback<Void>() {
      @Override
      public void onRtResponse(Void response) {
        mRootView.joinUserBookcaseSuccess();
      }

      @Override
      public void onRtFailure(String errMsg) {
        T.show("加入失败!");
      }
    });
  }

  public void requestBxmRedPackAD() {
    // Sends a GET to Constants.BXM_AD with the ad position as a query parameter.
    // CommonJsonCallback is given BXMAD.class and parses the body into that type before onSuccess.
    RequestParams requestParams = new RequestParams();
    requestParams.put("adPositionId", "YOUR_AD_POSITION_ID");
    CommonOkhttpClient.sendRequest(CommonRequest.createGetRequest(Constants.BXM_AD, requestParams), new CommonJsonCallback(new DisposeDataHandle( new DisposeDataListener<BXMAD>(){
      @Override
      public void onSuccess(BXMAD bxmad) {
        mRootView.requestBxmRedPackADSuccess(bxmad);
      }

      @Override
      public void onFailure(Object reasonObj) {
        // The failure reason's own text is passed on unchanged.
        T.show(reasonObj.toString());
      }
    }, BXMAD.class)));
  }

  /**
   * The record is converted from the detail and written at once, and success is reported right
   * after the write with no check of its outcome.
   */
  public void joinLocalBookcase(BookDetail bookDetail) {
    BookCaseOperateUtils.joinBookcase(BookCaseOperateUtils.conver(bookDetail));
    mRootView.joinUserBookcaseSuccess();
  }
}
