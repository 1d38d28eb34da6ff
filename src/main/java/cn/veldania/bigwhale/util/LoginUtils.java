/*
 * Keeps login state in two places at once: login and logout set the uid and token both in
 * AppConfig and in preferences under the Key names, which SplashActivity reads on startup.
 */
package cn.veldania.bigwhale.util;

import cn.veldania.bigwhale.app.AppConfig;

public class LoginUtils {

    public static void login(int uid, String token) {
        AppConfig.setUid(uid);
        AppConfig.setToken(token);

        SPUtils.getInstance().put(Key.UID, uid);
        SPUtils.getInstance().put(Key.TOKEN, token);
    }

    public static void logout() {
        AppConfig.setUid(0);
        AppConfig.setToken("");

        SPUtils.getInstance().put(Key.UID, 0);
        SPUtils.getInstance().put(Key.TOKEN, "");
    }

}
