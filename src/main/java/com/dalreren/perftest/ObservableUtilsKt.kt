package com.dalreren.perftest

/**
 * Only downstream operators and subscribers run on the main-thread scheduler.
 */
fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(MainThreadSchedulers.mainThreadScheduler())
