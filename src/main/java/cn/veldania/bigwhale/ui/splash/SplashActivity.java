/*
 * Entry screen that hides the system bars, asks for coarse location and external storage write
 * permissions, and moves on only if both are granted. When they are, a saved login token and uid
 * are restored into AppConfig before MainActivity or GuideActivity opens, chosen by the guide
 * flag. The permission answer comes back through onRequestPermissionsResult into
 * PermissionManager, which then calls the callback; in every case the splash finishes itself.
 */
package cn.veldania.bigwhale.ui.splash;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.veldania.bigwhale.app.AppConfig;
import cn.veldania.bigwhale.ui.guide.GuideActivity;
import cn.veldania.bigwhale.ui.main.MainActivity;
import cn.veldania.bigwhale.util.Constants;
import cn.veldania.bigwhale.util.Key;
import cn.veldania.bigwhale.util.SPUtils;

import java.util.ArrayList;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.SimpleCallback;

public class SplashActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flags are set on the decor view before super.onCreate; the hidden navigation bar
        // comes back as soon as the user touches the screen.
        hideNavigationBar();
        super.onCreate(savedInstanceState);

        requestPermission();
    }

    private void hideNavigationBar() {
        getWindow().getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void requestPermission() {
        ArrayList<PermissionEnum> enums = new ArrayList<>();
        enums.add(PermissionEnum.ACCESS_COARSE_LOCATION);
        enums.add(PermissionEnum.WRITE_EXTERNAL_STORAGE);
        PermissionManager.Builder()
                .permissions(enums)
                .askAgain(true)
                .callback(new SimpleCallback() {

                    @Override
                    public void result(boolean allPermissionGranted) {
                        if (allPermissionGranted) {
                            requestPermissionSuccess();
                        } else {
                            Toast.makeText(SplashActivity.this, "获取权限失败!", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after either branch, so the splash leaves the back stack; after a
                        // refusal no other screen has been started and the app shows nothing
                        // further.
                        finish();
                    }
                })
                .ask(this);
    }

    private void requestPermissionSuccess() {
        String token = SPUtils.getInstance().getString(Key.TOKEN);
        // Only a non-empty saved token is restored, together with the saved uid; otherwise
        // AppConfig keeps its own values.
        if (!TextUtils.isEmpty(token)) {
            AppConfig.setToken(token);
            AppConfig.setUid(SPUtils.getInstance().getInt(Key.UID));
        }

        // A stored true guide flag goes straight to MainActivity; any other value shows
        // GuideActivity first.
        if (SPUtils.getInstance().getBoolean(Constants.KEY_GUIDE)) {
            MainActivity.launch(this);
        } else {
            GuideActivity.launch(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the system's result is what lets PermissionManager finish the request and
        // call the callback in requestPermission.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }
}
