/*
 * Hands back the same held Fragment each time it is invoked, as a producer function.
 */
package com.oplus.community.circle.ui.fragment

import androidx.fragment.app.Fragment

class ArticleFragmentViewModelsDefault15(
    private val thisViewModels: Fragment,
) : () -> Fragment {
    override fun invoke() = thisViewModels
}
