package com.dalreren.perftest

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * Whether the app may write media to shared storage: from Android 10 on MediaStore inserts need no permission;
 * before it WRITE_EXTERNAL_STORAGE must be granted.
 */
object StorageAccess {
    fun isWriteAllowed(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return true
        val context = AppEnvironment.getInstance().getRealApplication()
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    }
}
