/*
 * Runs a callback once a set of runtime permissions is held. It checks them first and calls back
 * at once when all are granted. Otherwise it registers a one-off launcher on the activity's result
 * registry, asks for all of them together, and calls back only if none is refused; a refusal opens
 * the app's settings page instead.
 */
package com.zenralia.wuyu.mjwy.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public final class PermissionUtil {

    public interface PermissionCallback {
        void onGranted();
    }

    /**
     * Calls onGranted once all the permissions are held, asking for them first; when any is
     * refused, opens the app's page in the system settings with request code 1025.
     */
    public static void requestPermissions(Activity activity, PermissionCallback callback, String... permissions) {
        // With no permissions passed, granted stays true and the callback runs at once.
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted();
            return;
        }
        // The result lambda needs the launcher to unregister it, but it is built before register
        // returns, so the launcher reaches it through this one-slot array.
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        // The activity must be a ComponentActivity, or this cast throws.
        ActivityResultLauncher<String[]> request = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permissions", new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    // Unregistering first frees the "permissions" key, so a later call can
                    // register it again.
                    launcher[0].unregister();
                    if (!result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)), 1025);
                    }
                });
        launcher[0] = request;
        request.launch(permissions);
    }
}
