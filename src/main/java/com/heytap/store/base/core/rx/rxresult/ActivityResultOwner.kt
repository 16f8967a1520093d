package com.heytap.store.base.core.rx.rxresult

import io.reactivex.subjects.Subject

/**
 * Implemented by components that expose their activity results as an observable stream.
 */
interface ActivityResultOwner {
    val activityResult: Subject<ActivityResult>
}
