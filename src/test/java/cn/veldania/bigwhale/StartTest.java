/*
 * Runs the start-up screens: the splash with permissions granted or refused, the guide's
 * reader-type choice, and the main screen's tabs and controls. Checks read the intents the screens
 * start through next(), and read login state through AppConfig, SPUtils and LoginUtils. Those
 * values carry over between the opens within one test, and the splash checks rely on that.
 */
package cn.veldania.bigwhale;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.ui.bookshelf.BookshelfFragment;
import cn.veldania.bigwhale.ui.guide.GuideActivity;
import cn.veldania.bigwhale.ui.main.MainActivity;
import cn.veldania.bigwhale.ui.splash.SplashActivity;
import cn.veldania.bigwhale.util.*;

import com.jess.arms.integration.EventBusManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Splash, guide, main. */
public class StartTest extends AppTestBase {

    /**
     * Takes the oldest started intent not yet read and gives its class name, so each call moves on
     * to the following screen. With no intent left, getNextStartedActivity gives null and this
     * throws.
     */
    private static String next() {
        return shadowOf(getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    /** Granted: guide first, main once the guide is done; a saved login is restored, a logout is not. */
    @Test
    public void splashGranted() {
        shadowOf(getApplication()).grantPermissions(ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, the splash finishes at once.
        assertTrue(open(SplashActivity.class).isFinishing());
        // The guide flag is not yet set, so the splash sends the user to the guide.
        assertEquals(GuideActivity.class.getName(), next());
        SPUtils.getInstance().put(Constants.KEY_GUIDE, true);
        LoginUtils.login(1001, "demo-token");
        // Only the in-memory token is cleared, so the asserts that follow show the next splash
        // restoring it from the saved login.
        AppConfig.setToken("");
        open(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(AppConfig.isLogin());
        assertEquals("demo-token", AppConfig.getToken());
        LoginUtils.logout();
        // After logout there is no saved login for the splash to restore.
        open(SplashActivity.class);
        assertFalse(AppConfig.isLogin());
    }

    /** Refused: a toast, the splash ends, no screen opens. */
    @Test
    public void splashRefused() {
        // Nothing is granted, so the splash asks for the permissions.
        Activity s = open(SplashActivity.class);
        PermissionsRequest r = shadowOf(s).getLastRequestedPermission();
        // Each requested permission is answered as denied, in the order requested.
        int[] denied = new int[r.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        s.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, denied);
        // 获取权限失败! is the toast for refused permissions.
        assertEquals("获取权限失败!", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
        // Any intent the splash still starts must be implicit, so no screen of the app is opened
        // by class.
        for (Intent i; (i = shadowOf(getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    @Test
    public void guideGirl() {
        Activity g = open(GuideActivity.class);
        // Choosing girl sets the GIRL theme, marks the guide done and moves on to the main screen.
        g.findViewById(R.id.tv_girl).performClick();
        assertEquals(AppThemeHelper.GIRL, AppThemeHelper.getThemeType());
        assertTrue(SPUtils.getInstance().getBoolean(Constants.KEY_GUIDE));
        assertEquals(MainActivity.class.getName(), next());
        assertTrue(g.isFinishing());
    }

    /**
     * Gives the visibility of the fragment at index 0, the home web view and the fragment at index
     * 1, in that order, with fragments taken in the fragment manager's list order.
     */
    private static List<Boolean> shown(MainActivity m) {
        List<Fragment> f = m.getSupportFragmentManager().getFragments();
        return Arrays.asList(f.get(0).getView().getVisibility() == View.VISIBLE,
                m.findViewById(R.id.wv_home).getVisibility() == View.VISIBLE,
                f.get(1).getView().getVisibility() == View.VISIBLE);
    }

    /** Tabs, the footer's SwitchTab("home"), management left on back, search and history. */
    @Test
    public void mainTabsAndControls() {
        MainActivity m = open(MainActivity.class);
        WebView wv = m.findViewById(R.id.wv_home);
        // The home page uses the appvip theme path, unlike the appfree pages Constants builds in
        // RulesTest.
        assertEquals("http://md.bookapp.example/ebp-m/page/themes/appvip/home.html?medium_id=604",
                shadowOf(wv).getLastLoadedUrl());
        assertEquals(Arrays.asList(true, false, false), shown(m));
        ((TabLayout) m.findViewById(R.id.tab_layout)).getTabAt(2).select();
        idle();
        assertEquals(Arrays.asList(false, false, true), shown(m));
        // SwitchTab("home") on the event bus shows the home web view and hides both fragments.
        EventBusManager.getInstance().post(new Events.SwitchTab("home"));
        idle();
        assertEquals(Arrays.asList(false, true, false), shown(m));
        ((TabLayout) m.findViewById(R.id.tab_layout)).getTabAt(0).select();
        idle();
        // The fragment at index 0 is the bookshelf, whose management mode the next steps toggle.
        BookshelfFragment shelf = (BookshelfFragment) m.getSupportFragmentManager().getFragments().get(0);
        m.findViewById(R.id.tv_manage).performClick();
        assertTrue(shelf.isManagerMode());
        // Back first leaves management mode and keeps the main screen open.
        m.onBackPressed();
        assertFalse(shelf.isManagerMode());
        assertFalse(m.isFinishing());
        m.findViewById(R.id.tv_search).performClick();
        // Search and history each start their screen, checked by class-name suffix.
        assertTrue(next().endsWith("SearchBookActivity"));
        m.findViewById(R.id.tv_history).performClick();
        assertTrue(next().endsWith("ReaderHistoryActivity"));
    }
}
