/*
 * When a focused EditText asks to be shown, swaps the requested rectangle for the child's focused
 * rect if that fits in the parent's height, and always asks for an immediate scroll.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.Logger
import com.oplus.richtext.editor.view.widget.RichLinearLayoutManager

/**
 * Keeps the focused caret area of an edit text child as the rectangle to bring on screen.
 */
internal class ArticleRichRecyclerViewLocalLayoutManager(context: Context) : RichLinearLayoutManager(context) {

	/**
	 * Reused on every call; rect.set copies its values, so the caller's rect does not share it.
	 */
	private val focusedRect = Rect()

	override fun requestChildRectangleOnScreen(
		parent: RecyclerView,
		child: View,
		rect: Rect,
		immediate: Boolean,
		focusedChildVisible: Boolean
	): Boolean {
		if (child is EditText && child.hasFocus()) {
			child.getFocusedRect(focusedRect);
			// A parent 800 tall with a 60-tall focused rect uses the focused rect. A focused rect
			// taller than the parent leaves the original rect in place.
			if (parent.bottom - parent.top > focusedRect.height()) {
				rect.set(focusedRect);
				Logger.d(
						"ArticleRichRecyclerView",
						"requestChildRectangleOnScreen: change " + " " + rect
				);
			}
		}
		return super.requestChildRectangleOnScreen(
				parent,
				child,
				rect,
				true,
				focusedChildVisible
		);
	}
}
