package com.dalreren.perftest

import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.ixlalor.store.font.OnePlusFont
import com.ixlalor.store.font.OnePlusFontUtils

/**
 * The store layouts' font binding: a text view takes the typeface of the given store font (a null
 * font leaves the view's typeface as it is). The generated bindings call it under each of its names.
 */
object FontBindings {

    @JvmStatic
    @BindingAdapter("oneplus_font")
    fun setFont(view: TextView, font: OnePlusFont?) {
        font ?: return
        view.typeface = OnePlusFontUtils.getTypeface(font)
    }

    @JvmStatic
    fun applyFont(view: TextView, font: OnePlusFont?) = setFont(view, font)

    @JvmStatic
    fun bindFont(view: TextView, font: OnePlusFont?) = setFont(view, font)

    @JvmStatic
    fun setOneplusFont(view: TextView, font: OnePlusFont?) = setFont(view, font)
}
