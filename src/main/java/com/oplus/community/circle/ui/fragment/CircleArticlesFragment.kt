/*
 * Builds a category page fragment from a CircleCategory passed in its arguments. It reports a
 * fixed page name and the category's name, which it reads lazily from those arguments.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import model.CircleCategory

class CircleArticlesFragment : Hilt_CircleArticlesFragment() {

    companion object {
        fun newInstance(circleCategory: CircleCategory): CircleArticlesFragment {
            return CircleArticlesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("key_circle_category", circleCategory)
                }
            }
        }
    }

    private var categoryName: String? = null

    override fun isCategoryPage(): Boolean = true

    override fun getPageName(): String {
        return "Homepage_MyCircleDetails"
    }

    override fun getCategoryName(): String? {
        // The lookup is retried whenever the cached name is null or empty, so a category without a
        // name is re-read on every call and the method can still return null.
        if (categoryName.isNullOrEmpty()) {
            categoryName = arguments?.getParcelable<CircleCategory>("key_circle_category")?.name
        }
        return categoryName
    }
}
