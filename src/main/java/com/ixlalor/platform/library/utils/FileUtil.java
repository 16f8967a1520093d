package com.ixlalor.platform.library.utils;

import android.net.Uri;

import java.io.File;

/**
 * File helpers of the platform library.
 */
public final class FileUtil {
    private FileUtil() {
    }

    /**
     * The file: URI of a path on the device.
     */
    public static String toFileUri(String path) {
        return Uri.fromFile(new File(path)).toString();
    }
}
