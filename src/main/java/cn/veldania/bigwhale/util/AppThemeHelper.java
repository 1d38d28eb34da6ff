/*
 * Stores the chosen theme, boy or girl, in shared preferences and maps it to a color; change saves
 * the value and posts a ChangeThemeColor event so listeners can read it again through
 * getCurrentColor.
 */
package cn.veldania.bigwhale.util;

import android.content.Context;

import cn.veldania.bigwhale.R;
import cn.veldania.bigwhale.model.Events;

import com.jess.arms.integration.EventBusManager;

public class AppThemeHelper {
    private static final String THEME_COLOR_KEY = "theme_color";

    public static final int BOY = 0;
    public static final int GIRL = 1;

    public static void change(int color) {
        SPUtils.getInstance().put(THEME_COLOR_KEY, color);

        EventBusManager.getInstance().post(new Events.ChangeThemeColor());

    }

    /**
     * 0：男孩用色  1：女孩用色
     */
    public static int getThemeType() {
        // An unset preference reads as BOY.
        return SPUtils.getInstance().getInt(THEME_COLOR_KEY, BOY);
    }

    /**
     * 获取相应颜色
     */
    public static int getCurrentColor(Context context) {
        int colorId = 0;
        // Any stored value other than BOY, not just GIRL, resolves to pink.
        if (getThemeType() == BOY) {
            colorId = R.color.color_blue;
        } else {
            colorId = R.color.color_pink;
        }
        return context.getResources().getColor(colorId);
    }
}
