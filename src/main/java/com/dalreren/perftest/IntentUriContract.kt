/*
 * Contract whose companion collects every URI an intent carries, from its data and its clip data,
 * into a list.
 */
package com.dalreren.perftest

import android.content.Intent
import android.net.Uri

open class IntentUriContract : IntentContract<String, List<Uri>>() {

    companion object {
        
        fun Intent.extractUris(): List<Uri> {
            // A linked set keeps first-seen order and drops duplicates, so a data URI that is also
            // in the clips appears once.
            val uris = linkedSetOf<Uri>()
            data?.let { dataUri ->
                uris += dataUri
            }
            val clips = clipData
            if (clips == null && uris.isEmpty()) return emptyList()
            clips?.let { 
                for (item in 0 until it.itemCount) {
                    it.getItemAt(item).uri?.let { uri ->
                        uris += uri
                    }
                }
            }
            return arrayListOf(*uris.toTypedArray())
        }
    }
}
