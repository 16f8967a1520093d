package com.dalreren.perftest

import android.view.View
import android.text.style.ImageSpan
import com.oplus.richtext.core.drawable.EmoticonDrawable
import java.lang.ref.WeakReference

/**
 * An emoticon in a text: draws its [EmoticonDrawable], which shows a placeholder until the
 * emoticon's image is loaded. The text view it is shown in is attached so that it redraws then.
 */
class EmoticonSpan(private val emoticon: EmoticonDrawable) : ImageSpan(emoticon) {

    private var viewRef: WeakReference<View>? = null

    fun attachView(view: View) {
        viewRef = WeakReference(view)
        emoticon.setLoadedCallback(object : EmoticonDrawable.LoadCallback {
            override fun onLoaded() {
                viewRef?.get()?.let { it.post { it.invalidate() } }
            }
        })
    }
}
