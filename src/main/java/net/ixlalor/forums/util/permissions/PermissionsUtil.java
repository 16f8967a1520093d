package net.ixlalor.forums.util.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The forum's runtime permissions, asked through EasyPermissions: when they are granted the action
 * runs at once; otherwise they are asked for with the request code, and the screen's
 * {@code @AfterPermissionGranted(requestCode)} method runs the action once the user grants them.
 */
public final class PermissionsUtil {
    private static final String RATIONALE = "The forum needs this permission for what you asked it to do.";

    private PermissionsUtil() {
    }

    /** The permission to read the device's pictures. */
    static String[] imagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    /** Reads the pictures (the image picker): runs onGranted, or asks for the permission. */
    public static void checkPermissions(Fragment fragment, boolean showRationale, int requestCode, Runnable onGranted) {
        String[] permissions = imagePermissions();
        if (EasyPermissions.hasPermissions(fragment.requireContext(), permissions)) {
            onGranted.run();
        } else {
            EasyPermissions.requestPermissions(fragment, showRationale ? RATIONALE : "", requestCode, permissions);
        }
    }

    /** Takes a photo: runs onGranted, or asks for the camera permission. */
    public static void requestCameraPermission(Activity activity, boolean showRationale, int requestCode, Runnable onGranted) {
        if (hasPermissions(activity, Manifest.permission.CAMERA)) {
            onGranted.run();
        } else {
            EasyPermissions.requestPermissions(activity, showRationale ? RATIONALE : "", requestCode, Manifest.permission.CAMERA);
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }
}
