package com.oplus.microfiche.internal.util

import android.content.Context
import android.net.Uri
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.provider.MediaStore

/**
 * The storage volume that holds a MediaStore item (by the volume name in its uri), or null when the
 * uri names no volume or no mounted volume matches.
 */
fun findStorageVolume(context: Context, uri: Uri): StorageVolume? {
    val volumeName = try {
        MediaStore.getVolumeName(uri)
    } catch (e: IllegalArgumentException) {
        return null
    }
    val storage = context.getSystemService(StorageManager::class.java) ?: return null
    return storage.storageVolumes.firstOrNull { it.mediaStoreVolumeName == volumeName }
}
