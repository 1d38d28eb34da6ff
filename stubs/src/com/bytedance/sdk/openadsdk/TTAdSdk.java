/*
 * Every load succeeds and onError is never called, unlike the real SDK, which reports failed ad
 * requests through onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Pangle ad SDK's entry point (plain stand-in: no ad network). A feed load
 * delivers, on a later main-thread turn, adCount text ads named by the code id and their number.
 */
public final class TTAdSdk {

    private static final TTAdManager MANAGER = new TTAdManager() {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new TTAdNative() {
                @Override
                public void loadFeedAd(final AdSlot adSlot, final FeedAdListener listener) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            List<TTFeedAd> ads = new ArrayList<>();
                            for (int i = 1; i <= adSlot.adCount; i++) {
                                ads.add(new FeedAd(adSlot.codeId, i));
                            }
                            listener.onFeedAdLoad(ads);
                        }
                    });
                }
            };
        }
    };

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    private static final class FeedAd implements TTFeedAd {
        private final String title;
        private final String description;

        FeedAd(String codeId, int number) {
            title = "Ad " + number + " for " + codeId;
            description = "Sample feed ad " + number + " of code id " + codeId;
        }

        @Override
        public List<TTImage> getImageList() {
            return new ArrayList<>();
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getDescription() {
            return description;
        }

        /**
         * creativeViews is ignored, so onAdCreativeClick never fires, unlike the real SDK, which
         * reports creative-view taps through it.
         */
        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               final AdInteractionListener listener) {
            for (View view : clickViews) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked(v, FeedAd.this);
                    }
                });
            }
            listener.onAdShow(this);
        }
    }
}
