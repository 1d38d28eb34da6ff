package rebus.permissionutils;

/** Stand-in for permissionutils' SimpleCallback: the outcome of a permission request. */
public interface SimpleCallback {
    void result(boolean allPermissionGranted);
}
