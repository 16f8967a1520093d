/*
 * Calls openPush with the key and flag, then emits the outcome into the LiveData scope as an
 * Event.
 */
package com.oplus.community.common.viewmodel

import androidx.lifecycle.LiveDataScope
import com.dalreren.perftest.Event
import result.Result2

/**
 * Switch push.
 */
suspend fun LiveDataScope<Event<Pair<String, Any>>>.pushSwitch(
    presenter: GlobalPresenter,
    args: Pair<String, Boolean>
) {
    // Success re-emits the original pair, failure pairs the key with the exception, and any other
    // result emits nothing.
    when (val result = presenter.globalRepository.openPush(args.first, args.second)) {
        is Result2.Success -> emit(Event(args))
        is Result2.Failure -> emit(Event(Pair(args.first, result.exception as Any)))
        else -> {}
    }
}
