/*
 * Opens the web page named in the Intent extra with JavaScript on and MyWebViewClient attached,
 * and finishes when a ClonseH5Activity event arrives.
 */
package cn.veldania.bigwhale.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.view.MyWebViewClient;

import com.jess.arms.base.BaseActivity;

import org.simple.eventbus.Subscriber;

/**
 * Shows the web page at the URL extra. Its jsbridge commands (login, logout, close) go through
 * MyWebViewClient.
 */
public class H5Activity extends BaseActivity {

    public static final String URL = "url";

    private WebView webView;

    /**
     * Any screen can open a page this way; the URL travels under the URL key and is read back in
     * initData.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_h5;
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.webview);
        // JavaScript must be on for the page's scripts to run at all.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MyWebViewClient(this));
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    /**
     * Each delivered close event finishes this screen, so one post closes every open web page
     * screen that receives it.
     */
    @Subscriber
    public void close(Events.ClonseH5Activity e) {
        finish();
    }
}
