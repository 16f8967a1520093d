/*
 * Exposes one writable hook through ContentProvider.call: the method "setServerUrl" stores its
 * string argument in DataStore under "key_server_link". Query, insert, update, delete and getType
 * do nothing and return null or zero.
 */
package com.oplus.community.common.contentprovider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.community.datastore.DataStore

class AppContentProvider : ContentProvider() {

    /**
     * Returning true reports a successful start; nothing is initialised here.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            "setServerUrl" -> {
                // A null arg leaves the stored value unchanged, and unknown method names are
                // ignored; the result is always null.
                if (arg != null) {
                    DataStore.setValue("key_server_link", arg)
                }
            }
        }
        return null
    }
}
