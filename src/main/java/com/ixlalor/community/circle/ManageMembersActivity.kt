/*
 * Sets up the screen for managing a circle's members. The activity creates a
 * ManageMembersViewModel, and its two nested fragments (a list and a search view) get the same
 * instance through activityViewModels, so all three share one state. The activity gives the base
 * class the fragment classes and the search hint through overrides, reacts to the view model's
 * member-removal and permission-change results, and logs search events. Both fragments bind each
 * row by passing it, with the shared view model, to MemberViewBinder.bind.
 */
package com.ixlalor.community.circle

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.activityViewModels
import com.ixlalor.community.bus.LiveDataBus
import com.ixlalor.community.circle.ui.viewmodel.ManageMembersViewModel
import le.Analytics
import pe.CircleMember
import sf.Resource
import ze.ListFragmentSpec
import ze.SearchFragmentSpec

class ManageMembersActivity: ViewModelActivity<ManageMembersViewModel, CircleMember> () {
    /**
     * Activity-scoped; the nested fragments' activityViewModels() resolve to this same instance,
     * so results emitted here reach them too.
     */
    private val viewModel: ManageMembersViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the activity as owner, so updates arrive only while it is at least
        // started, and observation ends when it is destroyed.
        viewModel.removeMemberResult.observe(this) {
            onEditStateChanged(it)
        }
        viewModel.permissionChangeResult.observe(this) {
            onMemberStateChanged(it)
        }
    }

    /**
     * The bus event is posted after handleResource on every emission, whatever state the Resource
     * holds, since nothing here checks it; listeners on event_edit_circle therefore run for each
     * removal result, not only finished ones.
     */
    private fun onEditStateChanged(it: Resource<*>) {
        handleResource(it)
        LiveDataBus.get("event_edit_circle").post(Unit)
    }

    /**
     * Unlike removals, permission-change results post nothing to the bus.
     */
    private fun onMemberStateChanged(it: Resource<*>) {
        handleResource(it)
    }

    override fun getViewModel() = viewModel

    override fun getSearchHintRes(): Int = R.string.nova_community_circle_member_search_hint

    override fun getMemberListFragmentClass(): Class<out ListFragmentSpec<ManageMembersViewModel, CircleMember>> = MemberListFragment::class.java

    override fun getSearchFragmentClass(): Class<out SearchFragmentSpec<ManageMembersViewModel, CircleMember>> = MemberSearchFragment::class.java

    /**
     * Sends the same screen name and circle fields as logSearchEvent, and only the event name
     * differs, so a change to one payload usually belongs in both.
     */
    override fun logSearchCancelEvent() {
        Analytics.EventLogger.logEvent("search_user_cancel") {
            putString("screen_name", "Circle_ManageUserDetails")
            put("circle_id", viewModel.getCircleId())
            put("circle_name", viewModel.getCircleName())
        }
    }

    override fun logSearchEvent() {
        Analytics.EventLogger.logEvent("search_user") {
            putString("screen_name", "Circle_ManageUserDetails")
            put("circle_id", viewModel.getCircleId())
            put("circle_name", viewModel.getCircleName())
        }
    }

    class MemberListFragment: ViewModelListFragment<ManageMembersViewModel, CircleMember> () {
        private val viewModel: ManageMembersViewModel by activityViewModels()

        override fun getBindAction(): (view: View, item: CircleMember, viewModel: ManageMembersViewModel) -> Unit {
            return MemberItemBinder.instance
        }

        override fun getViewModel(): ManageMembersViewModel {
             return viewModel
        }

        private object MemberItemBinder {
            /**
             * One lambda is created with the object, so every getBindAction call returns the same
             * function instead of a new one.
             */
            val instance = { view: View, item: CircleMember, viewModel: ManageMembersViewModel ->
                bindMember(view, item, viewModel)
            }

            private fun bindMember(view: View, item: CircleMember, viewModel: ManageMembersViewModel) {
                MemberViewBinder.bind(view, item, viewModel)
            }
        }
    }

    class MemberSearchFragment: ViewModelFragment<ManageMembersViewModel, CircleMember> () {
        private val viewModel: ManageMembersViewModel by activityViewModels()

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Tied to viewLifecycleOwner, so these observers are removed when the fragment's view
            // is destroyed. The activity observes the same LiveData, so while this view exists
            // each emission reaches handleResource in both places.
            viewModel.removeMemberResult.observe(viewLifecycleOwner) {
                onSearchStateChanged(it)
            }
            viewModel.permissionChangeResult.observe(viewLifecycleOwner) {
                onSearchResultsChanged(it)
            }
        }

        /**
         * Despite its name, this receives removeMemberResult emissions; onSearchResultsChanged
         * below receives permissionChangeResult.
         */
        private fun onSearchStateChanged(it: Resource<*>) {
            handleResource(it)
        }

        private fun onSearchResultsChanged(it: Resource<*>) {
            handleResource(it)
        }

        override fun getBindAction(): (view: View, item: CircleMember, viewModel: ManageMembersViewModel) -> Unit {
            return MemberSearchItemBinder.instance
        }

        override fun getViewModel(): ManageMembersViewModel {
            return viewModel
        }

        private object MemberSearchItemBinder {
            val instance = { view: View, item: CircleMember, viewModel: ManageMembersViewModel ->
                bindMember(view, item, viewModel)
            }

            /**
             * Uses the same delegation as the list binder, so search rows and list rows are bound
             * by the same code.
             */
            private fun bindMember(view: View, item: CircleMember, viewModel: ManageMembersViewModel) {
                MemberViewBinder.bind(view, item, viewModel)
            }
        }
    }
}
