/*
 * Reads the status bar height, the navigation bar height and the navigation bar flag from the
 * framework's own resources, looked up by name at run time.
 */
package cn.veldania.bigwhale.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * System bar sizes read from the platform's own resources.
 */
public class StatusBarUtils {

    public static int getStatusHeight(Context context) {
        return dimen(context, "status_bar_height");
    }

    public static int getNavigationHeight(Context context) {
        return dimen(context, "navigation_bar_height");
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the platform lacks this resource, so such devices report no
        // navigation bar instead of throwing.
        return id > 0 && res.getBoolean(id);
    }

    /**
     * 0 when the platform has no such dimen.
     */
    private static int dimen(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
