/*
 * Moves an Observable's downstream work onto the Android main thread.
 */
package com.dalreren.perftest

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

fun <T> Observable<T>.observeOnMain(): Observable<T> = observeOn(AndroidSchedulers.mainThread())
