/*
 * A RecyclerView for article editing that installs its own layout manager in init. It reports
 * height to a callback and, when it shrinks, brings the focused rich edit text's caret area back
 * on screen after a short delay. Once an intercept listener is set, it takes over touch
 * interception.
 */
package com.oplus.richtext.editor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.Logger
import com.oplus.richtext.editor.view.widget.RichLinearLayoutManager

class ArticleRichRecyclerView : RecyclerView {

	companion object {
		private const val TAG = "ArticleRichRecyclerView"
	}

	interface InterceptListener {
		fun showInterceptDialog()
	}

	var localLayoutManager: RichLinearLayoutManager

	var notifyForecastHeightChange: ((Int) -> Unit)? = null

	var mInterceptListener: InterceptListener? = null

	var notifyHeightChange: ((Int) -> Unit)? = null

	constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

	init {
		localLayoutManager = ArticleRichRecyclerViewLocalLayoutManager(context)
		layoutManager = localLayoutManager
	}

	fun setInterceptListener(interceptListener: InterceptListener?) {
		mInterceptListener = interceptListener
	}

	fun scrollToPositionOffset(position: Int, offset: Int) {
		Logger.d(
			TAG,
			"scrollToPositionWithOffset: position $position, offset $offset"
		)
		localLayoutManager.scrollToPositionWithOffset(position, offset)
	}

	/**
	 * With a listener set, the first intercept call returns true, so the gesture is taken from the
	 * children and showInterceptDialog runs.
	 */
	override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
		mInterceptListener?.apply {
			showInterceptDialog()
			return true
		}
		return super.onInterceptTouchEvent(e)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		Logger.d(
			TAG,
			"onSizeChanged: From [$oldw, $oldh] -> [$w, $h]"
		)
		super.onSizeChanged(w, h, oldw, oldh)
		// Reports only when the width is over 300 px and the height is non-zero.
		if (w > 300 && h != 0) {
			notifyHeightChange?.invoke(h)
		}
		if (h < oldh) {
			// Reacts only to shrinking and only when the focused child is an ArticleRichEditText.
			val child = localLayoutManager.focusedChild
			if (child is ArticleRichEditText) {
				val rect = Rect()
				child.getFocusedRect(rect)
				// The focused rect is captured now, but the scroll request runs 50 ms later
				// through the view's message queue.
				postDelayed(
					{ requestChildRectangleOnScreen(child, rect, true) },
					50
				)
			}
		}
	}
}
