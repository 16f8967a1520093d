/*
 * Finds the first ActionMenuChildView in a view tree by depth-first search, in child order.
 * Matches go into one shared list, which findFirstMenuView always clears in finally, so each call
 * starts empty.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.ActionMenuView

/**
 *菜单视图查找器类。
 * 用于查找和管理菜单相关的视图。
 *
 */
object MenuViewFinder {
    private val collectedViews = mutableListOf<View>()
    @SuppressLint("RestrictedApi")
    private fun collectMenuViews(view: View) {
        // ViewGroup is checked first, so a ViewGroup that is also a menu child is descended into
        // rather than collected.
        when (view) {
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    collectMenuViews(child)
                }
            }

            is ActionMenuView.ActionMenuChildView -> {
                collectedViews.add(view)
            }
        }
    }

    fun findFirstMenuView(view: View): View? {
        try {
            collectMenuViews(view)
            return if (collectedViews.isNotEmpty()) {
                collectedViews.first()
            } else {
                null
            }
        } finally {
            collectedViews.clear()
        }
    }
}
