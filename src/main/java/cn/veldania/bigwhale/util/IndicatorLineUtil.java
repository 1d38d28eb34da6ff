package cn.veldania.bigwhale.util;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class IndicatorLineUtil {

    /**
     * 通过反射设置指示线左右边距 (dp 转换为 px)
     *
     * @param tabs   TabLayout
     * @param dpValueL 左边宽度
     * @param dpValueR 右边宽度
     */
    public static void setIndicator(TabLayout tabs, int dpValueL, int dpValueR) {
        Field tabStrip = null;
        try {
            // The field is declared by TabLayout itself, not by a subclass of it.
            tabStrip = TabLayout.class.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            // A support library without the field keeps its own indicator.
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // dp is converted with the system display metrics; for example, 10dp at density 2 gives
        // 20px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValueL, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValueR, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, then the margins
            // narrow each tab.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
