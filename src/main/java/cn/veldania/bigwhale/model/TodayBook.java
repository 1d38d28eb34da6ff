/*
 * Holds today's picked books from the today endpoint; each entry gives a book id and the address
 * of its banner cover, in the order received.
 */
package cn.veldania.bigwhale.model;

import java.util.List;

public class TodayBook {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int book_id;
        private String book_title;
        private String book_banner_cover_src_string;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_banner_cover_src_string() {
            return book_banner_cover_src_string;
        }
    }
}
