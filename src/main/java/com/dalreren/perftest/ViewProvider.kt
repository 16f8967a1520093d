/*
 * Single-method contract for anything that can hand out a View.
 */
package com.dalreren.perftest

import android.view.View

interface ViewProvider {
    fun getView(): View
}
