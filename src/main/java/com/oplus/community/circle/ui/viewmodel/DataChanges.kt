package com.oplus.community.circle.ui.viewmodel

import android.net.Uri

/**
 * Data changes.
 *
 * @param coverUri The cover URI.
 * @param description The description.
 */
private data class DataChanges(
    val coverUri: Uri,
    val description: String
)
