package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's TTFeedAd (plain stand-in): an ad for a list. */
public interface TTFeedAd extends TTNativeAd {
}
