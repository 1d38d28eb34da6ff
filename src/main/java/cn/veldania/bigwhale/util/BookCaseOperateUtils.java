/*
 * Keeps a local bookcase as one JSON array of UserRead.ResultBean stored in preferences under a
 * single key. Every operation reads that whole string, parses it with Gson, works on the list and,
 * when it changes something, writes the whole list back, so no state is held between calls. conver
 * builds the bean that joinBookcase stores from a BookDetail, while isJoinBookcase and deleteBook
 * match entries by book id.
 */
package cn.veldania.bigwhale.util;

import android.text.TextUtils;

import cn.veldania.bigwhale.model.BookDetail;
import cn.veldania.bigwhale.model.UserRead;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BookCaseOperateUtils {

    private static final String BOOK_CASES_KEY = "book_case_key";

    /**
     * Chapter ids are kept as Strings, so the last updated and first chapter ids are converted
     * with String.valueOf; the bean's chapter id is the last updated chapter.
     */
    public static UserRead.ResultBean conver(BookDetail detail) {
        UserRead.ResultBean bean = new UserRead.ResultBean();
        bean.setBook_id(detail.getBook_id());
        bean.setBook_chapter_id(String.valueOf(detail.getLast_update_chapter_id()));
        bean.setBook_chan_id(detail.getBook_chan_id());
        bean.setBook_cate_name(detail.getBook_cate_name());
        bean.setBook_title(detail.getBook_title());
        bean.setChapter_title(detail.getLast_update_chapter_title());
        bean.setIs_vip_free(detail.isIs_vip_free());
        bean.setSerial_status(detail.getSerial_status());
        bean.setBook_subcate_name(detail.getBook_subcate_name());
        bean.setIs_bookshelf(detail.getIs_bookshelf());
        bean.setFirst_chapter_id(String.valueOf(detail.getFirst_chapter_id()));
        bean.setBook_cover_src_string(detail.getBook_cover_src_string());
        bean.setBook_cover_src_string_small(detail.getBook_cover_src_string_small());
        bean.setCreate_time_long(detail.getCreate_time_long());
        bean.setModify_time_long(detail.getModify_time_long());
        bean.setCurrent_time_long(detail.getCurrent_time_long());

        return bean;

    }

    public static void joinBookcase(UserRead.ResultBean bean) {
        Gson gson = new Gson();

        String caseBook = SPUtils.getInstance().getString(BOOK_CASES_KEY);

        ArrayList<UserRead.ResultBean> bookcases = null;
        // With no stored string yet, an empty list is used, so the first join writes a one-element
        // array.
        if (TextUtils.isEmpty(caseBook)) {
            bookcases = new ArrayList<>();
        } else {
            bookcases = gson.fromJson(caseBook, new TypeToken<ArrayList<UserRead.ResultBean>>() {
            }.getType());
        }

        // Duplicates are judged by ResultBean's equals against freshly parsed beans; a match
        // leaves the stored string untouched.
        if (bookcases.contains(bean)) {
            return;
        }

        bookcases.add(bean);

        SPUtils.getInstance().put(BOOK_CASES_KEY, gson.toJson(bookcases));
    }

    /**
     * Each call returns a newly parsed list, so editing it changes nothing stored.
     */
    public static ArrayList<UserRead.ResultBean> getBookcases() {
        String caseBook = SPUtils.getInstance().getString(BOOK_CASES_KEY);

        ArrayList<UserRead.ResultBean> bookcases = null;
        if (TextUtils.isEmpty(caseBook)) {
            bookcases = new ArrayList<>();
        } else {
            bookcases = new Gson().fromJson(caseBook, new TypeToken<ArrayList<UserRead.ResultBean>>() {
            }.getType());
        }

        return bookcases;
    }

    /**
     * Matches on book id alone, scanning in stored order; with nothing stored it returns false
     * without parsing.
     */
    public static boolean isJoinBookcase(int book_id) {
        Gson gson = new Gson();

        String caseBook = SPUtils.getInstance().getString(BOOK_CASES_KEY);

        ArrayList<UserRead.ResultBean> bookcases = null;
        if (TextUtils.isEmpty(caseBook)) {
            return false;
        }

        bookcases = gson.fromJson(caseBook, new TypeToken<ArrayList<UserRead.ResultBean>>() {
        }.getType());

        for (UserRead.ResultBean bean : bookcases) {
            if (bean.getBook_id() == book_id) {
                return true;
            }
        }

        return false;
    }

    public static void deleteBook(List<Integer> ids) {
        Gson gson = new Gson();

        String caseBook = SPUtils.getInstance().getString(BOOK_CASES_KEY);

        ArrayList<UserRead.ResultBean> bookcases = null;
        // With nothing stored there is nothing to remove, and nothing is written.
        if (TextUtils.isEmpty(caseBook)) {
            return;
        }

        bookcases = gson.fromJson(caseBook, new TypeToken<ArrayList<UserRead.ResultBean>>() {
        }.getType());

        Iterator<UserRead.ResultBean> iterator = bookcases.iterator();
        while (iterator.hasNext()) {
            UserRead.ResultBean bean = iterator.next();

            // The book id is matched against ids by Integer value. Example: stored ids 3, 7 and 9
            // with ids [7] save 3 and 9; an empty ids list rewrites the list unchanged.
            if (ids.contains(bean.getBook_id())) {
                iterator.remove();
            }
        }

        SPUtils.getInstance().put(BOOK_CASES_KEY, gson.toJson(bookcases));
    }
}
