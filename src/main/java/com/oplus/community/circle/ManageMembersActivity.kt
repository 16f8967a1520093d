/*
 * Runs a member management screen for a circle, with one fragment class for search results and one
 * for the static member list, plugged into a generic Hilt base screen through the overridden
 * getters. The activity and both fragments get the same ManageMembersViewModel, because viewModels
 * scopes it to the activity and activityViewModels fetches that instance. The activity observes
 * removeResult and permissionResult and passes each value to handleResult; after a removal it also
 * posts to a shared event bus. Opening and dismissing search each send an analytics event tagged
 * with the circle's id and name.
 */
package com.oplus.community.circle

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import com.dalreren.perftest.Analytics
import androidx.lifecycle.Observer
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.entity.Member
import com.oplus.community.circle.ui.viewmodel.ManageMembersViewModel
import com.oplus.community.resources.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ManageMembersActivity : Hilt_ManageMembersActivity<ManageMembersViewModel, Member>() {

    /**
     * Scoped to the activity, so it survives configuration changes and is the instance both
     * fragments receive.
     */
    private val membersViewModel by viewModels<ManageMembersViewModel>()

    override fun getViewModel() = getManageViewModel()

    override fun getSearchHintRes() = R.string.nova_community_circle_member_search_hint

    override fun getSearchFragmentClass() =
        SearchMembersFragment::class.java

    override fun getStaticFragmentClass() =
        StaticMembersFragment::class.java

    override fun afterInitView(savedInstanceState: Bundle?) {
        // Base setup runs before the observers are attached.
        super.afterInitView(savedInstanceState)
        observeViewModel()
    }

    override fun onSearchOpened() {
        logEventSearchUser()
    }

    override fun onSearchDismissed() {
        logEventSearchUserCancel()
    }

    protected fun getManageViewModel(): ManageMembersViewModel = membersViewModel

    private fun observeViewModel() {
        // Bound to the activity lifecycle, so values arrive only while it is at least started, and
        // the observers are removed when it is destroyed.
        getManageViewModel().removeResult.observe(this, Observer(::onCircleEdited))
        getManageViewModel().permissionResult.observe(this, Observer(::onMembersUpdated))
    }

    private fun logEventSearchUser() {
        // circleId and circleName are read from the view model when the event fires, not cached.
        Analytics.logEvent(
            "logEventSearchUser",
            Pair("circle_id", getManageViewModel().circleId),
            Pair("circle_name", getManageViewModel().circleName)
        )
    }

    private fun logEventSearchUserCancel() {
        Analytics.logEvent(
            "logEventSearchUserCancel",
            Pair("circle_id", getManageViewModel().circleId),
            Pair("circle_name", getManageViewModel().circleName)
        )
    }

    /**
     * The bus post follows handleResult for every removeResult value, whatever state that value
     * carries.
     */
    private fun onCircleEdited(result: UiState2<Boolean>) {
        handleResult(result)
        // Let other screens know the circle's members changed
        LiveDataBus.getLiveEvent("event_edit_circle").post(Unit)
    }

    private fun onMembersUpdated(result: UiState2<Boolean>) {
        handleResult(result)
    }

    @AndroidEntryPoint
    class SearchMembersFragment : Hilt_ManageMembersActivity_SearchMembersFragment<ManageMembersViewModel, Member>() {

        /**
         * Shares the activity's view model, so search rows act on the same data the activity
         * observes.
         */
        private val viewModel by activityViewModels<ManageMembersViewModel>()

        override fun createViewModel(): ManageMembersViewModel = viewModel

        /**
         * Returns a reference to bindMemberItem, which takes the row view, the member and the view
         * model.
         */
        override fun createItemBinder() = ::bindMemberItem

        private fun bindMemberItem(itemView: View, item: Member, vm: ManageMembersViewModel) {
            setupContextMenu(itemView, item, vm)
        }
    }

    @AndroidEntryPoint
    class StaticMembersFragment : Hilt_ManageMembersActivity_StaticMembersFragment<ManageMembersViewModel, Member>() {

        private val viewModel by activityViewModels<ManageMembersViewModel>()

        override fun createViewModel(): ManageMembersViewModel = viewModel

        override fun createItemBinder() = ::bindMemberItem

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // viewLifecycleOwner removes these observers when the fragment's view is destroyed, so
            // a recreated view does not stack duplicates. The activity observes the same LiveData,
            // so each value reaches handleResult in both places.
            createViewModel().removeResult.observe(
                viewLifecycleOwner,
                Observer(::onDataChanged)
            )
            createViewModel().permissionResult.observe(
                viewLifecycleOwner,
                Observer(::onMembersChanged)
            )
        }

        private fun bindMemberItem(itemView: View, item: Member, vm: ManageMembersViewModel) {
            setupContextMenu(itemView, item, vm)
        }

        /**
         * Unlike the activity's removal handler, this posts nothing to the event bus.
         */
        private fun onDataChanged(result: UiState2<Boolean>) {
            handleResult(result)
        }

        private fun onMembersChanged(result: UiState2<Boolean>) {
            handleResult(result)
        }
    }
}
