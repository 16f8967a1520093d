package com.dalreren.perftest

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixlalor.store.font.OnePlusFont
import com.ixlalor.store.font.OnePlusFontUtils

/** The store's font binding adapter: app:font on a TextView sets the typeface of that OnePlus font. */
object FontBindingAdapter {
    @JvmStatic
    @BindingAdapter("font")
    fun setFont(view: TextView, font: OnePlusFont?) {
        if (font != null) view.typeface = OnePlusFontUtils.getTypeface(font)
    }
}
