package com.oplus.richtext.editor.view.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * The vertical layout manager of the rich editors' lists; the editors subclass it to steer which
 * rectangle of a focused child is scrolled into view.
 */
open class RichLinearLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false)
