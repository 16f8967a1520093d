package com.dalreren.perftest

import android.os.Bundle
import android.os.Parcelable

/** Saves a [Selection] of parcelable keys into a Bundle and reads it back, in selection order. */
class SelectionStorage<K> {

    fun save(selection: Selection<K>): Bundle {
        val keys = ArrayList<Parcelable>()
        for (key in selection) {
            if (key is Parcelable) keys.add(key)
        }
        return Bundle().apply { putParcelableArrayList(KEYS, keys) }
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun restore(state: Bundle): Selection<K>? {
        val keys = state.getParcelableArrayList<Parcelable>(KEYS) ?: return null
        return Selection<K>().apply { keys.forEach { add(it as K) } }
    }

    private companion object {
        const val KEYS = "selection_keys"
    }
}
