/*
 * Covers the shelf tab of MainActivity: the books shown logged out and logged in, the banner, the
 * recently-read bar, manage mode with select, select all and delete, the ad row and ad view, and a
 * rejected token. The tall screen qualifier lets the list lay out every row, so a view holder
 * exists for each position read.
 */
package cn.veldania.bigwhale;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bookserver.BookServer;
import cn.veldania.bigwhale.model.UserRead;
import cn.veldania.bigwhale.ui.bookreader.BookReaderActivity;
import cn.veldania.bigwhale.ui.common.H5Activity;
import cn.veldania.bigwhale.ui.main.MainActivity;
import cn.veldania.bigwhale.util.BookCaseOperateUtils;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.LoginUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The shelf in MainActivity, its management and its ads. */
@Config(qualifiers = "h2000dp")
public class BookshelfTest extends AppTestBase {
    private MainActivity m;

    private RecyclerView rv() {
        return (RecyclerView) ((ViewGroup) m.findViewById(R.id.rf_bookshelf)).getChildAt(0);
    }

    private View row(int i) {
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, so this
        // helper then fails.
        return rv().findViewHolderForAdapterPosition(i).itemView;
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Positions 0 and 1 hold the banner and the ad row, so titles start at 2; rows without a
        // tv_book_title or without a holder are skipped.
        for (int i = 2; i < rv().getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv().findViewHolderForAdapterPosition(i);
            TextView t = h == null ? null : (TextView) h.itemView.findViewById(R.id.tv_book_title);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private void tab(int i) {
        ((TabLayout) m.findViewById(R.id.tab_layout)).getTabAt(i).select();
        idle();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Puts a book straight onto the local shelf, with only its id and title set.
     */
    private static void join(int id, String title) {
        UserRead.ResultBean b = new UserRead.ResultBean();
        b.setBook_id(id);
        b.setBook_title(title);
        BookCaseOperateUtils.joinBookcase(b);
    }

    @Test
    public void bookshelf() throws Exception {
        m = open(MainActivity.class);
        // Each test starts logged out with an empty local shelf, and in that state the shelf shows
        // these six books.
        await(() -> titles().equals(asList("最强赘婿", "逆袭人生", "万古神尊", "星辰武神", "铁血边关", "三国之谋士无双")));
        ViewPager p = (ViewPager) ((ViewGroup) row(0).findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, p.getAdapter().getCount());
        // Tapping the first banner page opens book 205.
        p.getChildAt(0).performClick();
        assertEquals(205, next().getIntExtra("book_id", 0));
        // The last row leads to the home web page, which becomes visible.
        row(rv().getAdapter().getItemCount() - 1).performClick();
        idle();
        assertEquals(View.VISIBLE, m.findViewById(R.id.wv_home).getVisibility());
        join(209, "大明锦衣卫");
        tab(0);
        // Once a book is on the local shelf, the logged-out shelf shows only that book.
        await(() -> titles().equals(asList("大明锦衣卫")));
        LoginUtils.login(1001, "demo-token");
        // Going to tab 1 and back to tab 0 brings up the logged-in list, which the waits below
        // look for.
        tab(1);
        tab(0);
        await(() -> titles().equals(asList("九天剑帝", "星光落在你眉间", "田园小娘子", "铁血边关", "星海彼岸")));
        await(() -> m.findViewById(R.id.ll_lately_read).isShown());
        assertEquals("继续阅读:《九天剑帝》 第3章 宗门", ((TextView) m.findViewById(R.id.tv_lately_read)).getText().toString());
        row(3).performClick();
        // Row 3 is the second book; it opens the reader at book 101 with chapter -1.
        assertEquals(Constants.getBookReaderUrl(101, -1), next().getStringExtra(BookReaderActivity.URL));
    }

    @Test
    public void management() throws Exception {
        join(205, "九天剑帝");
        join(209, "大明锦衣卫");
        join(202, "都市修真医圣");
        m = open(MainActivity.class);
        await(() -> titles().size() == 3);
        TextView del = m.findViewById(R.id.tv_delete_books), all = m.findViewById(R.id.tv_book_select);
        View manage = m.findViewById(R.id.tv_manage), bar = m.findViewById(R.id.rl_add_book);
        manage.performClick();
        idle();
        assertEquals(View.VISIBLE, bar.getVisibility());
        // In manage mode the adapter holds 5 items for 3 books: two leading items plus one per
        // book.
        assertEquals(5, rv().getAdapter().getItemCount());
        row(2).performClick();
        row(4).performClick();
        idle();
        // Tapping a row toggles its selection, and the delete label counts the selected books.
        assertEquals("删除(2)", del.getText().toString());
        all.performClick();
        idle();
        assertEquals("删除(3)", del.getText().toString());
        // Pressing select all a second time clears every selection, and the count disappears from
        // the label.
        all.performClick();
        idle();
        assertEquals("删除", del.getText().toString());
        row(2).performClick();
        row(4).performClick();
        del.performClick();
        idle();
        assertEquals(View.GONE, bar.getVisibility());
        // Rows 2 and 4 held books 205 and 202, so only 209 remains, both on screen and on the
        // local shelf; deleting also ends manage mode.
        assertEquals(asList("大明锦衣卫"), titles());
        assertEquals(209, BookCaseOperateUtils.getBookcases().get(0).getBook_id());
        assertEquals(1, BookCaseOperateUtils.getBookcases().size());
        LoginUtils.login(1001, "demo-token");
        tab(1);
        tab(0);
        await(() -> titles().size() == 5);
        manage.performClick();
        idle();
        row(2).performClick();
        row(3).performClick();
        del.performClick();
        // Logged in, deleting rows 2 and 3 removes the first two of the five listed books.
        await(() -> titles().equals(asList("田园小娘子", "铁血边关", "星海彼岸")));
        assertEquals(View.GONE, bar.getVisibility());
        // The server is stopped and started again at the end of the test.
        server.stop();
        server = BookServer.start();
    }

    @Test
    public void ads() throws Exception {
        m = open(MainActivity.class);
        View ad = m.findViewById(R.id.ad_view);
        await(() -> ad.hasOnClickListeners() && rv().getAdapter().getItemCount() > 1
                && "每日签到领书币".equals(((TextView) row(1).findViewById(R.id.tv_book_title)).getText().toString()));
        row(1).performClick();
        // The ad row and the ad view each open H5Activity with their own landing page.
        assertEquals("http://2b.tandehao.com/landing/ad2.html", next().getStringExtra(H5Activity.URL));
        ad.performClick();
        assertEquals("http://2b.tandehao.com/landing/ad4.html", next().getStringExtra(H5Activity.URL));
    }

    @Test
    public void unknownToken() throws Exception {
        // A uid and token the server rejects lead to a toast that mentions Token.
        LoginUtils.login(9, "bad");
        m = open(MainActivity.class);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Token"));
    }
}
