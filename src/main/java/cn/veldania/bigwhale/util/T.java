/*
 * Shows a short toast from the application context, so callers need no Activity.
 */
package cn.veldania.bigwhale.util;

import android.widget.Toast;

import cn.veldania.bigwhale.app.MyApp;

public class T {

    public static void show(String msg) {
        Toast.makeText(MyApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
