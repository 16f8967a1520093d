package com.dalreren.perftest

/**
 * Returns lastKnownIndex unchanged when the key is null, there are no items, or the key is not
 * found.
 */
internal fun LazyItemProvider.findIndexByKey(key: Any?, lastKnownIndex: Int): Int {
    if (key == null || itemCount == 0) {
        // no key or no items: keep the remembered index
        return lastKnownIndex
    }
    // The bounds check comes before getKey, so a list that shrank is never read past its end.
    return if (lastKnownIndex < itemCount && key == getKey(lastKnownIndex)) {
        // this item is still at the same index
        lastKnownIndex
    } else {
        // find the new index
        getIndex(key).takeIf { it != -1 } ?: lastKnownIndex
    }
}
