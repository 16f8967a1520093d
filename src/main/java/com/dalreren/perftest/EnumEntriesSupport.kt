package com.dalreren.perftest

/**
 * 枚举 entries 支持检测接口。
 */
interface EnumEntriesSupport {
    /**
     * 是否可以合成带有 entries 的枚举版本。
     */
    fun canSynthesizeEnumEntries(): Boolean?

    /**
     * 始终返回 null 的实现。
     */
    object NullEnumSupport : EnumEntriesSupport {
        // Null answers neither yes nor no, so callers must handle all three outcomes.
        override fun canSynthesizeEnumEntries(): Boolean? = null
    }
}
