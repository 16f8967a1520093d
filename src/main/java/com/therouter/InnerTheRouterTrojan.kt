/*
 * Uses a content provider as a startup hook, since Android creates providers before
 * Application.onCreate. onCreate stores the provider's context when no application context is set
 * yet, and initialises TheRouter if theRouterUseAutoInit is true. Every data method returns null
 * or 0, so the provider serves no content.
 */
package com.therouter

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class InnerTheRouterTrojan : ContentProvider() {
    override fun onCreate(): Boolean {
        if (getApplicationContext() == null) {
            // 自动初始化Context
            setContext(context)
        }
        if (theRouterUseAutoInit) {
            TheRouter.init(getApplicationContext())
            TheRouter.logCat("Trojan", "TheRouter auto init in Application")
        }
        // Returning true reports that the provider loaded successfully.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?,
    ): Int {
        return 0
    }
}
