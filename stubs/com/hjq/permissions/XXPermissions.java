// Stand-in for XXPermissions (com.hjq.permissions, not served on Maven Central): a small replacement written for this app;
// grants at once what is held and requests the rest through the activity's ActivityResultRegistry.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XXPermissions {
    private static int keys;
    private final Context context;
    private final List<String> permissions = new ArrayList<>(), granted = new ArrayList<>();
    private OnPermissionCallback callback;
    private ActivityResultLauncher<String[]> launcher;

    private XXPermissions(Context context) { this.context = context; }

    public static XXPermissions with(Context context) { return new XXPermissions(context); }

    public XXPermissions permission(String permission) {
        permissions.add(permission);
        return this;
    }

    public void request(OnPermissionCallback callback) {
        this.callback = callback;
        List<String> rest = new ArrayList<>();
        for (String p : permissions)
            (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED ? granted : rest).add(p);
        if (rest.isEmpty()) {
            callback.onGranted(granted, true);
            return;
        }
        launcher = ((ComponentActivity) context).getActivityResultRegistry().register("XXPermissions#" + keys++,
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
        // MANAGE_EXTERNAL_STORAGE goes into this same runtime request here, whereas the library
        // sends the user to the system settings page for it.
        launcher.launch(rest.toArray(new String[0]));
    }

    private void onResult(Map<String, Boolean> result) {
        launcher.unregister();
        List<String> denied = new ArrayList<>();
        for (String p : permissions)
            if (!granted.contains(p)) (Boolean.TRUE.equals(result.get(p)) ? granted : denied).add(p);
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        // doNotAskAgain is always false in this stub, whereas the library reports true for
        // permissions that were denied for good.
        if (!denied.isEmpty()) callback.onDenied(denied, false);
    }
}
