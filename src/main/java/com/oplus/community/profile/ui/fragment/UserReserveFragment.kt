/*
 * Connects a profile article list to UserReserveViewModel so that bookmarked articles can be
 * removed from it. The renderer given to the base class opens a one-item menu on an article.
 * Choosing that item asks the view model to remove the bookmark and closes the menu. After the
 * view is inflated, the fragment observes the removal status to toggle loading and then either
 * scroll to the removed article's id or show the request error.
 */
package com.oplus.community.profile.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.dalreren.perftest.ProfileFragmentBase
import com.dalreren.perftest.RecyclerviewBindingBase
import com.dalreren.perftest.UiState2
import com.oplus.community.common.ui.umviewholder.HomeItemUiType
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R

@AndroidEntryPoint
class UserReserveFragment : ProfileFragmentBase<UserReserveViewModel>() {
    override val viewModel: UserReserveViewModel by viewModels()

    override fun getCircleArticleRenderer(): ((CircleArticle, View, Int, Int) -> Unit)? = { article: CircleArticle, anchor: View, offsetX: Int, offsetY: Int ->
        showDeleteMenu(article, anchor, offsetX, offsetY)
    }

    private fun showDeleteMenu(article: CircleArticle, anchor: View, offsetX: Int, offsetY: Int) {
        val poplist = b(anchor.context)
        // The list holds only the entry labelled with the unmarked string, so any selection leads
        // to the same removal.
        val data = listOf(
            k(
                null,
                anchor.context.getString(R.string.nova_community_menu_unmarked),
                false,
                false,
                true
            )
        )
        poplist.j0(data)
        poplist.h(true)
        poplist.o0 { parent, view, position, id ->
            onDeleteMenuItemClick(article, poplist, parent, view, position, id)
        }
        // Offsets are negated and combined with the anchor size; for offsetX 30 and an anchor 100
        // wide, the first and third arguments are -30 and -70.
        poplist.n0(-offsetX, -offsetY, offsetX - anchor.width, offsetY - anchor.height)
        poplist.t0(anchor)
    }

    /**
     * Parent, view, position and id are unused because the menu has one entry; removal runs
     * asynchronously while the menu is dismissed at once.
     */
    private fun onDeleteMenuItemClick(
        article: CircleArticle,
        poplist: b,
        parent: AdapterView<*>,
        view: View?,
        position: Int,
        id: Long
    ) {
        viewModel.removeFromBookmark(article)
        poplist.dismiss()
    }

    /**
     * Yields true only when the profile belongs to the current user and the item is DELETE.
     */
    override fun getItemVisibilityFilter(): ((HomeItemUiType) -> Boolean)? = { item: HomeItemUiType ->
        viewModel.isCurrentUser && item == HomeItemUiType.DELETE
    }

    /**
     * Loading, which the view model posts first, falls to the else branch with any other state and
     * shows the indicator.
     */
    private fun handleLoadState(state: UiState2<Boolean>) {
        when (state) {
            is UiState2.Success -> {
                hideLoading()
                scrollToArticle(viewModel.getRemovedArticleId())
            }

            is UiState2.Error -> {
                hideLoading()
                state.showRequestError(null)
            }

            else -> showLoading()
        }
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: RecyclerviewBindingBase) {
        super.onViewInflated(savedInstanceState, binding)
        // Bound to viewLifecycleOwner so the observer ends with the view and does not pile up when
        // the view is recreated.
        viewModel.getRemoveStatus().observe(viewLifecycleOwner) { state ->
            handleLoadState(state)
        }
    }

    override fun getAnalyticsScreenName(): String = "Profile_UserBookmark"
}
