package com.dalreren.perftest

import com.oplus.microfiche.entity.SelectionSpec
import kotlin.reflect.KClass

/** Builds the picker's [SelectionTracker] for a [SelectionSpec]. */
object SelectionTrackerBuilder {

    class Builder<K : Any>(
        private val selectionId: String,
        private val storage: SelectionStorage<K>,
        @Suppress("unused") private val keyType: KClass<K>,
        private val selectionSpec: SelectionSpec,
    ) {
        /**
         * The tracker is not attached to a list adapter: the keys are the medias themselves, so a
         * selected key stays valid however the album shown changes.
         */
        private var keyProvider: KeyProvider<K> = KeyProvider { 0 }

        fun withKeyProvider(provider: KeyProvider<K>): Builder<K> = apply { keyProvider = provider }

        fun build(): SelectionTrackerBase<K> = SelectionTracker(
            selectionId,
            keyProvider,
            SelectionCriteriaFactory.createSelection(selectionSpec),
            storage,
            selectionSpec,
        )
    }
}
