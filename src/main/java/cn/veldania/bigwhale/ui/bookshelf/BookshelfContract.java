/*
 * Defines the callbacks of the bookshelf screen: the server reading list or an error message, the
 * locally stored shelf, the last-read book, today's and the weekly picks, delete completion and
 * two ad results.
 */
package cn.veldania.bigwhale.ui.bookshelf;

import cn.veldania.bigwhale.model.BXMAD;
import cn.veldania.bigwhale.model.DefaultBookshelf;
import cn.veldania.bigwhale.model.LatelyRead;
import cn.veldania.bigwhale.model.TodayBook;
import cn.veldania.bigwhale.model.UserRead;

import com.jess.arms.mvp.IView;

import java.util.ArrayList;
import java.util.List;

public interface BookshelfContract {

    interface View extends IView {
        void requestUsersReadSuccess(UserRead userRead);

        void requestUserBookshelfError(String errMsg);

        /**
         * Local entries arrive as the same UserRead.ResultBean type the server list uses.
         */
        void requestLocalBookshelfSuccess(ArrayList<UserRead.ResultBean> books);

        void requestLatelyReadSuccess(LatelyRead latelyRead);

        void requestTodayBookSuccess(TodayBook results);

        void requestWeekBookSuccess(List<DefaultBookshelf> list);

        /**
         * Follows a server or a local delete alike.
         */
        void requestDeleteBooksSuccess();

        void requestBxmAdSuccess(BXMAD bxmad);

        void requestBxmSuspendAdSuccess(BXMAD bxmad);
    }
}
