package cn.veldania.bigwhale.app;

import android.text.TextUtils;

import cn.veldania.bigwhale.util.AppFlavorsUtils;

/**
 * App-wide settings and the in-memory login (uid and token).
 */
public class AppConfig {

    public static final int MEDIUM_ID = AppFlavorsUtils.getMediumId();

    /**
     * Items in one page of a paged list.
     */
    public static final int PAGE_NUMBER = 10;

    private static int uid;
    private static String token = "";

    public static void setUid(int uid) {
        AppConfig.uid = uid;
    }

    public static void setToken(String token) {
        AppConfig.token = token;
    }

    /**
     * "" when nobody is logged in.
     */
    public static String getToken() {
        return token;
    }

    public static boolean isLogin() {
        return !TextUtils.isEmpty(token);
    }
}
