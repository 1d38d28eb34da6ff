package cn.veldania.bigwhale;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.ui.bookhomepage.BookHomePageActivity;
import cn.veldania.bigwhale.ui.common.H5Activity;
import cn.veldania.bigwhale.util.GeTuiIntentService;
import cn.veldania.bigwhale.util.Key;
import cn.veldania.bigwhale.util.SPUtils;

import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Web page commands and push. */
public class WebAndPushTest extends AppTestBase {

    @Test
    public void webPageCommands() {
        String url = "http://md.bookapp.example/ebp-m/page/x.html";
        H5Activity h = open(H5Activity.class,
                new Intent(getApplication(), H5Activity.class).putExtra(H5Activity.URL, url));
        WebView wv = h.findViewById(R.id.webview);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        WebViewClient c = shadowOf(wv).getWebViewClient();
        // True means the WebView does not load the bridge URL; the uid and token come from its
        // query.
        assertTrue(c.shouldOverrideUrlLoading(wv, "jsbridge://login?uid=1002&token=new-token"));
        assertEquals("new-token", AppConfig.getToken());
        assertEquals("new-token", SPUtils.getInstance().getString(Key.TOKEN));
        // Logout ends the login and leaves an empty string stored as the token.
        c.shouldOverrideUrlLoading(wv, "jsbridge://logout");
        assertFalse(AppConfig.isLogin());
        assertEquals("", SPUtils.getInstance().getString(Key.TOKEN));
        assertFalse(h.isFinishing());
        // Only close finishes the screen; the login and logout commands left it open.
        c.shouldOverrideUrlLoading(wv, "jsbridge://close");
        assertTrue(h.isFinishing());
    }

    /**
     * Hands the JSON bytes to the service as a transmitted message and returns the intent it
     * starts. The assert checks FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is
     * started from a context that is not an activity, such as a service.
     */
    private static Intent push(GeTuiIntentService s, String json) {
        s.onReceiveMessageData(s, new GTTransmitMessage(json.getBytes()));
        Intent i = shadowOf(getApplication()).getNextStartedActivity();
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return i;
    }

    /** Type 1 opens the web page, type 2 the book page, each in a new task (started from a service). */
    @Test
    public void pushOpensScreens() {
        // A created service is enough, since only its message callback is called, with the service
        // itself as the context.
        GeTuiIntentService s = Robolectric.buildService(GeTuiIntentService.class).create().get();
        // Type 1 carries the page url, which is passed on as the H5Activity.URL extra.
        Intent i = push(s, "{\"type\":1,\"url\":\"http://md.bookapp.example/a.html\"}");
        assertEquals(H5Activity.class.getName(), i.getComponent().getClassName());
        assertEquals("http://md.bookapp.example/a.html", i.getStringExtra(H5Activity.URL));
        // Type 2 carries bid, which is passed on as the book_id extra.
        i = push(s, "{\"type\":2,\"bid\":205}");
        assertEquals(BookHomePageActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(205, i.getIntExtra("book_id", 0));
    }
}
