/*
 * Preference key names for the saved login token and user id.
 */
package cn.veldania.bigwhale.util;

public class Key {
    public static final String TOKEN = "Token";
    public static final String UID = "uid";
}
