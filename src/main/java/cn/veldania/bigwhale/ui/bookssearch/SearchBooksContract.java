package cn.veldania.bigwhale.ui.bookssearch;

import cn.veldania.bigwhale.model.Books;

import com.jess.arms.mvp.IView;

public interface SearchBooksContract {

    /**
     * The view receives successful search results only; failures never reach it.
     */
    interface View extends IView {
        void requestSearchSuccess(Books bean);
    }
}
