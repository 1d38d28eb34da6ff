/*
 * Holds the category list returned by the classify endpoint for one channel; each entry is a
 * category id with its display name.
 */
package cn.veldania.bigwhale.model;

import java.util.List;

public class BookClassify {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Entries also have setters, unlike most beans here, so a category can be built or changed in
     * code.
     */
    public static class ResultBean {
        private int book_cate_id;
        private String book_cate_name;

        public int getBook_cate_id() {
            return book_cate_id;
        }

        public void setBook_cate_id(int book_cate_id) {
            this.book_cate_id = book_cate_id;
        }

        public String getBook_cate_name() {
            return book_cate_name;
        }

        public void setBook_cate_name(String book_cate_name) {
            this.book_cate_name = book_cate_name;
        }
    }
}
