/*
 * Single-method click callback; the clicked View may be null.
 */
package com.dalreren.perftest

import android.view.View

interface ClickCallback {
    fun onClick(v: View?)
}
