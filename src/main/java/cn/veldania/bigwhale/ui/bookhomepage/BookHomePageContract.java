/*
 * Defines the callbacks the book home page screen gets from its presenter: book detail, chapter
 * list, related books, a shelf join, and an ad.
 */
package cn.veldania.bigwhale.ui.bookhomepage;

import cn.veldania.bigwhale.model.BXMAD;
import cn.veldania.bigwhale.model.BookChapters;
import cn.veldania.bigwhale.model.BookDetail;
import cn.veldania.bigwhale.model.BookRelevant;

import com.jess.arms.mvp.IView;

import java.util.List;

public interface BookHomePageContract {

    /**
     * The view receives successful results only; failures are toasts in the presenter.
     */
    interface View extends IView {
        void requestDetailDataSuccess(BookDetail bookDetail);

        void requestBookChaptersSuccess(BookChapters bookChapters);

        /**
         * Receives the related books despite its request-style name; the list is the array the
         * relevant endpoint returns.
         */
        void requestBookRelevant(List<BookRelevant> bookRelevantList);

        void joinUserBookcaseSuccess();

        void requestBxmRedPackADSuccess(BXMAD bxmad);
    }
}
