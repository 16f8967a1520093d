/*
 * Caches the soft keyboard height in memory, kept in step with a persisted DataStore value
 * collected in the given scope.
 */
package com.oplus.community.common.utils

import com.oplus.community.datastore.DataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class KeyboardHeightRepository(coroutineScope: CoroutineScope) {
    private var keyboardHeight = 0

    init {
        coroutineScope.launch {
            DataStore.getFlow(
                "key_soft_keyboard_height", 0
            ).collectLatest {
                keyboardHeight = it
            }
        }
    }

    fun getKeyboardHeight(
        defaultValue: Int
    ): Int {
        // A height of zero or below counts as unknown; e.g. a stored 0 with default 300 returns
        // 300.
        return keyboardHeight.takeIf { it > 0 } ?: defaultValue
    }

    fun saveKeyboardHeight(value: Int) {
        keyboardHeight = value
        DataStore.setValue("key_soft_keyboard_height", value)
    }
}
