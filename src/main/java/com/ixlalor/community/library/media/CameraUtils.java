package com.ixlalor.community.library.media;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the device's camera app: the photo is written to a new file in the app's
 * pictures folder, shared with the camera through the app's FileProvider
 * ({@code <package>.fileprovider}); the caller gets that file as a {@link MediaItem} and reads it
 * when its onActivityResult gets RESULT_OK for the request code.
 */
public final class CameraUtils {
    private static final String TAG = "CameraUtils";

    private CameraUtils() {
    }

    /** Opens the camera for the activity; null when there is no camera app or no file could be made. */
    public static MediaItem takePhoto(Activity activity, boolean advanceCameraMode, int requestCode) {
        return launch(activity, null, activity, advanceCameraMode, requestCode);
    }

    /** Opens the camera for the fragment; null when there is no camera app or no file could be made. */
    public static MediaItem launchCameraFromFragment(Fragment fragment, boolean advanceCameraMode, int requestCode) {
        return launch(fragment.requireContext(), fragment, null, advanceCameraMode, requestCode);
    }

    private static MediaItem launch(Context context, Fragment fragment, Activity activity, boolean advanceCameraMode, int requestCode) {
        File photo;
        try {
            photo = createPhotoFile(context);
        } catch (IOException e) {
            Log.e(TAG, "no photo file", e);
            return null;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (advanceCameraMode) {
            // Asks the camera app for its full-resolution capture rather than a quick snapshot.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        }
        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no camera app", e);
            photo.delete();
            return null;
        }
        return new MediaItem(0L, "image/jpeg", 0L, photo.getAbsolutePath(), 0L, uri);
    }

    static File createPhotoFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "Pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg";
        File photo = new File(dir, name);
        if (!photo.exists() && !photo.createNewFile()) {
            throw new IOException("cannot make " + photo);
        }
        return photo;
    }
}
