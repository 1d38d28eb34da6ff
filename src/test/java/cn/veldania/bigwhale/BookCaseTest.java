/*
 * Checks that the local shelf accepts each book once, reports membership by book id, and deletes
 * by a list of ids.
 */
package cn.veldania.bigwhale;

import static cn.veldania.bigwhale.util.BookCaseOperateUtils.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import cn.veldania.bigwhale.model.BookDetail;
import cn.veldania.bigwhale.model.UserRead;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Rules of the local shelf kept by BookCaseOperateUtils. */
@RunWith(RobolectricTestRunner.class)
public class BookCaseTest {
    private static BookDetail detail(int id) {
        // Book id n gets title "Tn" and last chapter id n*1000+9. Book 1 therefore gets 1009,
        // which its shelf entry should carry as its chapter id.
        return new Gson().fromJson("{book_id:" + id + ",book_title:'T" + id + "',last_update_chapter_id:"
                + (id * 1000 + 9) + "}", BookDetail.class);
    }

    @Test
    public void joinAndDelete() {
        assertTrue(getBookcases().isEmpty());
        assertFalse(isJoinBookcase(1));
        BookDetail a = detail(1);
        // Book 1 is joined twice, first and last; the shelf still holds three entries, and T1
        // stays first.
        for (BookDetail d : asList(a, detail(2), detail(3), a)) joinBookcase(conver(d));
        List<UserRead.ResultBean> l = getBookcases();
        assertEquals(3, l.size());
        assertEquals("T1", l.get(0).getBook_title());
        assertEquals("1009", l.get(0).getBook_chapter_id());
        assertTrue(isJoinBookcase(2));
        // Deleting ids 1 and 3 leaves only book 2.
        deleteBook(asList(1, 3));
        assertEquals(1, getBookcases().size());
        assertTrue(isJoinBookcase(2));
        assertFalse(isJoinBookcase(1));
    }
}
