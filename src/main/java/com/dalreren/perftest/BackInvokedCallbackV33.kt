/*
 * Subclasses BackCallbackCompat for an API 33 OnBackInvokedDispatcher, passing it on with 0.
 */
package com.dalreren.perftest

import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi

@RequiresApi(33)
class BackInvokedCallbackV33(onBackInvokedDispatcher: OnBackInvokedDispatcher) :
    BackCallbackCompat(onBackInvokedDispatcher, 0) {
}
