package cn.veldania.bigwhale;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.ui.main.MainActivity;
import cn.veldania.bigwhale.util.AppThemeHelper;
import java.util.*;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 7: the book room tab. */
public class BookRoomTest extends AppTestBase {

    /** The rows of a list (or a RefreshLayout's), all laid out on a tall screen (so scrolled to its end). */
    static List<View> rows(View v) {
        RecyclerView rv = (RecyclerView) (v instanceof RecyclerView ? v : ((ViewGroup) v).getChildAt(0));
        rv.measure(makeMeasureSpec(1000, EXACTLY), makeMeasureSpec(99999, EXACTLY));
        rv.layout(0, 0, 1000, 99999);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    static int count(List<View> rows, String text) {
        int n = 0;
        for (View r : rows) n += texts(r).contains(text) ? 1 : 0;
        return n;
    }

    private static int books(List<View> rows) {
        return rows.size() - 1 - count(rows, "推广");
    }

    @Test
    public void tagsPagesAdsFilterOpenAndTheme() throws Exception {
        MainActivity main = open(MainActivity.class);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        View list = main.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.refreshlayout);
        await(() -> books(rows(list)) == 10);
        assertEquals(Arrays.asList("全部", "都市生活", "玄幻奇幻", "历史军事", "全部", "连载中", "已完结"),
                texts(rows(list).get(0)));
        await(() -> count(rows(list), "三国之谋士无双") == 1);
        assertEquals(12, books(rows(list)));
        assertTrue(count(rows(list), "Ad 3 for YOUR_LIST_AD_CODE_ID") > 0);
        ViewGroup tags = list.findViewById(R.id.tfl_classify);
        tags.getChildAt(1).performClick();
        await(() -> books(rows(list)) == 4);
        List<View> rows = rows(list);
        assertEquals(4, count(rows.subList(1, rows.size()), "都市生活"));
        rows.get(rows.size() - 1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(204, next.getIntExtra("book_id", 0));
        int boy = ((TextView) tags.getChildAt(2)).getCurrentTextColor();
        AppThemeHelper.change(AppThemeHelper.GIRL);
        assertEquals(main.getColor(R.color.color_blue), boy);
        assertEquals(main.getColor(R.color.color_pink), ((TextView) tags.getChildAt(2)).getCurrentTextColor());
        assertTrue(tags.getChildAt(1).isSelected());
    }
}
