package cn.veldania.bigwhale.ui.bookreader;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.api.ApiHelper;
import cn.veldania.bigwhale.api.RtCallback;
import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.app.MyApp;
import cn.veldania.bigwhale.model.Events;
import cn.veldania.bigwhale.model.PayJsRequest;
import cn.veldania.bigwhale.model.PayState;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.StatusBarUtils;
import cn.veldania.bigwhale.util.T;
import cn.veldania.bigwhale.util.TTADUtils;
import cn.veldania.bigwhale.view.MyWebViewClient;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.widget.CustomPopupWindow;

import org.simple.eventbus.Subscriber;

/**
 * <pre>
 *     desc   : 阅读页面
 * </pre>
 */
public class BookReaderActivity extends BaseActivity implements MyWebViewClient.CustomInteraction {

    /**
     * Intent extra keys that the start overloads write and initData reads back.
     */
    public static String TITLE = "title";
    public static String URL = "url";
    public static String JOINBOOKCASE = "joinBookcase";
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    @BindView(R.id.bottom_banner_container)
    FrameLayout bottomBannerContainer;
    private MyWebViewClient myWebViewClient;
    /**
     * Set the first time the bookcase popup is shown, so the next back press skips the popup and
     * closes normally.
     */
    private boolean canBack = false;
    /**
     * Copied from the JOINBOOKCASE extra; only the boolean start overload ever sets that extra.
     */
    private boolean joinBookcase = false;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BookReaderActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Sends an empty title, and no JOINBOOKCASE extra, so joinBookcase stays false.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BookReaderActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, "");
        context.startActivity(intent);
    }

    /**
     * This is the only entry point that can enable the add-to-bookcase popup on back.
     */
    public static void start(Context context, String url, boolean state) {
        Intent intent = new Intent(context, BookReaderActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, "");
        intent.putExtra(JOINBOOKCASE, state);
        context.startActivity(intent);
    }

    /**
     * One helper per container: the center one loads a feed ad into bannerContainer, the bottom
     * one a reader ad into bottomBannerContainer.
     */
    private TTADUtils ttcenterAdUtils;
    private TTADUtils ttBottomAdUtils;

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_book_reader;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra(TITLE);
        String url = intent.getStringExtra(URL);
        // getBooleanExtra falls back to false when the extra was never put.
        joinBookcase = intent.getBooleanExtra(JOINBOOKCASE, false);
        initViewData(title, url);
        ttcenterAdUtils = new TTADUtils(this, bannerContainer);
        ttBottomAdUtils = new TTADUtils(this, bottomBannerContainer);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.color_white)
                .navigationBarDarkIcon(true)
                .fullScreen(true)
                .statusBarDarkFont(true, 0.2f).init();
    }

    /**
     * adPosition must be non-null because equals() is called on it. Only "center" and "footer"
     * load an ad; any other value does nothing.
     */
    public void showAD(String adPosition) {
        if (adPosition.equals("center")) {
            ttcenterAdUtils.loadFeedAd("YOUR_CENTER_AD_CODE_ID");
        } else if (adPosition.equals("footer")) {
            ttBottomAdUtils.loadReaderAd("YOUR_FOOTER_AD_CODE_ID");
        }
    }

    /**
     * Uses the same position names as showAD; any other value leaves both ads as they are.
     */
    public void hideAD(String adPosition) {
        if (adPosition.equals("center")) {
            ttcenterAdUtils.hideAD();
        } else if (adPosition.equals("footer")) {
            ttBottomAdUtils.hideAD();
        }
    }

    @Override
    public void initView() {
        // Translucent window format, used together with the WebView's transparent background set
        // below.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        WebSettings webSetting = webView.getSettings();
        webSetting.setSupportZoom(false);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSavePassword(false);
        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes every page load go to the network instead of the WebView cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        String userAgentString = webView.getSettings().getUserAgentString();
        // Appends a fixed token to the platform's default user agent rather than replacing it.
        webView.getSettings().setUserAgentString(userAgentString + " Shugege/1.0");
        webView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        myWebViewClient = new MyWebViewClient(this);
        // Registering this activity routes intercepted URLs to interaction(); the same client
        // later supplies the pay callback name.
        myWebViewClient.setInteraction(this);
        webView.setWebViewClient(myWebViewClient);
        // Only devices with a soft navigation bar get the extra bottom margins.
        if (StatusBarUtils.checkDeviceHasNavigationBar(this)) {
            setUpNavigation();
        }
    }

    private void setUpNavigation() {
        // Lifts both the WebView and the bottom banner by the navigation bar height through
        // bottomMargin. Both casts require the parent layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParamsbottom = (RelativeLayout.LayoutParams) bottomBannerContainer.getLayoutParams();
        int navigationHeight = StatusBarUtils.getNavigationHeight(MyApp.getContext());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        layoutParams.bottomMargin = navigationHeight;
        layoutParamsbottom.bottomMargin = navigationHeight;
    }

    /**
     * Receives PayState events from the bus. If the page registered a callback named "onPay", this
     * loads "javascript:onPay(<PayJsRequest as JSON>)". Without a callback the event is dropped.
     */
    @Subscriber
    public void handlerPayState(PayState payState) {
        String callback = myWebViewClient.getCallback();
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        PayJsRequest payJsRequest = new PayJsRequest(payState.getState(), payState.getMsg());
        String json = new Gson().toJson(payJsRequest);
        webView.loadUrl("javascript:" + callback + "(" + json + ")");
    }

    private void initViewData(String title, String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // A true result means the popup took this back press, so the default back handling must
        // not run.
        if (joinBookcaseDialog()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Returns true only when all three hold (logged in, current URL contains READER_URL, flag set)
     * and the popup has not been shown before. Example: the first back shows the popup and returns
     * true. A second back returns false, and the activity closes.
     */
    private boolean joinBookcaseDialog() {
        String url = webView.getUrl();
        if (AppConfig.isLogin() && url.contains(Constants.READER_URL) && joinBookcase) {
            if (canBack) {
                return false;
            }
            canBack = true;
            View rootView = CustomPopupWindow.inflateView(this, R.layout.popwindow_join_bookcase);
            CustomPopupWindow popupWindow = CustomPopupWindow.builder().contentView(rootView).build();
            rootView.findViewById(R.id.tv_join_bookcase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The book id must be a numeric "bid" query parameter of the current reader
                    // URL.
                    String bid = Uri.parse(url).getQueryParameter("bid");
                    ApiHelper.api()
                            .requestJoinBookshelf(AppConfig.MEDIUM_ID, Integer.valueOf(bid))
                            .enqueue(new RtCallback<Void>() {
                                @Override
                                public void onRtResponse(Void response) {
                                    // On success the popup and the activity both close. On failure
                                    // only a toast appears, so the popup stays for another try or
                                    // a decline.
                                    T.show("加入成功!");
                                    popupWindow.dismiss();
                                    BookReaderActivity.this.finish();
                                }

                                @Override
                                public void onRtFailure(String errorMsg) {
                                    T.show(errorMsg);
                                }
                            });
                }
            });
            rootView.findViewById(R.id.tv_not_join_bookcase).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the popup and the page without any server call.
                    popupWindow.dismiss();
                    BookReaderActivity.this.finish();
                }
            });
            // Anchored to the decor view so the popup sits at the bottom of the whole window.
            popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            return true;
        } else {
            return false;
        }
    }

    @Subscriber
    public void closeH5Activity(Events.ClonseH5Activity event) {
        finish();
    }

    @Override
    public boolean interaction(WebView view, String url) {
        if (url.contains("jsbridge://showAd")) {
            String adPosition = Uri.parse(url).getQueryParameter("position");
            showAD(adPosition);
            return true;
        } else if (url.contains("jsbridge://hideAd")) {
            String adPosition = Uri.parse(url).getQueryParameter("position");
            hideAD(adPosition);
            return true;
        }
        return false;
    }

}
