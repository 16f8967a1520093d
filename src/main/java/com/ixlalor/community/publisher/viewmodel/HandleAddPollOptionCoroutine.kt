package com.ixlalor.community.publisher.viewmodel

/** Reads the current value, waits briefly, then passes that value to [onValue]. */
internal suspend fun handleAddPollOption(currentValue: () -> Int, onValue: (Int) -> Unit) {
    // Read before the delay, so the value passed on is the pre-delay one.
    val newValue = currentValue()
    kotlinx.coroutines.delay(50)
    onValue(newValue)
}
