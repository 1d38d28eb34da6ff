/*
 * Searches from the search screen. An empty keyword is refused, and results come in pages of ten.
 * A next page that failed while the server was down loads once it is back. A keyword with no match
 * shows the empty view.
 */
package cn.veldania.bigwhale;

import static cn.veldania.bigwhale.BookRoomTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import bookserver.BookServer;
import cn.veldania.bigwhale.ui.bookssearch.SearchBookActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Searching books; a failed next page is asked for again. */
public class SearchTest extends AppTestBase {

    @Test
    public void refusesEmptyPagesOpensAndHintsNoResult() throws Exception {
        SearchBookActivity a = open(SearchBookActivity.class);
        View go = a.findViewById(R.id.tv_search), list = a.findViewById(R.id.rv_search_result);
        TextView key = a.findViewById(R.id.et_search);
        // With nothing typed, the toast 请输入关键字! asks for a keyword.
        go.performClick();
        assertEquals("请输入关键字!", ShadowToast.getTextOfLatestToast());
        idle();
        key.setText("风");
        go.performClick();
        // Ten is one full page; the keyword matches more books, by title or author.
        await(() -> recycler(list).getAdapter().getItemCount() == 10);
        // Stopping the server makes the next-page request fail, which shows 搜索失败!.
        server.stop();
        rows(list);
        await(() -> "搜索失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page is asked for again, which brings the eleventh result.
        server = BookServer.start();
        await(() -> scrolled(list).size() == 11);
        assertEquals(3, count(rows(list), "陈北风"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_search_empty).getVisibility());
        rows(list).get(0).performClick();
        // The first result opens the book page for book 102.
        assertEquals(102, shadowOf(a).getNextStartedActivity().getIntExtra("book_id", 0));
        key.setText("无此书");
        go.performClick();
        // No match shows the empty view with the hint 没有搜到相关的书, and the list has no rows.
        await(() -> a.findViewById(R.id.ll_search_empty).getVisibility() == View.VISIBLE);
        assertEquals("没有搜到相关的书", ((TextView) a.findViewById(R.id.tv_search_hint)).getText());
        assertEquals(0, rows(list).size());
    }
}
