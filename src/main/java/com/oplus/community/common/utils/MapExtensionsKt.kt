package com.oplus.community.common.utils

inline fun <K, V : Any> Map<out K, V?>.filterNotNullValues(): Map<K, V> {
    val result = LinkedHashMap<K, V>()
    for ((key, value) in this) {
        if (value != null) {
            result[key] = value
        }
    }
    // Insertion order of the source map is kept, and null keys are allowed.
    return result//保留键值对，key可为空
}
