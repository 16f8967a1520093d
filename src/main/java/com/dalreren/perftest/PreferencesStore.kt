/*
 * A persistent map from composition locals to states that also acts as a composition-local map and
 * accessor. Edits return new stores, either through putValue or through a builder.
 */
package com.dalreren.perftest

internal interface PreferencesStore : PersistentMap<KtCompositionLocal<Any?>, KtState<Any?>>,
    KtCompositionLocalMap, KtCompositionLocalAccessor {
    /**
     * A lookup passes this store and the key to readCompositionLocalValue.
     */
    override fun <T> getCurrentValue(key: KtCompositionLocal<T>): T = readCompositionLocalValue(this, key)

    /** 返回本类型的构建器 */
    fun preferencesBuilder(): PreferencesBuilder

    fun putValue(key: KtCompositionLocal<Any?>, value: KtState<Any?>): PreferencesStore

    interface PreferencesBuilder : PersistentMap.Builder<KtCompositionLocal<Any?>, KtState<Any?>> {
        override fun build(): PersistentMap<KtCompositionLocal<Any?>, KtState<Any?>>
        /**
         * Unlike build, this returns the PreferencesStore type itself.
         */
        fun buildStore(): PreferencesStore
    }
}
