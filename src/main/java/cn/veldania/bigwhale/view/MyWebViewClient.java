package cn.veldania.bigwhale.view;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.util.LoginUtils;

import com.jess.arms.integration.EventBusManager;

/**
 * Handles the page's jsbridge:// commands; every other URL loads as usual.
 * Commands: login?uid=..&token=.., logout, close. A command's callback parameter is kept for
 * getCallback().
 */
public class MyWebViewClient extends WebViewClient {

    /**
     * Lets the host screen take a jsbridge URL first; returning true stops further handling.
     */
    public interface CustomInteraction {
        boolean interaction(WebView view, String url);
    }

    private CustomInteraction interaction;
    private String callback;

    public MyWebViewClient(Context context) {
    }

    public void setInteraction(CustomInteraction interaction) {
        this.interaction = interaction;
    }

    /**
     * The JS function named by the last jsbridge URL that carried a callback, or null.
     */
    public String getCallback() {
        return callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("jsbridge://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String urlCallback = uri.getQueryParameter("callback");
        if (urlCallback != null) {
            callback = urlCallback;
        }
        if (interaction != null && interaction.interaction(view, url)) {
            return true;
        }
        String command = uri.getHost();
        if ("login".equals(command)) {
            LoginUtils.login(Integer.parseInt(uri.getQueryParameter("uid")), uri.getQueryParameter("token"));
        } else if ("logout".equals(command)) {
            LoginUtils.logout();
        } else if ("close".equals(command)) {
            EventBusManager.getInstance().post(new Events.ClonseH5Activity());
        }
        return true;
    }
}
