package cn.veldania.bigwhale.model;

/**
 * A weekly pick; the server sends a JSON array of these.
 */
public class DefaultBookshelf {

    private int book_id;
    private String book_title;
    private String book_cate_name;
    private String book_cover_src_string;

    public int getBook_id() {
        return book_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getBook_cate_name() {
        return book_cate_name;
    }

    public String getBook_cover_src_string() {
        return book_cover_src_string;
    }
}
