/*
 * Exercises the book room tab: the tag header, paging with a failed request, ad rows, pull to
 * refresh, tag filtering, opening a book and recolouring on a theme change. The static helpers lay
 * the list out at chosen sizes so that rows exist without a real screen. BookPageTest reuses rows.
 */
package cn.veldania.bigwhale;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import bookserver.BookServer;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.ui.main.MainActivity;
import cn.veldania.bigwhale.util.AppThemeHelper;
import com.caimuhao.refresh.RefreshLayout;
import java.util.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The book room tab; a failed next page is asked for again, and a pull reloads page 1. */
public class BookRoomTest extends AppTestBase {

    /** A list, or a RefreshLayout's. */
    static RecyclerView recycler(View v) {
        // A RefreshLayout is expected to hold its RecyclerView as child 0.
        return (RecyclerView) (v instanceof RecyclerView ? v : ((ViewGroup) v).getChildAt(0));
    }

    /** The rows of a list (or a RefreshLayout's), all laid out on a tall screen (so scrolled to its end). */
    static List<View> rows(View v) {
        RecyclerView rv = recycler(v);
        // The 99999-pixel height leaves room for every row, so each adapter item becomes a child,
        // and the rows are returned in display order.
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(99999, EXACTLY));
        rv.layout(0, 0, 1000, 99999);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /** The rows after a scroll to the list's end, which asks for the next page if one may follow. */
    static List<View> scrolled(View v) {
        RecyclerView rv = recycler(v);
        // The one-pixel layout comes first; rows then lays the list out tall again, so the
        // returned rows are the full list.
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(1, EXACTLY));
        rv.layout(0, 0, 1000, 1);
        return rows(v);
    }

    static int count(List<View> rows, String text) {
        int n = 0;
        for (View r : rows) n += texts(r).contains(text) ? 1 : 0;
        return n;
    }

    private static int books(List<View> rows) {
        // Row 0 is the tag header and ad rows carry 推广, so the remaining rows are books: 16 rows
        // with 3 ad rows give 12 books.
        return rows.size() - 1 - count(rows, "推广");
    }

    @Test
    public void tagsPagesAdsFilterOpenAndTheme() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // The room fragment was added second, so it sits at index 1.
        View list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.refreshlayout);
        // At least 11 items means the header and the first page have arrived.
        await(() -> recycler(list).getAdapter().getItemCount() >= 11);
        server.stop();
        // With the server stopped, laying out to the end asks for the next page, and that failure
        // shows exactly one toast.
        rows(list);
        await(() -> ShadowToast.shownToastCount() == 1);
        server = BookServer.start();
        assertEquals(Arrays.asList("全部", "都市生活", "玄幻奇幻", "历史军事", "全部", "连载中", "已完结"),
                texts(rows(list).get(0)));
        // The failed page is asked for again; once the awaited book appears, the list holds 12
        // books and the list ads.
        await(() -> count(scrolled(list), "三国之谋士无双") == 1);
        assertEquals(12, books(rows(list)));
        assertTrue(count(rows(list), "Ad 3 for YOUR_LIST_AD_CODE_ID") > 0);
        ((RefreshLayout) list).autoRefresh();
        await(() -> !((RefreshLayout) list).isRefreshing());
        // A pull reloads page 1 only, dropping to 10 books; the layouts in the next wait ask for
        // the following page again.
        assertEquals(10, books(rows(list)));
        await(() -> books(rows(list)) == 12);
        ViewGroup tags = list.findViewById(R.id.tfl_classify);
        tags.getChildAt(1).performClick();
        await(() -> books(rows(list)) == 4);
        List<View> rows = rows(list);
        // The header itself lists 都市生活 as a tag, so it is left out of the count.
        assertEquals(4, count(rows.subList(1, rows.size()), "都市生活"));
        rows.get(rows.size() - 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(204, next.getIntExtra("book_id", 0));
        int boy = ((TextView) tags.getChildAt(2)).getCurrentTextColor();
        AppThemeHelper.change(AppThemeHelper.GIRL);
        // The tag text colour follows the theme: blue before the change and pink after. The chosen
        // tag stays selected.
        assertEquals(main.getColor(R.color.color_blue), boy);
        assertEquals(main.getColor(R.color.color_pink), ((TextView) tags.getChildAt(2)).getCurrentTextColor());
        assertTrue(tags.getChildAt(1).isSelected());
    }
}
