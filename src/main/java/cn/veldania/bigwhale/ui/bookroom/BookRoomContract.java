/*
 * Defines what the book room screen gets from its presenter: the category list, a page of books,
 * or an error signal.
 */
package cn.veldania.bigwhale.ui.bookroom;

import cn.veldania.bigwhale.model.BookClassify;
import cn.veldania.bigwhale.model.Books;

import com.jess.arms.mvp.IView;

public interface BookRoomContract {

    /**
     * requestError() follows any failed request.
     */
    interface View extends IView {
        void requestClassifySuccess(BookClassify bookClassify);

        void requestBooksSuccess(Books books);

        void requestError();
    }
}
