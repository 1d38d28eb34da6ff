/*
 * Opens the book page through the static launch and follow, then waits for the server replies to
 * fill its views. The first test checks the detail fields, the related row, where each button
 * leads, and how joining differs when logged out and logged in. The second test checks a book with
 * two chapters and then a page opened while the server is down. Each test starts logged out, as
 * set by AppTestBase.
 */
package cn.veldania.bigwhale;

import static cn.veldania.bigwhale.BookRoomTest.rows;
import static cn.veldania.bigwhale.util.Constants.getBookReaderUrl;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import bookserver.BookServer;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.util.*;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The book page, also for a new book and before its replies are in. */
public class BookPageTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private Activity a;

    private String t(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String next() {
        Intent n = shadowOf(app).getNextStartedActivity();
        // Consumes the next started activity, so each call sees a different one. The result is the
        // short class name, a space, then the url extra.
        return n.getComponent().getShortClassName() + " " + n.getStringExtra("url");
    }

    private void show(int book) throws Exception {
        BookHomePageActivity.launch(app, book);
        a = follow();
        // The page counts as ready only when all four parts are in: three related rows, the title,
        // the third chapter and the red-pack click listener.
        await(() -> rows(a.findViewById(R.id.rl_everybody_reader)).size() == 3 && !t(R.id.tv_book_title).isEmpty()
                && !t(R.id.tv_three_chapter).isEmpty() && a.findViewById(R.id.iv_red_pack_ad).hasOnClickListeners());
    }

    private void join() throws Exception {
        idle();
        a.findViewById(R.id.tv_join_bookcase).performClick();
        // Joining is done once the label reads 已加入书架; the button is then disabled, so a second
        // join cannot be started.
        await(() -> t(R.id.tv_join_bookcase).equals("已加入书架"));
        assertFalse(a.findViewById(R.id.tv_join_bookcase).isEnabled());
    }

    @Test
    public void detailRelatedReadingRedPackAndJoin() throws Exception {
        show(205);
        assertEquals(Arrays.asList("九天剑帝", "作者:萧无涯", "第4章 大比", "第1章 废柴", "第2章 神剑", "第3章 宗门"),
                Arrays.asList(t(R.id.tv_book_title), t(R.id.tv_book_author), t(R.id.tv_last_chapter),
                        t(R.id.tv_one_chapter), t(R.id.tv_two_chapter), t(R.id.tv_three_chapter)));
        assertEquals("[星辰武神]", texts(rows(a.findViewById(R.id.rl_everybody_reader)).get(2)).toString());
        a.findViewById(R.id.tv_free_reader).performClick();
        // Free reading opens the reader at chapter -1, while the first chapter row passes its own
        // id, 205001 for book 205.
        assertEquals(".ui.bookreader.BookReaderActivity " + getBookReaderUrl(205, -1), next());
        idle();
        a.findViewById(R.id.ll_one_chapters).performClick();
        assertEquals(".ui.bookreader.BookReaderActivity " + getBookReaderUrl(205, 205001), next());
        a.findViewById(R.id.iv_red_pack_ad).performClick();
        assertEquals(".ui.common.H5Activity http://2b.tandehao.com/landing/redpack.html", next());
        assertEquals("加入书架", t(R.id.tv_join_bookcase));
        join();
        // Logged out, a join is stored on the local shelf; after login, joining book 206 leaves
        // the local shelf without it.
        assertTrue(BookCaseOperateUtils.isJoinBookcase(205));
        LoginUtils.login(1001, "demo-token");
        show(206);
        assertEquals("加入书架", t(R.id.tv_join_bookcase));
        join();
        assertFalse(BookCaseOperateUtils.isJoinBookcase(206));
    }

    @Test
    public void fewChaptersAndTapsBeforeReplies() throws Exception {
        BookHomePageActivity.launch(app, 207);
        a = follow();
        await(() -> t(R.id.tv_two_chapter).equals("第2章 契约"));
        // Book 207 has only two chapters, so the third chapter row stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_three_chapters).getVisibility());
        // With the server stopped, the reopened page never gets its replies. The chapter rows stay
        // hidden, and tapping the last chapter or join does not put the book on the local shelf.
        server.stop();
        BookHomePageActivity.launch(app, 207);
        a = follow();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.ll_one_chapters).getVisibility());
        a.findViewById(R.id.ll_last_chapter).performClick();
        idle();
        a.findViewById(R.id.tv_join_bookcase).performClick();
        idle();
        assertFalse(BookCaseOperateUtils.isJoinBookcase(207));
        // All chapters and free reading still open, because their URLs are built from the book id
        // alone.
        a.findViewById(R.id.tv_all_chapters).performClick();
        assertEquals(".ui.common.H5Activity " + Constants.getChaptersUrl(207), next());
        a.findViewById(R.id.tv_free_reader).performClick();
        assertEquals(".ui.bookreader.BookReaderActivity " + getBookReaderUrl(207, -1), next());
        // The server is started again so that the class's later tests and stopServer find one
        // running.
        server = BookServer.start();
    }
}
