/*
 * Walks a jsoup node tree as a NodeVisitor and turns it into a list of ContentBlock items. head
 * pushes the styles each element creates onto a stack tagged with depth, then appends text or
 * items to a RichTextBuilder that is created on demand. tail and later head calls close blocks and
 * pop styles. At the end of a block element the current builder is flushed into items, or with
 * isJoinText only paragraph styles are added, so text keeps flowing into one builder. build must
 * be called after traversal to flush the last builder.
 */
package com.dalreren.perftest

import android.content.Context
import android.text.style.ClickableSpan
import java.util.Stack
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.select.NodeVisitor

class HtmlSpanBuilder(
    private val context: Context,
    private val isJoinText: Boolean,
    private val filterStyleState: FilterStyle?,
    private val spanAction: ((Context, ClickableSpan) -> Unit)?
) : NodeVisitor {
    /**
     * Each entry pairs the depth at which an element opened with the styles it created; popStyles
     * relies on depths not falling toward the top.
     */
    private val styleStack = Stack<Pair<Int, Array<Style>>>()
    private val items = mutableListOf<ContentBlock>()
    /**
     * Null between blocks: ensureBuilder sets it and flush clears it.
     */
    private var builder: RichTextBuilder? = null
    private fun addItem(richItem: ContentBlock) {
        items.add(richItem)
    }

    private fun appendTextItem(textItem: ContentBlock.TextBlock) {
        val builder = builder ?: ensureBuilder()
        builder.appendTextItem(textItem)
    }


    private fun appendText(textNode: TextNode, styles: List<Style>) {
        val builder = builder ?: ensureBuilder()
        builder.appendText(
            textNode.wholeText,
            filterStyles(styles),
            styles.filterIsInstance<ListType.ListItem>().lastOrNull()
        )
    }

    /**
     * A new builder re-records the container of the first list kind among the active styles, so
     * text that starts mid-list is still placed in that container.
     */
    private fun ensureBuilder(): RichTextBuilder {
        val builder = RichTextBuilder(context, spanAction)
        this.builder = builder
        applyBlockStyle(collectStyles(styleStack), true)
        return builder
    }

    private fun popStyles(level: Int) {
        // Pop all styles opened at this level or deeper.
        while (styleStack.isNotEmpty() && styleStack.peek().first >= level) {
            // Each popped entry closes its own list container as it leaves the stack.
            applyBlockStyle(styleStack.pop().second.toList(), false)
        }
    }

    /**
     * A null filterStyleState reaches else and keeps every span style, as Unfiltered does;
     * Excluded passes null rather than a list.
     */
    private fun filterStyles(styles: List<Style>) = when (filterStyleState) {
        FilterStyle.Unfiltered -> {
            styles.filterIsInstance<RichSpanStyle>()
        }

        FilterStyle.Excluded -> {
            null
        }

        FilterStyle.Filtered -> {
            filterByState(styles, filterStyleState)
        }

        else -> {
            styles.filterIsInstance<RichSpanStyle>()
        }
    }

    /**
     * A style is kept only when it matches one of the state's allowed types; a null allowed list
     * drops every style.
     */
    private fun filterByState(
        styles: List<Style>,
        filterState: FilterStyle
    ) = styles.filterIsInstance<RichSpanStyle>().mapNotNull { style ->
        filterState.allowedTypes()?.find { style.isType(it) }?.let { style }
    }

    private fun applyBlockStyle(styles: List<Style>, isStart: Boolean) {
        // Only the first list kind in styles is used; other styles are ignored here.
        styles.filterIsInstance<ListType.ListKind<*>>().firstOrNull()?.let { kind ->
            if (isStart) {
                builder?.recordContainerStart(kind)
            } else {
                builder?.applyContainer(kind)
            }
        }
    }

    private fun isBlockElement(node: Element): Boolean {
        return node.tagName() == "div" || node.tagName() == "p"
    }

    private fun flush() {
        val builder = builder ?: return
        builder.addParagraphStyles(collectStyles(styleStack))
        // The stack is read bottom to top, so reversing closes the innermost container first.
        applyBlockStyle(collectStyles(styleStack).reversed(), false)
        addItem(builder.build())
        this.builder = null
    }

    // Keeps one style per type, unless a style allows multiple instances.
    private fun collectStyles(styleStack: Stack<Pair<Int, Array<Style>>>): MutableList<Style> {
        val styles = mutableListOf<Style>()
        styleStack.flatMap { it.second.toList() }.forEach { style ->
            if (styles.filterIsInstance(style.javaClass).isEmpty() || style.multiple) {
                styles.add(style)
            }
        }
        return styles
    }

    private fun closeElement(element: Element, hasSelfRealAlignmentForDivAndP: Boolean = false) {
        if (!element.isBlock) {
            return
        }

        if (isJoinText) {
            // hasSelfRealAlignmentForDivAndP is true only when tail closes a div or p.
            builder?.addParagraphStyles(collectStyles(styleStack), hasSelfRealAlignmentForDivAndP)
        } else {
            flush()
        }
    }

    fun build(): List<ContentBlock> {
        flush()
        // Click handling is attached to text blocks only after every item exists.
        items.filterIsInstance<ContentBlock.TextBlock>().forEach { it.setOnClick(spanAction) }
        return items
    }

    override fun head(node: Node, depth: Int) {
        // Styles from finished siblings and their children sit at this depth or deeper, so they
        // are popped before this node is handled.
        popStyles(depth)
        when (node) {
            is Element -> {
                closeElement(node)
                // Create span styles for the start of the tag.
                NodeParser.createStyles(node, collectStyles(styleStack))?.let { styles ->
                    styleStack.push(depth to styles)
                    applyBlockStyle(styles.toList(), true)
                }
                // Add any rich items that have been created by the tag.
                NodeParser.createItem(node, collectStyles(styleStack))?.let { item ->
                    if (item is ContentBlock.TextBlock) {
                        appendTextItem(item)
                    } else {
                        // Any item that is not text ends the current text block, which keeps items
                        // in document order.
                        flush()
                        addItem(item)
                    }
                }
            }

            is TextNode -> {
                appendText(node, collectStyles(styleStack))
            }
        }
    }

    override fun tail(node: Node, depth: Int) {
        when (node) {
            is Element -> {
                closeElement(node, isBlockElement(node))
            }
        }
    }
}
