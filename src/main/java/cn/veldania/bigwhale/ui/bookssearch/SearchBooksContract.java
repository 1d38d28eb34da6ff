package cn.veldania.bigwhale.ui.bookssearch;

import cn.veldania.bigwhale.model.Books;

import com.jess.arms.mvp.IView;

public interface SearchBooksContract {

    /**
     * The view receives successful search results, and requestError after a failed search.
     */
    interface View extends IView {
        void requestSearchSuccess(Books bean);

        void requestError();
    }
}
