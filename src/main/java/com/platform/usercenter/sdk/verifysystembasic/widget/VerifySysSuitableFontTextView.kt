package com.platform.usercenter.sdk.verifysystembasic.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The verify screens' text view (the environment check's tip).
 */
class VerifySysSuitableFontTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs)
