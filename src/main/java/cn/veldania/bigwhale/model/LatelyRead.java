/*
 * Holds the last-read book from the lately_read endpoint, with the chapter to resume at and
 * whether the book is on the shelf.
 */
package cn.veldania.bigwhale.model;

/**
 * The book read most recently; an empty title means none.
 */
public class LatelyRead {

    private int book_id;
    private String book_title;
    private String chapter_title;
    /**
     * The chapter id is an int here, unlike UserRead's string.
     */
    private int book_chapter_id;
    private boolean is_bookshelf;

    public int getBook_id() {
        return book_id;
    }

    public String getBook_title() {
        return book_title;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public int getBook_chapter_id() {
        return book_chapter_id;
    }

    public boolean getIs_bookshelf() {
        return is_bookshelf;
    }
}
