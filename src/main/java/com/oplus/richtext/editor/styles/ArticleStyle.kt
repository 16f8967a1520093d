package com.oplus.richtext.editor.styles

import android.text.Spannable
import com.dalreren.perftest.RangeSpanCollector
import com.dalreren.perftest.RichSpan
import com.dalreren.perftest.Span
import com.dalreren.perftest.SpanCollector
import com.oplus.richtext.editor.collector.SpanCollectMode
import com.oplus.richtext.editor.utils.Selection
import com.oplus.richtext.editor.view.ArticleRichEditText
import java.lang.reflect.ParameterizedType

/**
 * Base of the article editor's styles: [V] is the value a toolbar button hands in, [C] the span
 * class the style puts on the text.
 */
abstract class ArticleStyle<V, C : Span> {

    /** The span class [C], read from the type arguments the concrete style gives its base. */
    @Suppress("UNCHECKED_CAST")
    protected val spanClazz: Class<C> by lazy {
        var type: Class<*>? = javaClass
        while (type != null && type != ArticleStyle::class.java) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                val arg = generic.actualTypeArguments.getOrNull(1)
                if (arg is Class<*>) return@lazy arg as Class<C>
            }
            type = type.superclass
        }
        RichSpan::class.java as Class<C>
    }

    private val collector: SpanCollector by lazy { newSpanCollector(spanClazz) }

    /** Applies [value] to the editor's selection; true when the text changed. */
    abstract fun applyToSelection(editor: ArticleRichEditText, value: V): Boolean

    /** The text the analytics event records for [value], or null for none. */
    abstract fun analyticsValueFor(value: V?): String?

    open fun getSelection(editor: ArticleRichEditText): Selection = Selection(editor)

    open fun newSpanCollector(spanClazz: Class<out RichSpan>): SpanCollector = RangeSpanCollector(spanClazz)

    /** The spans of class [C] that the collector finds for [selection]. */
    @Suppress("UNCHECKED_CAST")
    fun getSpans(text: Spannable, selection: Selection, mode: SpanCollectMode): List<C> =
        collector.collect(text, selection, mode).filter { spanClazz.isInstance(it) } as List<C>
}
