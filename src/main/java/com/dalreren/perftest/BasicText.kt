/*
 * Composable text entry point that validates line limits, optionally joins an enclosing selection
 * container, and renders the string entirely through a modifier element attached to a childless
 * Layout. With no selection container, layout callback or auto size it uses the lighter string
 * element; otherwise createModifier wraps the text in an AnnotatedString and picks the selectable
 * or plain annotated element. The selectable id survives saved state only while
 * selectableIfContained reports it as subselected.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow

@Composable
fun BasicText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = TextStyle.Default,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    color: ColorProducer? = null,
    autoSize: TextAutoSize? = null
) {
    validateMinMaxLines(minLines, maxLines)
    // Stays null outside a selection container, which is what routes rendering to the
    // non-selectable path below.
    var selectController: SelectionController? = null

    LocalSelectionContainer.current?.let {
        val selectionBackgroundColor = LocalTextSelectionColors.current.backgroundColor
        // The id comes from the container on first composition; the saver keeps it across saved
        // state only when it is subselected, otherwise nextSelectableId runs again on restore.
        val id = rememberSaveable(it, saver = selectableIdMapping(it)) {
            it.nextSelectableId()
        }
        // Rebuilt whenever the id, container or selection background colour changes, so a colour
        // change yields a fresh controller.
        selectController = remember(id, it, selectionBackgroundColor) {
            SelectionController(id, it, selectionBackgroundColor)
        }
    }
    val fontFamilyResolver = LocalFontFamilyResolver.current

    BackgroundTextMeasurement(text, style, fontFamilyResolver)

    // Without selection, layout callback or auto size the plain string element is enough
    val selectModifier = if (selectController == null && onTextLayout == null && autoSize == null) {
        // The caller's modifier stays outermost, with the text element appended after it.
        modifier.then(
            TextStringSimpleElement(
                text,
                style,
                fontFamilyResolver,
                overflow,
                softWrap,
                maxLines,
                minLines,
                color
            )
        )
    } else {
        // This entry point always passes null placeholders, placeholder-layout and translation
        // callbacks.
        createModifier(
            text = AnnotatedString(text),
            style = style,
            fontFamilyResolver = fontFamilyResolver,
            selectionController = selectController,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            placeholders = null,
            onPlaceholderLayout = null,
            textColor = color,
            autoSize = autoSize,
            onShowTranslation = null,
            modifier = modifier
        )
    }

    // No content lambda is given, so the Layout has no children and everything it shows comes from
    // the modifier chain built above.
    Layout(selectModifier, EmptyMeasurePolicy)
}

/**
 * Builds the modifier for annotated text, choosing the element by whether a selection controller
 * exists; the incoming modifier is always kept first in the chain.
 */
private fun createModifier(
    text: AnnotatedString,
    style: TextStyle,
    fontFamilyResolver: FontFamily.Resolver,
    selectionController: SelectionController?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    placeholders: List<AnnotatedString.Range<Placeholder>>?,
    onPlaceholderLayout: ((List<Rect>) -> Unit)?,
    textColor: ColorProducer?,
    autoSize: TextAutoSize?,
    onShowTranslation: ((TextAnnotatedStringNode.TextSubstitutionValue) -> Unit)?,
    modifier: Modifier
): Modifier {
    return modifier.then(
        when (selectionController) {
            null -> {

                val textElement = TextAnnotatedStringElement(
                    text,
                    style,
                    fontFamilyResolver,
                    onTextLayout,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    placeholders,
                    onPlaceholderLayout,
                    null,
                    textColor,
                    autoSize,
                    onShowTranslation
                )
                Modifier then textElement
            }

            else -> {
                val selectionElement = selectionController.modifier
                // Unlike the plain branch, this element receives the controller and no translation
                // callback.
                val selectableElement = SelectableTextAnnotatedStringElement(
                    text,
                    style,
                    fontFamilyResolver,
                    onTextLayout,
                    overflow,
                    softWrap,
                    maxLines,
                    minLines,
                    placeholders,
                    onPlaceholderLayout,
                    selectionController,
                    textColor,
                    autoSize
                )
                // The controller's own modifier is placed ahead of the selectable text element, so
                // it wraps it as the outer modifier.
                Modifier.then(selectionElement).then(selectableElement)
            }
        }
    )
}

/**
 * Saver for saving selectable ids using [SelectionContainer].
 */
private fun selectableIdMapping(selectionRegistrar: SelectionContainer): Saver<Long, Long> = Saver(
    save = { selectableIfContained(selectionRegistrar, it) },
    restore = { it }
)

/**
 * Returning null makes the saver store nothing, so an id that is not subselected is not restored.
 */
private fun selectableIfContained(selectionRegistrar: SelectionContainer, it: Long): Long? =
    if (isSubselected(selectionRegistrar, it)) it else null
