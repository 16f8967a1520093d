/*
 * Builds a PickerConfig through its builder from four optional settings. By default it allows all
 * media, the default maximum item count, unordered selection and the default tab, and maxItems is
 * annotated to be at least 2.
 */
package com.dalreren.perftest

import androidx.annotation.IntRange
import com.dalreren.perftest.MediaPickerContract.AllMedia
import com.dalreren.perftest.MediaPickerContract.MediaType
import com.dalreren.perftest.MediaPickerContract.Tab

fun createPickerConfig(
    mediaType: MediaType = AllMedia,
    @IntRange(from = 2) maxItems: Int = Limits.defaultMaxItems(),
    isOrderedSelection: Boolean = false,
    defaultTab: Tab = Tab.DEFAULT,
): PickerConfig {
    return PickerConfig.Builder()
        .mediaType(mediaType)
        .maxItems(maxItems)
        .orderedSelection(isOrderedSelection)
        .defaultTab(defaultTab)
        .build()
}
