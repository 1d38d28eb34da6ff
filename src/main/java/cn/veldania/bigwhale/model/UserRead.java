/*
 * Holds one page of entries from the user bookshelf or reading-history endpoints, and the same
 * ResultBean doubles as a locally stored shelf entry. Entries can be filled by Gson or built
 * through setters, and their equality spans every field, so collections of them treat only exact
 * copies as the same book.
 */
package cn.veldania.bigwhale.model;

import java.util.List;
import java.util.Objects;

/**
 * A page of the user's shelf or reading history; the local shelf stores ResultBean too.
 */
public class UserRead {

    /**
     * Null when the reply has no result array; an empty array gives an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Equal when every field is equal, so the local shelf stores a book it already holds only once.
     */
    public static class ResultBean {
        private int book_id;
        /**
         * The current chapter id is a string here, though BookDetail and LatelyRead use int, so
         * callers parse it before any numeric use.
         */
        private String book_chapter_id;
        private int book_chan_id;
        private String book_cate_name;
        private String book_title;
        private String chapter_title;
        private boolean is_vip_free;
        private int serial_status;
        private String book_subcate_name;
        private boolean is_bookshelf;
        private String first_chapter_id;
        private String book_cover_src_string;
        private String book_cover_src_string_small;
        private long create_time_long;
        private long modify_time_long;
        private long current_time_long;

        public int getBook_id() {
            return book_id;
        }

        /**
         * Setters let code build a local shelf entry field by field; any field left unset stays 0,
         * false or null and still takes part in equals.
         */
        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        /**
         * A numeric string.
         */
        public String getBook_chapter_id() {
            return book_chapter_id;
        }

        public void setBook_chapter_id(String book_chapter_id) {
            this.book_chapter_id = book_chapter_id;
        }

        public void setBook_chan_id(int book_chan_id) {
            this.book_chan_id = book_chan_id;
        }

        public String getBook_cate_name() {
            return book_cate_name;
        }

        public void setBook_cate_name(String book_cate_name) {
            this.book_cate_name = book_cate_name;
        }

        public String getBook_title() {
            return book_title;
        }

        public void setBook_title(String book_title) {
            this.book_title = book_title;
        }

        public String getChapter_title() {
            return chapter_title;
        }

        public void setChapter_title(String chapter_title) {
            this.chapter_title = chapter_title;
        }

        public void setIs_vip_free(boolean is_vip_free) {
            this.is_vip_free = is_vip_free;
        }

        public void setSerial_status(int serial_status) {
            this.serial_status = serial_status;
        }

        public void setBook_subcate_name(String book_subcate_name) {
            this.book_subcate_name = book_subcate_name;
        }

        public boolean isIs_bookshelf() {
            return is_bookshelf;
        }

        public void setIs_bookshelf(boolean is_bookshelf) {
            this.is_bookshelf = is_bookshelf;
        }

        public void setFirst_chapter_id(String first_chapter_id) {
            this.first_chapter_id = first_chapter_id;
        }

        public String getBook_cover_src_string() {
            return book_cover_src_string;
        }

        public void setBook_cover_src_string(String book_cover_src_string) {
            this.book_cover_src_string = book_cover_src_string;
        }

        public void setBook_cover_src_string_small(String book_cover_src_string_small) {
            this.book_cover_src_string_small = book_cover_src_string_small;
        }

        public void setCreate_time_long(long create_time_long) {
            this.create_time_long = create_time_long;
        }

        public void setModify_time_long(long modify_time_long) {
            this.modify_time_long = modify_time_long;
        }

        public void setCurrent_time_long(long current_time_long) {
            this.current_time_long = current_time_long;
        }

        /**
         * Compares all sixteen fields, so two entries for the same book_id differ once any field
         * differs; for example two copies of book 12 whose current_time_long values differ both
         * stay in a set.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // getClass rather than instanceof, so an entry never equals an instance of a subclass.
            if (o == null || getClass() != o.getClass()) return false;
            ResultBean that = (ResultBean) o;
            // Primitives compare with ==, and the reference fields go through Objects.equals so
            // two nulls count as equal.
            return book_id == that.book_id
                    && book_chan_id == that.book_chan_id
                    && is_vip_free == that.is_vip_free
                    && serial_status == that.serial_status
                    && is_bookshelf == that.is_bookshelf
                    && create_time_long == that.create_time_long
                    && modify_time_long == that.modify_time_long
                    && current_time_long == that.current_time_long
                    && Objects.equals(book_chapter_id, that.book_chapter_id)
                    && Objects.equals(book_cate_name, that.book_cate_name)
                    && Objects.equals(book_title, that.book_title)
                    && Objects.equals(chapter_title, that.chapter_title)
                    && Objects.equals(book_subcate_name, that.book_subcate_name)
                    && Objects.equals(first_chapter_id, that.first_chapter_id)
                    && Objects.equals(book_cover_src_string, that.book_cover_src_string)
                    && Objects.equals(book_cover_src_string_small, that.book_cover_src_string_small);
        }

        /**
         * Hashes the same sixteen fields equals compares, so equal entries always share a hash
         * code.
         */
        @Override
        public int hashCode() {
            // The hash depends on mutable fields, so calling a setter on an entry already held in
            // a HashSet or as a HashMap key leaves it filed under its old hash, where lookups miss
            // it.
            return Objects.hash(book_id, book_chapter_id, book_chan_id, book_cate_name, book_title,
                    chapter_title, is_vip_free, serial_status, book_subcate_name, is_bookshelf,
                    first_chapter_id, book_cover_src_string, book_cover_src_string_small,
                    create_time_long, modify_time_long, current_time_long);
        }
    }
}
