/*
 * Displays the articles of one circle in a paged RecyclerView. It copies the circle and flair
 * values that newInstance stores in the arguments into CircleListViewModel before anything loads.
 * onViewInflated wires insets, the list, pull-to-refresh, the LiveData observer and bus events,
 * then builds the adapter and starts the first load. Every later reload goes through loadData,
 * which resets paging and asks the view model to refresh. Results arrive on articleListLiveData as
 * a refresh flag paired with a UiState2, and the handlers rebuild the adapter from the view
 * model's items. The fragment passes itself as the ThreadsViewModel to the adapter and the sort
 * binding, which call back for likes, previews, navigation and sorting.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ThreadsViewModel
import com.dalreren.perftest.ArticleEventParams
import com.dalreren.perftest.BaseListAdapter
import com.dalreren.perftest.HomeItemType
import com.dalreren.perftest.CircleArticleListAdapter
import com.dalreren.perftest.LikeDto
import com.dalreren.perftest.LikedEventInfo
import com.dalreren.perftest.CommonAdapterHelper
import com.dalreren.perftest.ArticleNavigator
import com.dalreren.perftest.RecyclerViewHelper
import com.dalreren.perftest.DividerDecoration
import com.dalreren.perftest.ThreadsSortBinding
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.VideoActionListener
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CircleListViewModel
import com.oplus.community.circle.ui.viewmodel.CirclePlazaViewModel
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.model.entity.CircleArticle
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * a fragment shows all posts in a specific circle.
 */
@AndroidEntryPoint
class CircleArticleListFragment: Hilt_CircleArticleListFragment<ThreadsSortBinding>(), ThreadsViewModel {
    /**
     * Scoped to the parent fragment, so this instance is shared with the parent and with any other
     * child that asks for it with the same owner.
     */
    private val plazaViewModel: CirclePlazaViewModel by viewModels({ requireParentFragment() })
    private val listViewModel by viewModels<CircleListViewModel>()
    /**
     * Both stay null until initAdapter runs, so callers use safe calls and do nothing before that
     * point.
     */
    private var pagingHelper: CommonAdapterHelper? = null
    private var adapter: CircleArticleListAdapter? = null

    /**
     * With arguments present but a key missing, getLong yields 0 and getString yields null; with
     * no arguments at all, every field becomes null. initSortHelper runs last so that it sees
     * these values.
     */
    private fun getDataForArguments(){
        listViewModel.circleId = arguments?.getLong("key_circle_id")
        listViewModel.topicName = arguments?.getString("key_circle_name")
        listViewModel.latestThreadId = arguments?.getLong("key_circle_plaza_flair_id")
        listViewModel.keyword = arguments?.getString("key_circle_plaza_flair_name")
        listViewModel.initSortHelper()
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: ThreadsSortBinding) {
        // Adds the system bar insets as left, right and bottom padding while keeping the layout's
        // top padding, so the last rows can scroll clear of the navigation bar.
        ViewCompat.setOnApplyWindowInsetsListener(binding.recyclerView) { v, insets ->
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBar.left, v.paddingTop, systemBar.right, systemBar.bottom)
            // Return CONSUMED if you don't want want the window insets to keep being
            // passed down to descendant views.
            insets
        }
        // Arguments are read first because later steps use the view model. loadData comes last so
        // that pagingHelper already exists when it resets load-more.
        getDataForArguments()
        initRecyclerView(binding)
        setupRefresh(binding)
        observeData(binding)
        initEvent(binding)
        initAdapter(binding)
        loadData()
    }

    override fun getLayoutId(): Int = R.layout.fragment_circle_list

    override fun getAnalyticsScreenName(): String = "Circle_CircleDetails"

    override fun like(article: CircleArticle) {
        // When this returns true, no like request is sent.
        if(ArticleNavigator.checkLoginOrRedirect()){
            return
        }
        // The result goes to onLikeResult, which moves the adapter update onto the view's message
        // queue.
        listViewModel.likeArticle(article){
            onLikeResult(it)
        }
    }

    override fun getLoadState(): Int = listViewModel.loadType

    /**
     * Returns the flag unchanged, so the verify tag shows exactly when the item is verified.
     */
    override fun hasDisplayVerifyTag(verified: Boolean): Boolean {
        return verified
    }

    override fun viewLargerImage(articleData: CircleArticle,imageView: ImageView,position:Int) {
        ArticleNavigator.previewImages(requireActivity(),
            articleData.attachments,
            imageView, position
        )
    }

    override fun refreshUi() {
        loadData()
    }

    override fun handleSortType(anchor: ConstraintLayout?, threadsSortBean: ThreadsSortBean?) {
        // Does nothing when either argument is null or the view binding is already gone.
        if (anchor == null || threadsSortBean == null) return
        val binding = getMBinding()?:return
        // The first callback updates the sort label, the second clears the list before the new
        // load, and the trailing lambda schedules that load.
        listViewModel.showSortMenu(anchor, threadsSortBean, updateSortLabelUi = {
            onSortTypeChanged(binding,it)
        }, updateUiForPreLoad = {
            onSortReset(binding)
        }){
            onSortLoadScheduled(binding)
        }
    }

    private fun onSortTypeChanged(binding: ThreadsSortBinding,sortBean: ThreadsSortBean){
        bindSortType(binding,sortBean)
    }

    private fun onSortReset(binding: ThreadsSortBinding){
        // Submits the empty item list as a refresh, which also scrolls to the top before load-more
        // is reset.
        updateList(binding, isRefresh = true, isEmptyList = true)
        pagingHelper?.resetLoadMore()
    }

    private fun onSortLoadScheduled(binding: ThreadsSortBinding){
        // While onlyPinned is true, the helper's onLoadMore skips requestNextPage. This stops the
        // emptied list from asking for a second page during the 50 ms before loadData runs, after
        // which the flag is cleared.
        listViewModel.onlyPinned = true
        binding.recyclerView.postDelayed({
            loadData()
            listViewModel.onlyPinned = false
        }, 50L)
    }

    override fun onFullScreenCallback(isFullScreen: Boolean) {
        // Forwards only to the generated Hilt base implementation.
        super<Hilt_CircleArticleListFragment>.onFullScreenCallback(isFullScreen)
    }

    override fun getVideoActionListener(): VideoActionListener {
        return videoActionCallback
    }

    override fun jumpToArticleDetailPage(articleData: CircleArticle, position: Int) {
        // The route carries the article id, its type, the zero-based position and a fromCircle
        // flag.
        TheRouter.build("circle/article")
            .withLong("articleId", articleData.id)
            .withInt("type", articleData.type)
            .withInt("position",position)
            .withBoolean("fromCircle", true)
            .navigation(requireActivity())
        // The logged position is one-based, so the first card (position 0) is reported as 1. This
        // path reports the screen as Circle_ArticleDetails, while the item click listener reports
        // Circle_CircleDetails.
        val params = ArticleEventParams.buildEventParams(articleData).apply {
            add("screen_name" to "Circle_ArticleDetails")
            ArticleEventParams.getTopic(articleData)?.let {
                add("topic" to it)
            }
            add("entry_position" to "CircleDetail_Card")
            add("position" to position + 1)
        }
        Analytics.logEvent("logEventClickThreadEntry", *params.toTypedArray())
    }

    private fun initAdapter(binding: ThreadsSortBinding){
        val articleAdapter = CircleArticleListAdapter(this, viewLifecycleOwner)
        adapter = articleAdapter
        // Pull-to-refresh belongs to refreshLayout, so the helper's own refresh is off and it only
        // drives load-more. A next page is requested only when neither isOnlyEssence nor
        // onlyPinned is set.
        pagingHelper = CommonAdapterHelper(binding.recyclerView, enableRefresh = false, onRefresh = {
            loadData()
        }, onLoadMore = {
            if(!listViewModel.isOnlyEssence && !listViewModel.onlyPinned){
                requestNextPage()
            }
        }).apply {
            attachAdapter(articleAdapter)
        }
        articleAdapter.setOnItemClickListener(object : BaseListAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseListAdapter<*, *>, view: View, position: Int) {
            // The rows are feed items; only an article row opens the article.
            val data = (adapter.getItem(position) as? HomeItemType<*>)?.data
            // Rows whose data is not a CircleArticle, or that are not HomeItemType at all, are
            // ignored.
            if (data is CircleArticle) {
                val params = ArticleEventParams.buildEventParams(data).apply {
                    add("screen_name" to "Circle_CircleDetails")
                    ArticleEventParams.getTopic(data)?.let {
                        add("topic" to it)
                    }
                    add("entry_position" to "CircleDetail_Card")
                    add("position" to position + 1)
                }
                Analytics.logEvent("logEventClickThreadEntry", *params.toTypedArray())
                TheRouter.build("circle/article")
                    .withLong("articleId", data.id)
                    .withInt("type", data.type)
                    .withInt("position", position)
                    .withBoolean("fromCircle", true)
                    .navigation(requireActivity())
            }
            }
        })
    }

    private fun observeData(binding: ThreadsSortBinding) {
        // The pair's first value is the refresh flag and the second is the UiState2.
        listViewModel.articleListLiveData.observe(viewLifecycleOwner, Observer {
            val isRefresh = it.first
            val result= it.second
            // Any state other than Loading stops the pull-to-refresh spinner.
            if (result !is UiState2.Loading) {
                binding.refreshLayout.finishRefresh()
            }
            // On Success, the page counts as the last one when hasNext is false. Error passes 0
            // and NoNetwork passes 5 to refreshByState; other states change nothing further.
            when(result){
                is UiState2.Success -> handlePageResult(binding,isRefresh, !result.data.hasNext)
                is UiState2.Error -> refreshByState(binding,0)
                is UiState2.NoNetwork -> refreshByState(binding,5)
                else -> { }
            }
        })
    }

    /**
     * Only 0 selects the idle load type; any other value selects load-more. When the sort is not
     * ready, the list is left alone and only the load-more failure is shown. cancelRefresh runs in
     * every case.
     */
    private fun refreshByState(binding: ThreadsSortBinding,loadType:Int){
        bindSortType(binding)
        if(listViewModel.isSortReady){
            if (loadType == 0) listViewModel.setLoadTypeIdle() else listViewModel.setLoadTypeLoadMore()
            updateList(binding, isRefresh = true, isEmptyList = false)
        }else{
            pagingHelper?.loadMoreFail()
        }
        listViewModel.cancelRefresh()
    }

    private fun handlePageResult(binding: ThreadsSortBinding,isRefresh:Boolean,isLastPage:Boolean){
        bindSortType(binding)
        updateList(binding, isRefresh, isEmptyList = false)
        // An empty article list takes precedence over the last-page check. The load type is then
        // switched to refresh and the list rebuilt, and load-more is finished rather than ended.
        when {
            listViewModel.isArticleListEmpty -> {
                listViewModel.setLoadTypeRefresh()
                updateList(binding, isRefresh, isEmptyList = false)
                pagingHelper?.finishLoadMore()
            }
            isLastPage -> pagingHelper?.loadMoreEnd()
        }
        // onlyEssence is set from the last-page flag on each successful page.
        listViewModel.onlyEssence = isLastPage
        listViewModel.cancelRefresh()
    }

    private fun setupRefresh(binding: ThreadsSortBinding) {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            // Load-more is disabled here because paging comes from pagingHelper's onLoadMore.
            setEnableLoadMore(false)
            setOnRefreshListener {
                loadData()
            }
        }
    }

    private fun initRecyclerView(binding:ThreadsSortBinding){
        binding.recyclerView.apply {
            addItemDecoration(DividerDecoration(requireContext(), dividerHeightDP = 1))
            RecyclerViewHelper.configure(this)
        }
        // With no item animator, rows change in place without animation when submitList replaces
        // the items.
        binding.recyclerView.itemAnimator = null
    }

    private fun notifyLikeChanged(result: LikeDto){
        // Finds the row by the article id in the result and sets its like state from isLike.
        adapter?.updateLikeStatus(result.articleId,result.isLike())
    }

    private fun onLikeResult(it: LikeDto){
        // Posting to the root view defers the update to a later main-thread message. If the
        // binding is already gone, nothing happens.
        getMBinding()?.root?.post {
            notifyLikeChanged(it)
        }
    }

    private fun initEvent(binding: ThreadsSortBinding) {
        LiveDataBus.getLiveEvent<Any>("event_article_delete_or_block")
            .observe(viewLifecycleOwner) {
                // Only Long payloads remove an article; the list is then resubmitted without
                // scrolling.
                if(it is Long){
                    listViewModel.removeArticle(it){
                        updateList(binding, isRefresh = false, isEmptyList = false)
                    }
                }
            }
        LiveDataBus.getLiveEvent<Any>("event_post_article_fresh").observe(viewLifecycleOwner) {
            loadData()
        }
        LiveDataBus.getLiveEvent<Any>("event_stick_article").observe(viewLifecycleOwner) {
            loadData()
        }

        LiveDataBus.getLiveEvent<Any>("event_article_like_change").observe(viewLifecycleOwner) {
            (it as? LikedEventInfo)?.let { likeEvent ->
                adapter?.onLikedEvent(likeEvent)
            }
        }
        LiveDataBus.getLiveEvent<Any>("event_article_comment_change").observe(viewLifecycleOwner) {
            (it as? Pair<*, *>)?.let {
                // Both pair elements are cast to Number and converted to Long, so Int and Long
                // payloads both work. Any other element type throws a ClassCastException.
                adapter?.updateCommentCount((it.first as Number).toLong(), (it.second as Number).toLong())
            }
        }

        LiveDataBus.getLiveEvent<Any>("event_circle_click_to_top").observe(viewLifecycleOwner) {
            // Only a visible instance scrolls, so hidden siblings that observe the same event keep
            // their position.
            if (isVisible) {
                binding.recyclerView.scrollToPosition(0)
            }
        }

        LiveDataBus.getLiveEvent<Any>("event_edit_article").observe(viewLifecycleOwner) {
            if (isVisible){
                // A payload that is not a Long is passed as null.
                listViewModel.reloadArticle(it as?Long){
                    loadData()
                }
            }
        }
    }
    private fun requestNextPage(){
        listViewModel.loadNextPage()
    }

    private fun updateList(binding:ThreadsSortBinding, isRefresh: Boolean, isEmptyList: Boolean) {
        // On refresh, load-more is reset first and the scroll to the top runs right after
        // submitList returns.
        val callback = if (isRefresh) {
            pagingHelper?.resetLoadMore()
            Runnable {
                scrollToTop(binding)
            }
        }else null
        adapter?.submitList(listViewModel.getArticleItems(isEmptyList))
        callback?.run()
    }

    private fun scrollToTop(binding:ThreadsSortBinding){
        binding.recyclerView.scrollToPosition(0)
    }
    private fun bindSortType(binding:ThreadsSortBinding,sortType: ThreadsSortBean? = null){
        // When no bean is given, the view model's current sort bean is bound. The fragment is
        // rebound as the sort handler on every call.
        binding.setSortBean(sortType?:listViewModel.currentSortBean)
        binding.setSortViewModel(this)
    }

    private fun loadData(){
        // Resets load-more before each refresh so that paging starts again from the first page.
        pagingHelper?.resetLoadMore()
        listViewModel.startRefresh()
    }
    companion object {
        /**
         * create a new instance of CircleArticleListFragment.
         * @param circleId The ID of circle for which the articles are to be displayed.
         * @param circleName The name of circle for which the articles are to be displayed.
         * @param circleFlairId The ID of the circle plaza flair
         * @param circleFlairName The name of the circle plaza flair
         */
        fun newInstance(
            circleId: Long,
            circleName: String?,
            circleFlairId: Long = -1,
            circleFlairName: String? = null,
        ): CircleArticleListFragment {
            // The flair id defaults to -1 and the flair name to null. The keys must match those
            // read in getDataForArguments.
            val frg = CircleArticleListFragment()
            val bundle = Bundle()
            bundle.putLong("key_circle_id",circleId)
            bundle.putString("key_circle_name",circleName)
            bundle.putLong("key_circle_plaza_flair_id",circleFlairId)
            bundle.putString("key_circle_plaza_flair_name",circleFlairName)
            frg.arguments = bundle
            return frg
        }
    }
}
