/*
 * Checks values the app derives from its flavor and theme: the medium id that each page URL
 * carries, the colour that follows the chosen reader type, and the margins setIndicator puts on a
 * TabLayout's tabs.
 */
package cn.veldania.bigwhale;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;

import android.support.design.widget.TabLayout;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import cn.veldania.bigwhale.util.AppFlavorsUtils;
import cn.veldania.bigwhale.util.AppThemeHelper;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.IndicatorLineUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The flavor's medium id, the web page URLs, the theme colours and the tab indicator. */
public class RulesTest extends AppTestBase {

    @Test
    @Config(qualifiers = "xxhdpi")
    public void mediumIdAndUrls() {
        assertEquals(604, AppFlavorsUtils.getMediumId());
        String p = "http://md.bookapp.example/ebp-m/page/themes/appfree/";
        // getFullUrl puts the page after the theme path and appends medium_id. The chapters URL
        // adds bid after it, and the reader URL adds bid, cid and the two heights.
        assertEquals(p + "about.html?medium_id=604", Constants.getFullUrl(Constants.ABOUT_URL));
        assertEquals(p + "chapters.html?medium_id=604&bid=12", Constants.getChaptersUrl(12));
        assertEquals(p + "reader.html?medium_id=604&bid=205&cid=205003&topheight=72&bottomheight=183",
                Constants.getBookReaderUrl(205, 205003));
    }

    @Test
    public void themeColours() {
        // Blue is the colour before any change, and BOY gives it back after GIRL has given pink.
        int blue = getApplication().getColor(R.color.color_blue);
        assertEquals(blue, AppThemeHelper.getCurrentColor(getApplication()));
        AppThemeHelper.change(AppThemeHelper.GIRL);
        assertEquals(getApplication().getColor(R.color.color_pink), AppThemeHelper.getCurrentColor(getApplication()));
        AppThemeHelper.change(AppThemeHelper.BOY);
        assertEquals(blue, AppThemeHelper.getCurrentColor(getApplication()));
    }

    @Test
    public void indicatorOfATabLayoutSubclass() {
        // The empty braces make an anonymous subclass, so setIndicator is tried on a class other
        // than TabLayout itself.
        TabLayout tabs = new TabLayout(new ContextThemeWrapper(getApplication(), R.style.AppTheme)) {};
        tabs.addTab(tabs.newTab());
        IndicatorLineUtil.setIndicator(tabs, 20, 20);
        // The tab strip is the TabLayout's first child, and the first tab view is the strip's
        // first child; the 20 passed in comes back unchanged as its leftMargin.
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertEquals(20, ((ViewGroup.MarginLayoutParams) tab.getLayoutParams()).leftMargin);
    }
}
