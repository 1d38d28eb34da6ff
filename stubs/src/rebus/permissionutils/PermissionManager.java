package rebus.permissionutils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for permissionutils' PermissionManager: asks for the runtime permissions not yet
 * granted. The callback gets true at once when all are granted already, otherwise when the
 * activity passes the request's result to handleResult().
 */
public class PermissionManager {

    private static final int REQUEST_CODE = 4321;
    private static SimpleCallback pending;

    private List<PermissionEnum> permissions = new ArrayList<>();
    private boolean askAgain;
    private SimpleCallback callback;

    public static PermissionManager Builder() {
        return new PermissionManager();
    }

    public PermissionManager permissions(ArrayList<PermissionEnum> permissions) {
        this.permissions = permissions;
        return this;
    }

    /** true asks again for permissions refused before; false reports them refused without asking. */
    public PermissionManager askAgain(boolean askAgain) {
        this.askAgain = askAgain;
        return this;
    }

    public PermissionManager callback(SimpleCallback callback) {
        this.callback = callback;
        return this;
    }

    public void ask(Activity activity) {
        List<String> missing = new ArrayList<>();
        for (PermissionEnum p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p.permission) != PackageManager.PERMISSION_GRANTED) {
                if (!askAgain && ActivityCompat.shouldShowRequestPermissionRationale(activity, p.permission)) {
                    callback.result(false);
                    return;
                }
                missing.add(p.permission);
            }
        }
        if (missing.isEmpty()) {
            callback.result(true);
            return;
        }
        pending = callback;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Passes the result of a request made by ask() to its callback; other requests are ignored. */
    public static void handleResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        SimpleCallback callback = pending;
        pending = null;
        callback.result(granted);
    }
}
