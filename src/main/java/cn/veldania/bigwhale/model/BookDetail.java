/*
 * Holds one book's full detail from the detail endpoint: text fields, channel and categories,
 * shelf and VIP flags, chapter pointers, two cover addresses and three timestamps, all read-only
 * once filled.
 */
package cn.veldania.bigwhale.model;

public class BookDetail {

    private int book_id;
    private String book_title;
    private String book_desc;
    private String book_author_pseudonym;
    private int book_chan_id;
    private String book_cate_name;
    private String book_subcate_name;
    private int serial_status;
    private boolean is_vip_free;
    /**
     * Its getter is getIs_bookshelf while is_vip_free uses isIs_vip_free; both just return the
     * field.
     */
    private boolean is_bookshelf;
    /**
     * Chapter ids are int here, while UserRead.ResultBean keeps them as strings, so copying a
     * detail into a shelf entry needs a conversion such as String.valueOf.
     */
    private int first_chapter_id;
    private int last_update_chapter_id;
    private String last_update_chapter_title;
    /**
     * Two cover addresses, a full one and a small one; UserRead.ResultBean carries both as well.
     */
    private String book_cover_src_string;
    private String book_cover_src_string_small;
    /**
     * The three timestamps are longs, matching the same three fields in UserRead.ResultBean, so
     * they copy across unchanged.
     */
    private long create_time_long;
    private long modify_time_long;
    private long current_time_long;

    public int getBook_id() {
        return book_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getBook_desc() {
        return book_desc;
    }

    public String getBook_author_pseudonym() {
        return book_author_pseudonym;
    }

    public int getBook_chan_id() {
        return book_chan_id;
    }

    public String getBook_cate_name() {
        return book_cate_name;
    }

    public String getBook_subcate_name() {
        return book_subcate_name;
    }

    public int getSerial_status() {
        return serial_status;
    }

    public boolean isIs_vip_free() {
        return is_vip_free;
    }

    public boolean getIs_bookshelf() {
        return is_bookshelf;
    }

    public int getFirst_chapter_id() {
        return first_chapter_id;
    }

    public int getLast_update_chapter_id() {
        return last_update_chapter_id;
    }

    public String getLast_update_chapter_title() {
        return last_update_chapter_title;
    }

    public String getBook_cover_src_string() {
        return book_cover_src_string;
    }

    public String getBook_cover_src_string_small() {
        return book_cover_src_string_small;
    }

    public long getCreate_time_long() {
        return create_time_long;
    }

    public long getModify_time_long() {
        return modify_time_long;
    }

    public long getCurrent_time_long() {
        return current_time_long;
    }
}
