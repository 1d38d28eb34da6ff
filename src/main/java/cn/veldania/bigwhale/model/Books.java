/*
 * Holds one page of book rows, shared by the search and listing endpoints; a row is either a book
 * from the server or an ad row the app builds itself.
 */
package cn.veldania.bigwhale.model;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

public class Books {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * A book, or a feed ad row when ttFeedAd is set (the ad is never serialized).
     */
    public static class ResultBean {
        private int book_id;
        private String book_title;
        private String book_desc;
        private String book_cate_name;
        private String book_author_pseudonym;
        private String book_cover_src_string;
        /**
         * Transient makes Gson skip this field, so parsed rows never carry an ad; code that wants
         * an ad row calls setTtFeedAd, and binders check getTtFeedAd for null to tell the two
         * kinds apart.
         */
        private transient TTFeedAd ttFeedAd;

        public int getBook_id() {
            return book_id;
        }

        public String getBook_title() {
            return book_title;
        }

        public String getBook_desc() {
            return book_desc;
        }

        public String getBook_cate_name() {
            return book_cate_name;
        }

        public String getBook_author_pseudonym() {
            return book_author_pseudonym;
        }

        public String getBook_cover_src_string() {
            return book_cover_src_string;
        }

        public TTFeedAd getTtFeedAd() {
            return ttFeedAd;
        }

        public void setTtFeedAd(TTFeedAd ttFeedAd) {
            this.ttFeedAd = ttFeedAd;
        }
    }
}
