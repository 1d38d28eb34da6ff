/*
 * Drives the reading-history screen for a logged-in user and checks the list through the texts
 * each row shows. Row 0 is a header with the book count and the edit toggle, and each later row is
 * one book.
 */
package cn.veldania.bigwhale;

import static cn.veldania.bigwhale.BookRoomTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import cn.veldania.bigwhale.ui.readerhistory.ReaderHistoryActivity;
import cn.veldania.bigwhale.util.*;
import com.caimuhao.refresh.RefreshLayout;
import java.util.List;
import org.junit.Test;

/** The reading history. */
public class ReaderHistoryTest extends AppTestBase {

    @Test
    public void historyEditDeleteReloadAndRead() throws Exception {
        LoginUtils.login(1001, "demo-token");
        Activity a = open(ReaderHistoryActivity.class);
        View list = a.findViewById(R.id.refreshlayout);
        // Five rows are the header plus four books, which the header reports as 共4本.
        await(() -> rows(list).size() == 5);
        List<View> rows = rows(list);
        assertEquals("[共4本, 编辑]", texts(rows.get(0)).toString());
        assertEquals("[九天剑帝, 第3章 宗门]", texts(rows.get(1)).toString());
        // Edit turns the toggle into 完成 and gives each of the four book rows a 删除 button.
        rows.get(0).findViewById(R.id.tv_edit_book).performClick();
        rows = rows(list);
        assertEquals("[共4本, 完成]", texts(rows.get(0)).toString());
        assertEquals(4, count(rows, "删除"));
        rows.get(1).findViewById(R.id.tv_delete).performClick();
        // Deleting the first book removes its row and drops the count to three, while edit mode
        // stays on.
        await(() -> rows(list).size() == 4);
        assertEquals("[共3本, 完成]", texts(rows(list).get(0)).toString());
        assertEquals("[删除, 星光落在你眉间, 第2章 画室来客]", texts(rows(list).get(1)).toString());
        rows(list).get(1).performClick();
        // 101002 is chapter 2 of book 101, since BookServer makes chapter ids as the book id times
        // 1000 plus the chapter number; this matches the row's 第2章.
        assertEquals(Constants.getBookReaderUrl(101, 101002), shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void pullAfterSecondPageReloadsFirst() throws Exception {
        LoginUtils.login(1003, "reader-token");
        RefreshLayout list = open(ReaderHistoryActivity.class).findViewById(R.id.refreshlayout);
        // Thirteen rows are the header plus twelve books, more than one page of ten, so a second
        // page has loaded.
        await(() -> rows(list).size() == 13);
        list.autoRefresh();
        await(() -> !list.isRefreshing());
        // Eleven is the header plus one page of ten, the page size BookServer uses, so the refresh
        // keeps only the first page.
        assertEquals(11, rows(list).size());
    }
}
