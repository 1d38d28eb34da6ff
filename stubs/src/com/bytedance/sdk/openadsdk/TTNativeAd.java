package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Stand-in for the Pangle ad SDK's TTNativeAd (plain stand-in): an ad's content and clicks. */
public interface TTNativeAd {

    List<TTImage> getImageList();

    String getTitle();

    String getDescription();

    /** Makes clickViews report clicks to listener, and reports the ad as shown. */
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                    AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }
}
