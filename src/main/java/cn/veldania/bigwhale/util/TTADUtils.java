/*
 * Wraps the ad SDK's feed loader for two uses: loadListAd passes a batch of ads to a listener,
 * while loadFeedAd and loadReaderAd ask for one ad and draw its title and description into the
 * container. Both paths build their AdSlot in load and differ only in the count and the callback.
 * Errors are only logged. The container, given at construction, is needed by every method that
 * shows or hides an ad.
 */
package cn.veldania.bigwhale.util;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.veldania.bigwhale.R;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

/**
 * Loads feed ads: a batch handed to a listener (list rows), or one ad shown in a container.
 */
public class TTADUtils {

    private static final String TAG = "TTADUtils";

    /**
     * Number of ads asked for by loadListAd.
     */
    private static final int LIST_AD_COUNT = 3;

    /**
     * Receives the ad list as the SDK delivers it, with no filtering on this path.
     */
    public interface LoadAdListSuccessListener {
        void onLoadSuccess(List<TTFeedAd> ttFeedAdList);
    }

    private FrameLayout container;
    private TTAdNative adNative;
    private LoadAdListSuccessListener loadAdListSuccessListener;

    public TTADUtils(Activity activity) {
        this(activity, null);
    }

    /**
     * With the one-argument constructor the container stays null, so such an instance can serve
     * only loadListAd.
     */
    public TTADUtils(Activity activity, FrameLayout container) {
        this.container = container;
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
    }

    public void setLoadAdListSuccessListener(LoadAdListSuccessListener loadAdListSuccessListener) {
        this.loadAdListSuccessListener = loadAdListSuccessListener;
    }

    /**
     * The listener must be set before the ads arrive, since the success callback calls it
     * directly.
     */
    public void loadListAd(String codeId) {
        load(codeId, LIST_AD_COUNT, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, code + " " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                loadAdListSuccessListener.onLoadSuccess(ads);
            }
        });
    }

    /**
     * 阅读页中间广告
     */
    public void loadFeedAd(String codeId) {
        loadIntoContainer(codeId);
    }

    /**
     * 阅读页底部广告
     */
    public void loadReaderAd(String codeId) {
        loadIntoContainer(codeId);
    }

    public void hideAD() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    private void loadIntoContainer(String codeId) {
        load(codeId, 1, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, code + " " + message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A null or empty result leaves the container as it was, so an earlier ad stays
                // visible.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                showAd(ads.get(0));
            }
        });
    }

    private void load(String codeId, int count, TTAdNative.FeedAdListener listener) {
        // count is the number of ads asked for: 3 for lists and 1 for the container.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setAdCount(count).build();
        adNative.loadFeedAd(adSlot, listener);
    }

    private void showAd(TTFeedAd ad) {
        // Inflating with attachToRoot false applies the container's layout params. Adding the view
        // after removeAllViews keeps at most one ad view in the container.
        View adView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_feed_ad, container, false);
        ((TextView) adView.findViewById(R.id.tv_ad_title)).setText(ad.getTitle());
        ((TextView) adView.findViewById(R.id.tv_ad_desc)).setText(ad.getDescription());
        container.removeAllViews();
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
    }
}
