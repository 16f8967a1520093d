/*
 * Stand-in for tech.okcredit.layout_inflator.OkLayoutInflater (JitPack only, not served here), which
 * inflates a layout off the main thread and hands the view to a callback on it. This one inflates on
 * the calling (main) thread with the context's LayoutInflater and hands the view over at once.
 */
package tech.okcredit.layout_inflator

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

class OkLayoutInflater(private val context: Context) {

    fun inflate(@LayoutRes resId: Int, parent: ViewGroup?, callback: (View) -> Unit) {
        callback(LayoutInflater.from(context).inflate(resId, parent, false))
    }
}
