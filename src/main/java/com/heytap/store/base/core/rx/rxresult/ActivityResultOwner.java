package com.heytap.store.base.core.rx.rxresult;

import com.dalreren.perftest.ResultObservable;

/**
 * Implemented by components that expose their activity results as an observable stream.
 */
public interface ActivityResultOwner {
    ResultObservable<ActivityResult> getActivityResult();
}
