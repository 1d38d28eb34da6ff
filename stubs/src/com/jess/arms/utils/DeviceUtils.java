package com.jess.arms.utils;

import android.content.Context;

/** Stand-in for MVPArms' DeviceUtils: the dp conversion the app uses. */
public class DeviceUtils {

    /** Pixels for dp at the screen's density; for example 61dp at density 3 gives 183. */
    public static float dpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
