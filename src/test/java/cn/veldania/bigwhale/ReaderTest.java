package cn.veldania.bigwhale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.view.View;
import android.webkit.*;
import android.widget.PopupWindow;
import cn.veldania.bigwhale.model.*;
import cn.veldania.bigwhale.ui.bookreader.BookReaderActivity;
import cn.veldania.bigwhale.util.*;
import com.google.gson.Gson;
import com.jess.arms.integration.EventBusManager;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The reader. */
public class ReaderTest extends AppTestBase {
    /**
     * The application is the context both readers are started from, and its shadow gives the
     * latest popup.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adsPayCallbackJoinOfferAndClose() throws Exception {
        LoginUtils.login(1001, "demo-token");
        String url = Constants.getBookReaderUrl(208, 208001);
        BookReaderActivity.start(app, url, true);
        Activity a = follow();
        WebView web = a.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        WebViewClient c = shadowOf(web).getWebViewClient();
        View center = a.findViewById(R.id.banner_container), foot = a.findViewById(R.id.bottom_banner_container);
        // True means the WebView does not load the bridge URL itself; the position parameter picks
        // the center or the footer container.
        assertTrue(c.shouldOverrideUrlLoading(web, "jsbridge://showAd?position=center"));
        c.shouldOverrideUrlLoading(web, "jsbridge://showAd?position=footer");
        idle();
        assertEquals("Ad 1 for YOUR_CENTER_AD_CODE_ID", texts(center).get(0));
        assertEquals("Ad 1 for YOUR_FOOTER_AD_CODE_ID", texts(foot).get(0));
        c.shouldOverrideUrlLoading(web, "jsbridge://hideAd?position=center");
        // Hiding the center ad leaves the footer one showing.
        assertEquals(View.GONE, center.getVisibility());
        assertEquals(View.VISIBLE, foot.getVisibility());
        // Started with true, the reader stays open on back and shows a popup instead.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The callback name is kept until a PayState arrives on the event bus. The reader then
        // loads javascript:onPay(...) with the state as JSON, state before msg.
        c.shouldOverrideUrlLoading(web, "jsbridge://pay?callback=onPay");
        EventBusManager.getInstance().post(new Gson().fromJson("{\"state\":1,\"msg\":\"ok\"}", PayState.class));
        assertEquals("javascript:onPay({\"state\":1,\"msg\":\"ok\"})", shadowOf(web).getLastLoadedUrl());
        // Joining shows 加入成功!, closes the popup and finishes the reader.
        pop.getContentView().findViewById(R.id.tv_join_bookcase).performClick();
        await(a::isFinishing);
        assertEquals("加入成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(pop.isShowing());
        BookReaderActivity.start(app, url);
        Activity b = follow();
        // This reader was started without true, and the event alone finishes it.
        EventBusManager.getInstance().post(new Events.ClonseH5Activity());
        assertTrue(b.isFinishing());
    }
}
