/*
 * Holds a book's chapter list from the chapters endpoint; each entry pairs a numeric chapter id
 * with its title, kept in the order received.
 */
package cn.veldania.bigwhale.model;

import java.util.List;

public class BookChapters {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int book_chapter_id;
        private String chapter_title;

        public int getBook_chapter_id() {
            return book_chapter_id;
        }

        public String getChapter_title() {
            return chapter_title;
        }
    }
}
