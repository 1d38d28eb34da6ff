/*
 * Holds preference keys, page paths and URL builders for the web pages the app shows. getFullUrl
 * wraps a page path in the site's page address with the medium id as the first query parameter,
 * and the reader and chapters builders append further parameters with '&'.
 */
package cn.veldania.bigwhale.util;

import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.app.MyApp;

import com.jess.arms.utils.DeviceUtils;

public class Constants {

    public static final String KEY_GUIDE = "guide";

    /**
     * Built once when the class loads, with its own query already started, unlike the paths below
     * that go through getFullUrl.
     */
    public static final String HOME_URL = "ebp-m/page/themes/appvip/home.html?medium_id=" + AppConfig.MEDIUM_ID;

    public static final String READER_URL = "themes/appfree/reader";
    public static final String CHAPTERS_URL = "themes/appfree/chapters";
    public static final String BOOK_WEEK_URL = "themes/appfree/week_books";
    public static final String ABOUT_URL = "themes/appfree/about";
    public static final String HELPER_URL = "themes/appfree/helper";
    public static final String FEEDBACK_URL = "themes/appfree/feedback";

    public static final String WX_APP_ID = "";

    public static final String BXM_AD = "http://2b.tandehao.com/adMaterialApi/getAdMaterial";

    /**
     * 获取阅读器地址
     * @param bookId
     * @param chapterId
     * @return
     */
    public static String getBookReaderUrl(int bookId, int chapterId) {
        int height = StatusBarUtils.getStatusHeight(MyApp.getContext());
        // 61 dp converted to pixels for the running display, e.g. 122 at a density of 2; both
        // heights go to the page as query parameters.
        int bottomHeight = (int)DeviceUtils.dpToPixel(MyApp.getContext(), 61);
        return getFullUrl(READER_URL) + "&bid=" + bookId + "&cid=" + chapterId + "&topheight=" + height + "&bottomheight=" + bottomHeight;
    }

    /**
     * 获取目录地址
     * @param bookId
     * @return
     */
    public static String getChaptersUrl(int bookId) {
        // Example: book 12 gives the chapters page address ending in the medium id query followed
        // by '&bid=12'.
        return getFullUrl(CHAPTERS_URL) + "&bid=" + bookId;
    }

    /**
     * 获取完整的网页地址
     * @param path
     * @return
     */
    public static String getFullUrl(String path) {
        // Reads AppConfig.MEDIUM_ID on each call, so the query always starts with medium_id and
        // callers add the rest with '&'.
        return String.format("http://md.bookapp.example/ebp-m/page/%s.html?medium_id=%s",
                path,
                AppConfig.MEDIUM_ID);

    }

}
