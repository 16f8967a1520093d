/*
 * Shows a paged list of topics for one of three page kinds: all topics, followed topics, or a
 * single category. newInstance stores a Type in the arguments, and onCreate reads it back into
 * mTopicCategoryType, which every later step branches on. onViewInflated builds the paging
 * adapter, wires the state layout, pull-to-refresh and event-bus observers, then calls
 * setupSortAndLoad. That call binds the sort header and starts a coroutine feeding the view
 * model's paging flow into the adapter. The adapter's load-state callbacks map onto numbered
 * state-layout states, and most list callbacks pass straight through to the ThreadsViewModel
 * interface defaults.
 */
package com.oplus.community.topic.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CircleBanner
import com.dalreren.perftest.CirclePiece
import com.dalreren.perftest.CircleTab
import com.dalreren.perftest.ExplorePopularDTO
import com.dalreren.perftest.LifecycleTaskQueue
import com.dalreren.perftest.LoginHelper
import com.dalreren.perftest.ArticleNavigator as PublishDialogHelper
import com.dalreren.perftest.LoadStateFooter as RetryFooter
import com.dalreren.perftest.SortClickListener
import com.dalreren.perftest.FragmentTopicCategoryBinding as TopicCategoryBinding
import com.dalreren.perftest.TopicCategoryFragmentBase
import com.dalreren.perftest.TopicPagingAdapter
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.VideoActionListener
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.entity.FollowState
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.entity.TopicItem
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.AttachmentInfoDTO
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R
import com.oplus.community.topic.entity.TopicCategory
import com.oplus.community.topic.ui.viewmodels.TopicListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * To show all topics, following topics or main category topic
 */
class TopicCategoryFragment : TopicCategoryFragmentBase<TopicCategoryBinding>(),
    SortClickListener<TopicCategoryBinding>, ThreadsViewModel {

    /**
     * Get analytics screen name
     */
    override fun getAnalyticsScreenName(): String? {
        // Delegates to the default body in ThreadsViewModel. The qualified super picks that
        // interface's implementation among the supertypes, and the same pass-through pattern
        // repeats in most overrides below.
        return super<ThreadsViewModel>.getAnalyticsScreenName()
    }

    /**
     * Handle follow for article
     */
    override fun handleFollowForArticle(
        id: Long,
        position: Int,
        isOksAction: (UiState2<Boolean>) -> Unit
    ) {
        super<ThreadsViewModel>.handleFollowForArticle(id, position, isOksAction)
    }

    /**
     * Handle un follow for article
     */
    override fun handleUnFollowForArticle(
        id: Long,
        position: Int,
        isOksAction: (UiState2<Boolean>) -> Unit
    ) {
        super<ThreadsViewModel>.handleUnFollowForArticle(id, position, isOksAction)
    }

    /**
     * Get layout id
     */
    override fun getLayoutId(): Int = com.oplus.community.topic.R.layout.fragment_topic_category

    /**
     * Handle link
     */
    override fun handleLink(id: String, link: String) {
        super<ThreadsViewModel>.handleLink(id, link)
    }

    /**
     * Handle explore tab
     */
    override fun handleExploreTab(data: CircleTab, position: Int) {
        super<ThreadsViewModel>.handleExploreTab(data, position)
    }

    /**
     * Is empty
     */
    override fun isEmpty(value: String): Boolean {
        return super<ThreadsViewModel>.isEmpty(value)
    }

    /**
     * Jump to otherprofile
     */
    override fun jumpToOtherProfile(userId: Long, id: Long) {
        super<ThreadsViewModel>.jumpToOtherProfile(userId, id)
    }

    /**
     * View topic
     */
    override fun viewTopic(topic: TopicItem) {
        // Unlike the pass-through overrides, this opens topic detail itself. The screen name comes
        // from getTrackingEventName, so it depends on the page type and, for All, on the shared
        // sort bean.
        PublishDialogHelper.openTopicDetail(
            context = requireContext(),
            topic = topic,
            screenName = getTrackingEventName(),
        )
    }

    /**
     * Jump to profile
     */
    override fun jumpToProfile(clickUserId: Long) {
        super<ThreadsViewModel>.jumpToProfile(clickUserId)
    }

    /**
     * Jump to comment detail page
     */
    override fun jumpToCommentDetailPage(articleId: Long?, commentId: Long?, replyId: Long?) {
        super<ThreadsViewModel>.jumpToCommentDetailPage(articleId, commentId, replyId)
    }

    /**
     * Jump to article detail page
     */
    override fun jumpToArticleDetailPage(item: CircleArticle, position: Int) {
        super<ThreadsViewModel>.jumpToArticleDetailPage(item, position)
    }

    /**
     * View larger image
     */
    override fun viewLargerImage(
        article: CircleArticle,
        sharedElement: ImageView,
        position: Int
    ) {
        super<ThreadsViewModel>.viewLargerImage(article, sharedElement, position)
    }

    /**
     * View larger image
     */
    override fun viewLargerImage(
        attachmentInfoDTO: AttachmentInfoDTO,
        sharedElement: ImageView
    ) {
        super<ThreadsViewModel>.viewLargerImage(attachmentInfoDTO, sharedElement)
    }

    /**
     * Get video action listener
     */
    override fun getVideoActionListener(): VideoActionListener? {
        return super<ThreadsViewModel>.getVideoActionListener()
    }

    /**
     * Has display verify tag
     */
    override fun hasDisplayVerifyTag(isVerified: Boolean): Boolean {
        return super<ThreadsViewModel>.hasDisplayVerifyTag(isVerified)
    }

    /**
     * Handle small banner
     */
    override fun handleSmallBanner(data: CirclePiece, position: Int) {
        super<ThreadsViewModel>.handleSmallBanner(data, position)
    }

    /**
     * Handle popular
     */
    override fun handlePopular(data: ExplorePopularDTO, position: Int) {
        super<ThreadsViewModel>.handlePopular(data, position)
    }

    /**
     * Handle banner
     */
    override fun handleBanner(data: CircleBanner, position: Int) {
        super<ThreadsViewModel>.handleBanner(data, position)
    }

    /**
     * Jump to topic detail
     */
    override fun jumpToTopicDetail(topic: TopicItem) {
        super<ThreadsViewModel>.jumpToTopicDetail(topic)
    }

    /**
     * Jump to topic list
     */
    override fun jumpToTopicList() {
        super<ThreadsViewModel>.jumpToTopicList()
    }

    /**
     * Handle sort type
     */
    override fun handleSortType(view: ConstraintLayout?, currentThreadsSortBean: ThreadsSortBean?) {
        // A null sort bean is ignored. getMBinding may return null when no view exists, in which
        // case the click is dropped too.
        if (currentThreadsSortBean != null) {
            getMBinding()?.let {
                onSortClicked(binding = it, sortType = currentThreadsSortBean)
            }
        }
    }

    /**
     * Get load state
     */
    override fun getLoadState(): Int {
        return super<ThreadsViewModel>.getLoadState()
    }

    /**
     * Handle circle recommend
     */
    override fun handleCircleRecommend(data: CircleInfoDTO, position: Int) {
        super<ThreadsViewModel>.handleCircleRecommend(data, position)
    }

    /**
     * Handle recommended users action
     */
    override fun handleRecommendedUsersAction(position: Int) {
        super<ThreadsViewModel>.handleRecommendedUsersAction(position)
    }

    /**
     * Jump to circle plaza page
     */
    override fun jumpToCirclePlazaPage(item: CircleInfoDTO?, position: Int) {
        super<ThreadsViewModel>.jumpToCirclePlazaPage(item, position)
    }

    /**
     * On follow state update
     */
    override fun onFollowStateUpdate(state: FollowState.State) {
        super<ThreadsViewModel>.onFollowStateUpdate(state)
    }

    /**
     * Refresh ui
     */
    override fun refreshUi() {
        super<ThreadsViewModel>.refreshUi()
    }

    /**
     * Gotologin
     */
    override fun gotoLogin() {
        super<ThreadsViewModel>.gotoLogin()
    }

    /**
     * Like
     */
    override fun like(article: CircleArticle) {
        super<ThreadsViewModel>.like(article)
    }

    /**
     * Show merged discussion tips
     */
    override fun showMergedDiscussionTips(anchorView: View) {
        super<ThreadsViewModel>.showMergedDiscussionTips(anchorView)
    }

    /**
     * Show featured tips
     */
    override fun showFeaturedTips(anchorView: View) {
        super<ThreadsViewModel>.showFeaturedTips(anchorView)
    }

    /**
     * Has display sort label
     */
    override fun hasDisplaySortLabel(): Boolean = displaySortLabel


    /**
     * Builds the fragment with its page kind in the arguments; onCreate requires that argument.
     */
    companion object {
        /**
         * Creates a fragment showing the topics of the given type.
         */
        fun newInstance(type: Type): TopicCategoryFragment {
            val frag = TopicCategoryFragment()
            val extras = Bundle()

            // This key must match the one onCreate reads. A Bundle restores a Parcelable through
            // the CREATOR of the concrete subclass it recorded.
            extras.putParcelable("topic_category_page_type", type)
            frag.arguments = extras
            return frag
        }
    }

    /**
     * Type definition of topic category
     */
    sealed class Type : Parcelable {
        /**
         *  Type id.
         */
        abstract val typeId: Int

        /**
         * Get title of the topic type.
         */
        abstract fun getTitle(context: Context): CharSequence

        /**
         * Defaults to false. All and Category inherit isLoginRequired from this flag, while
         * Following overrides it to return true.
         */
        private var loginRequired = false

        open val isLoginRequired: Boolean get() = loginRequired

        /**
         * All topic.
         */
        object All : Type() {
            /**
             * The type ids are 0 for All, 1 for Following and 2 for Category.
             */
            override val typeId: Int get() = 0
            override fun getTitle(context: Context): CharSequence {
                return context.getString(R.string.nova_community_topic_tab_all)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Only a placeholder int is written, and createFromParcel reads and discards it.
                // Because createFromParcel returns the singleton object, equality branches such as
                // `Type.All ->` still match after the fragment is restored.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<All> = object : Parcelable.Creator<All> {
                override fun createFromParcel(parcel: Parcel): All {
                    parcel.readInt()
                    return All
                }

                override fun newArray(size: Int): Array<All?> = arrayOfNulls(size)
            }
        }

        /**
         * Topics following.
         */
        object Following : Type() {
            override val typeId: Int get() = 1
            override fun getTitle(context: Context): CharSequence {
                return context.getString(R.string.nova_community_topic_tab_following)
            }

            override val isLoginRequired: Boolean
                get() = true

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Same scheme as All: one int written, then read and dropped, returning the
                // Following singleton.
                parcel.writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Following> = object : Parcelable.Creator<Following> {
                override fun createFromParcel(parcel: Parcel): Following {
                    parcel.readInt()
                    return Following
                }

                override fun newArray(size: Int): Array<Following?> = arrayOfNulls(size)
            }
        }

        /**
         * Main category topic.
         */
        data class Category(val category: TopicCategory) : Type() {
            override val typeId: Int get() = 2
            override fun getTitle(context: Context): CharSequence {
                return category.title
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                // The Category's payload is exactly TopicCategory's own parcel format. The CREATOR
                // below reads it back with TopicCategory.CREATOR, so the two must stay in step.
                category.writeToParcel(parcel, flags)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
                    override fun createFromParcel(parcel: Parcel): Category {
                        return Category(
                            TopicCategory.CREATOR.createFromParcel(parcel),
                        )
                    }

                    override fun newArray(size: Int): Array<Category?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }
    }

    private fun onClickToTop(binding: TopicCategoryBinding, it: Any?) {
        // The scroll-to-top event is delivered to every observing fragment. The visibility check
        // keeps hidden instances from jumping, and the event payload is unused.
        if (isVisible) {
            binding.recyclerView.scrollToPosition(0)
        }
    }

    /**
     * The view model owns the sort popup. It calls back to relabel the header and scroll to the
     * top, then reloads with its own current sort bean, not the sortType argument passed in here.
     */
    override fun onSortClicked(binding: TopicCategoryBinding, sortType: ThreadsSortBean) {
        viewModel.bindSortView(
            view = binding.sortBinding.clSort,
            currentSortBean = sortType,
            updateSortLabelUi = { sort ->
                bindSort(binding = binding, sort = sort, isDisplaySortLabel = true)
            },
            updateUiForPreLoad = {
                scrollToTop(binding)
            },
            loadThreadsList = {
                loadTopicListWithType(binding, viewModel.getCurrentSortBean())
            }
        )
    }

    /**
     * activityViewModels gives every fragment in the same activity one TopicListViewModel, so the
     * current sort bean is shared between them.
     */
    private val viewModel: TopicListViewModel by activityViewModels()
    /**
     * Set only in onCreate; reading it before then, or after onCreate returned early on null
     * arguments, throws an uninitialized-property exception.
     */
    private lateinit var mTopicCategoryType: Type
    /**
     * Held so each new load can cancel the previous collection before starting another.
     */
    private var loadJob: Job? = null
    private var adapter: TopicPagingAdapter? = null
    private var displaySortLabel: Boolean = false
    /**
     * Started in onViewInflated and released in onDestroyView; joinTopic queues its dialog here.
     */
    private val lifecycleTaskQueue = LifecycleTaskQueue()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null arguments bundle returns early and leaves the type unset. A bundle without the
        // key throws IllegalArgumentException.
        val arg = arguments?.run {
            getParcelable<Type>("topic_category_page_type")
                ?: throw IllegalArgumentException("Topic category is null.")
        } ?: return
        mTopicCategoryType = arg
    }

    override fun onViewInflated(
        savedInstanceState: Bundle?,
        binding: TopicCategoryBinding
    ) {
        // Registers observers first. Login, logout and follow events can then re-run
        // setupSortAndLoad or trigger a refresh for the life of this view.
        observeEvents(binding)
        lifecycleTaskQueue.start()
        val pagingAdapter = TopicPagingAdapter(this)
        adapter = pagingAdapter
        // Every load-state change of the adapter is routed to observeLoadState, which drives the
        // refresh layout and state layout.
        pagingAdapter.addLoadStateListener(::observeLoadState)
        // Item change animations are switched off for this list.
        binding.recyclerView.itemAnimator = null
        // The footer's retry action retries the failed append or prepend load of this adapter.
        binding.recyclerView.adapter = pagingAdapter.withLoadStateFooter(
            footer = RetryFooter(pagingAdapter::retry)
        )
        // The error-state retry and pull-to-refresh both restart paging from scratch through
        // refresh().
        binding.stateLayout.setErrorRetry { pagingAdapter.refresh() }
        // The login-in action of the state layout starts the login flow; a successful login then
        // reaches observeEvents.
        binding.stateLayout.setLoginIn { LoginHelper.startLogin() }
        binding.refreshLayout.setOnRefreshListener { pagingAdapter.refresh() }
        LiveDataBus.getLiveEvent("event_topic_click_to_top").observe(viewLifecycleOwner) {
            onClickToTop(binding, it)
        }
        // Runs after the adapter field is set, since the collection submits into `adapter`.
        setupSortAndLoad(binding)
        // Keep the list content clear of the system bars on the sides and at the bottom
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only left, right and bottom follow the system bars; top padding is kept from the
            // layout.
            v.setPadding(insets.left, v.paddingTop, insets.right, insets.bottom)
            windowInsets
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter makes later load-state callbacks and any pending submit see null.
        // isRefreshEmpty then returns false and adapter?.submitData is skipped.
        adapter = null
        // Releases the queue, so tasks queued by joinTopic are no longer run for this view.
        lifecycleTaskQueue.release()
    }

    /**
     * Binds the sort bean and this fragment as action listener.
     * isDisplaySortLabel tells whether the sort label is shown on the top right.
     */
    private fun bindSort(
        binding: TopicCategoryBinding,
        sort: ThreadsSortBean? = null,
        isDisplaySortLabel: Boolean = false,
    ) {
        // Stored for hasDisplaySortLabel, which list items query to decide whether the sort label
        // appears.
        displaySortLabel = isDisplaySortLabel
        binding.setSort(sort)
        // The fragment itself is bound as the action listener, so sort clicks from the layout come
        // back to handleSortType or onSortClicked.
        binding.setActionListener(this)
    }

    private fun scrollToTop(binding: TopicCategoryBinding) {
        binding.recyclerView.scrollToPosition(0)
    }

    private fun loadTopicListWithType(binding: TopicCategoryBinding, sort: ThreadsSortBean?) {
        // The old job is cancelled before the login check. A login-required page for a logged-out
        // user therefore stops collecting, disables pull-to-refresh, sets state 6 and returns.
        loadJob?.cancel()
        if (mTopicCategoryType.isLoginRequired && !AccountManager2.getInstance().isLoggedIn()) {
            binding.refreshLayout.setEnableRefresh(false)
            binding.stateLayout.setState(6)
            return
        }

        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer PagingData arrives. The sort
            // state is reset as each submission goes to the adapter, since submitData suspends for
            // as long as the adapter collects that data.
            createPagingFlow(sort).collectLatest { value ->
                viewModel.resetSortState()
                // The safe call skips submission once onDestroyView has cleared the adapter.
                adapter?.submitData(value)
            }
        }
    }

    private fun setupSortAndLoad(binding: TopicCategoryBinding) {
        // Only All shows the sort label and loads with the shared sort bean. Following and
        // Category load with a null sort and hide the label.
        when (mTopicCategoryType) {
            Type.All -> {
                bindSort(
                    binding = binding,
                    sort = viewModel.getCurrentSortBean(),
                    isDisplaySortLabel = true,
                )

                loadTopicListWithType(binding, viewModel.getCurrentSortBean())
            }

            Type.Following,
            is Type.Category -> {
                bindSort(
                    binding = binding,
                    sort = null,
                    isDisplaySortLabel = false
                )
                loadTopicListWithType(binding, null)
            }
        }
    }

    /**
     * The sort argument reaches only the All flow; the other two view-model calls take no sort.
     */
    private fun createPagingFlow(sort: ThreadsSortBean?): Flow<PagingData<TopicItem>> =
        when (val type = mTopicCategoryType) {
            Type.All -> viewModel.getAllTopicPagingData(sort)
            Type.Following -> viewModel.getTopicPagingFlow()
            is Type.Category -> viewModel.getCategoryTopicPagingData(type.category)
        }

    /**
     * Get tracking event name.
     */
    private fun getTrackingEventName(): String {
        return when (mTopicCategoryType) {
            Type.All -> {
                // A bean with sortType 1 gives the Recommended name. Any other sortType, or a null
                // bean, gives the NewestReplies name.
                if (viewModel.getCurrentSortBean()?.sortType == 1) {
                    "Topic_AllTopic_Recommended_Detail"
                } else {
                    "Topic_AllTopic_NewestReplies_Detail"
                }
            }

            Type.Following -> {
                "Topic_MyFollowing_Detail"
            }

            is Type.Category -> {
                // The category title is embedded as is, so a category titled Games yields
                // "Topic_Games_Detail".
                val category: Type.Category = mTopicCategoryType as Type.Category
                "Topic_${category.category.title}_Detail"
            }
        }
    }

    /**
     * Observe Load state.
     *
     * @param states combined load states of the adapter
     */
    private fun observeLoadState(states: CombinedLoadStates) {
        // Does nothing once the view is gone and getMBinding returns null.
        getMBinding()?.let { binding ->
            binding.refreshLayout.setEnableRefresh(true)
            // The empty check runs first. A finished refresh with zero items shows state 1 even if
            // the source refresh would otherwise pick another state.
            if (isRefreshEmpty(states)) {
                binding.refreshLayout.finishRefresh()
                binding.stateLayout.setState(1)
            } else {
                updateLoadStateUi(binding, states)
            }
            // The first error found, in the order source append, source prepend, combined append,
            // combined prepend, is shown as a toast of the throwable's toString. Refresh errors
            // are handled only by updateLoadStateUi.
            val errorState = states.source.append as? LoadState.Error
                ?: states.source.prepend as? LoadState.Error
                ?: states.append as? LoadState.Error
                ?: states.prepend as? LoadState.Error
            errorState?.let {
                requireActivity().showToast(it.error.toString())
            }
        }
    }

    private fun isRefreshEmpty(states: CombinedLoadStates): Boolean {
        // With a null adapter, null == 0 is false, so the list is never treated as empty after the
        // view is destroyed.
        val isLoadEmptyData = adapter?.itemCount == 0
        val isNotLoading = states.refresh is LoadState.NotLoading
        // Both conditions are needed: zero items while a refresh is still loading is handled as
        // loading, not as empty.
        return isNotLoading && isLoadEmptyData
    }

    private fun updateLoadStateUi(binding: TopicCategoryBinding, states: CombinedLoadStates) {
        // This branches on the source refresh state, while isRefreshEmpty looks at the combined
        // refresh state.
        when (states.source.refresh) {
            // Loading
            is LoadState.Loading -> {
                // A first load with no rows yet shows state 2 with pull-to-refresh off. A reload
                // over existing rows shows state 4 and keeps the list.
                if (adapter?.itemCount == 0) {
                    binding.refreshLayout.setEnableRefresh(false)
                    binding.stateLayout.setState(2)
                } else {
                    binding.stateLayout.setState(4)
                }
            }

            // Loading failed
            is LoadState.Error -> {
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.setEnableRefresh(false)
                // A failed refresh shows state 5 when NetworkStateManager reports no network and
                // state 0 otherwise. In both cases pull-to-refresh is stopped and disabled.
                if (!NetworkStateManager.isAvailable()) {
                    binding.stateLayout.setState(5)
                } else {
                    binding.stateLayout.setState(0)
                }
            }
            // Loading end
            else -> {
                binding.refreshLayout.finishRefresh()
                // Any other refresh state ends the pull animation and shows state 4.
                binding.stateLayout.setState(4)
            }
        }
    }

    private fun observeEvents(binding: TopicCategoryBinding) {
        // Pages that need login reload completely on login and on logout. setupSortAndLoad
        // re-checks the login state and either shows the logged-out state or restarts paging.
        if (mTopicCategoryType.isLoginRequired) {
            LiveDataBus.getLiveEvent("event_user_login_success").observe(viewLifecycleOwner) {
                setupSortAndLoad(binding)
            }

            LiveDataBus.getLiveEvent("event_user_login_out").observe(viewLifecycleOwner) {
                setupSortAndLoad(binding)
            }
        }

        // Only the Following page reacts to follow changes, and only when the event payload is a
        // TopicItem. It then calls autoRefresh on the refresh layout.
        if (mTopicCategoryType is Type.Following) {
            LiveDataBus.getLiveEvent("event_follow_topic")
                .observe(viewLifecycleOwner) { topicItem ->

                    if (topicItem is TopicItem) binding.refreshLayout.autoRefresh()
                }

            LiveDataBus.getLiveEvent("event_unfollow_topic")
                .observe(viewLifecycleOwner) { topicItem ->
                    if (topicItem is TopicItem) binding.refreshLayout.autoRefresh()
                }
        }
    }

    /**
     * Wraps the chosen topic in a one-element list for the dialog's topic provider.
     */
    private fun toItemList(item: TopicItem): List<TopicItem> {
        return listOf(item)
    }

    /**
     * Opens the publish dialog with this page's tracking name as referer. The topic is supplied
     * lazily through topicProvider.
     */
    private fun showTopicMenu(topic: TopicItem) =
        PublishDialogHelper.showPublishDialog(
            context = requireActivity(),
            referer = getTrackingEventName(),
            topicProvider = { toItemList(topic) },
        )

    /**
     * Join topic
     */
    override fun joinTopic(topic: TopicItem) {
        // When checkLoginOrRedirect returns true, nothing is queued and the dialog is not shown.
        if (PublishDialogHelper.checkLoginOrRedirect())
            return
        // The dialog is deferred through the lifecycle task queue rather than shown right away,
        // and the queue is released with the view.
        lifecycleTaskQueue.enqueue {
            showTopicMenu(topic)
        }
    }
}
