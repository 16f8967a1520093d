package com.oplus.community.common.repository

import com.oplus.community.common.datastore.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KeyboardHeightRepository(coroutineScope: CoroutineScope) {
    private var keyboardHeight = 0

    init {
        // Subscribe keyboard value change.

        coroutineScope.launch {
            // The stored key defaults to 0, which getHeightOrDefault treats as unset, so a missing
            // value falls back to the caller's default.
            DataStore.instance.getFlow("key_soft_keyboard_height", 0)
                .collectLatest {
                    this@KeyboardHeightRepository.keyboardHeight = it
                }
        }
    }

    /**
     * Get keyboard height from data store or {default}.
     *
     * Return saved value is more than 0.
     */
    fun getHeightOrDefault(default: Int): Int = if (keyboardHeight > 0) {
        keyboardHeight
    } else {
        default
    }

    /**
     * Updates the cached height at once so reads before the flow re-emits already see the new
     * value.
     */
    fun saveKeyboardHeight(height: Int) {
        keyboardHeight = height
        // Save keyboard height to data store.
        DataStore.instance.putValue("key_soft_keyboard_height", height)
    }
}
