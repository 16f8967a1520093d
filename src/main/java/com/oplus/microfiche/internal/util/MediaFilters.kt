package com.oplus.microfiche.internal.util

import com.dalreren.perftest.FilterRegistry
import com.dalreren.perftest.MediaFilter
import com.oplus.microfiche.entity.SelectionSpec

/**
 * The mime-type filter that SelectionBuilder left in FilterRegistry under the spec's key, or null
 * when the spec has none.
 */
fun SelectionSpec.parseFilter(): MediaFilter? = mimeTypeFilterKey?.let { FilterRegistry.getFilter(it) }

/** How one mime type is compared: an excluding filter keeps the rows whose type differs. */
val MediaFilter.operator: String
    get() = if (isExclude) "!=" else "="

/** How the comparisons are joined: all must hold to exclude, any one to include. */
val MediaFilter.linkOperator: String
    get() = if (isExclude) "AND" else "OR"
