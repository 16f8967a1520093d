/*
 * Caches one composable content lambda per item key so a lazy layout can reuse the same lambda
 * across recompositions. getOrCreateContent reuses an entry only while its index and contentType
 * still match; otherwise it replaces it. Each CachedItemContent builds its lambda only when asked.
 * When run, the lambda re-resolves the key's current index from the provider, composes the item
 * there, and registers a DisposableEffect keyed on the item key. That effect's disposal clears the
 * lambda, so the next getContent builds a fresh one. getContentType answers from the cache first
 * and asks the provider only for uncached keys.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class LazyItemContentFactory(
    private val saveableStateHolder: SaveableStateHolder,
    val itemProvider: () -> LazyItemProvider
) {
    /**
     * Keyed by item key; getOrCreateContent overwrites entries but nothing here ever removes them.
     */
    private val contentCache = ScatterMapSupport.newScatterMap<Any, CachedItemContent>()

    /**
     * Returns the cached content for an item
     *
     * @param index The index of the item in the list.
     * @param key The key of the item.
     * @param contentType The contentType of the item.
     * @return The lambda that is a content of this item.
     */
    fun getOrCreateContent(
        index: Int,
        key: Any,
        contentType: Any?
    ): (Composer, Int) -> Unit {
        var cached = contentCache[key]
        // Example: key "a" cached at index 3 but now requested at index 4 fails this check, so a
        // new entry replaces the old one and its lambda is dropped.
        if (cached != null && cached.index == index && cached.contentType == contentType) {
            return cached.getContent()
        }
        cached = CachedItemContent(index, key, contentType)
        contentCache[key] = cached
        return cached.getContent()
    }

    /**
     * Returns the contentType for an item
     *
     * @param key The key of the item.
     */
    fun getContentType(key: Any?): Any? {
        // A null key returns null without consulting the cache or the provider.
        if (key == null) {
            return null
        }
        contentCache[key]?.let { cached ->
            return cached.contentType
        }
        // getIndex returns -1 for a key the provider doesn't hold, which yields null here.
        val itemProvider = itemProvider()
        val index = itemProvider.getIndex(key)
        return if (index != -1) itemProvider.getContentType(index) else null
    }

    private inner class CachedItemContent(
        index: Int,
        private val key: Any,
        val contentType: Any?
    ) {
        var index: Int = index
            private set

        // Created lazily and dropped again when the item's effect is disposed
        private var content: ((Composer, Int) -> Unit)? = null

        private fun createContentLambda(): (Composer, Int) -> Unit =
            ComposableLambda(818252804, true) { composer: Composer, changed: Int ->
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            818252804,
                            changed,
                            -1,
                            "androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory.CachedItemContent.createContentLambda.<anonymous> (LazyLayoutItemContentFactory.kt:85)"
                        )
                    }
                    val itemProvider = itemProvider()
                    var currentIndex = index
                    // Fast path trusts the stored index; example: if index 5 now holds another key
                    // and getIndex finds the key at 2, the item composes at 2.
                    if (currentIndex >= itemProvider.itemCount || itemProvider.getKey(currentIndex) != key) {
                        currentIndex = itemProvider.getIndex(key)
                        if (currentIndex != -1) {
                            // The stored index only moves to a found position, so a removed key
                            // keeps its last known index.
                            index = currentIndex
                        }
                    }
                    // An absent key composes an empty group, so the group structure stays
                    // consistent while nothing is shown.
                    if (currentIndex != -1) {
                        composer.startReplaceGroup(-1664741271)
                        LazyLayoutItems.composeItem(
                            itemProvider,
                            StableValue.wrap(saveableStateHolder),
                            currentIndex,
                            StableValue.wrap(key),
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1668376610)
                        composer.endReplaceGroup()
                    }
                    val effectKey = key
                    // The disposal factory is rebuilt when this CachedItemContent instance changes
                    // or nothing was remembered yet.
                    val changedInstance: Boolean = composer.changedInstance(this)
                    var rememberedValue: Any? = composer.rememberedValue()
                    if (changedInstance || rememberedValue === Composer.Empty) {
                        val disposeEffect = object :
                            Function1<DisposableEffectScope, DisposableEffectResult> {

                            override fun invoke(receiver: DisposableEffectScope): DisposableEffectResult {
                                return DisposeHandler(this@CachedItemContent)
                            }
                        }
                        rememberedValue = disposeEffect
                        composer.updateRememberedValue(disposeEffect)
                    }
                    // Keyed on the item key; when the item leaves composition, DisposeHandler
                    // clears the cached lambda.
                    DisposableEffect(
                        effectKey,
                        rememberedValue as Function1<DisposableEffectScope, DisposableEffectResult>,
                        composer,
                        0
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            } as (Composer, Int) -> Unit

        private inner class DisposeHandler(
            private val cachedItemContent: CachedItemContent
        ) :
            DisposableEffectResult {
            override fun dispose() {
                // Clearing content makes the next getContent call build a new lambda.
                cachedItemContent.content = null
            }
        }

        fun getContent(): (Composer, Int) -> Unit {
            // Builds the lambda on first use and after each disposal, then keeps it for reuse.
            return content ?: createContentLambda().also { content = it }
        }
    }
}
