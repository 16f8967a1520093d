/*
 * AndroidX FileProvider subclass that initializes WebPro with the provider's context, if present,
 * before the standard provider setup runs.
 */
package com.heytap.webpro.utils

import com.dalreren.perftest.WebProInitializer

class FileProvider : androidx.core.content.FileProvider() {

    override fun onCreate(): Boolean {
        context?.let {
            WebProInitializer.initialize(it)
        }
        return super.onCreate()
    }

}
