package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle ad SDK's TTImage (plain stand-in): an ad image. */
public interface TTImage {

    String getImageUrl();

    boolean isValid();
}
