/*
 * Builds the list of sort options for one kind of threads page, restores the saved choice from
 * DataStore, and shows that list in a drop-down popup. At construction the options are generated
 * and the stored sort id is resolved into selectedSortType. The same option beans are shared with
 * the popup adapter and mutated in place by markSortItems, so their selection flags always reflect
 * the last popup interaction. A pick in the popup goes back to the caller through
 * selectSortTypeCallback, while selectSortType persists a choice and raises the sortSelected flag
 * until clearSortSelected lowers it.
 */
package com.oplus.community.common.ui.helper

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.drawable.toDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.community.common.entity.PageKind
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.umviewholder.SortSelectionListener
import com.oplus.community.common.ui.utils.ArticleListSortUtils
import com.oplus.community.datastore.DataStore
import adapter.SortTypeAdapter
import databinding.PopupSortBinding
import com.dalreren.perftest.GlobalSettingInfo

/**
 * Encapsulates all sort-related logic for threads list pages
 * (feeds, joined circles, discover, all-category, explore, topic center).
 */
class ThreadsSortHelper private constructor(
    private val pageKind: PageKind,
    private var pageId: String? = null,
    private var globalSettingInfo: GlobalSettingInfo? = null
) {

    /**
     * Normal and Discover take an id that becomes part of their preference key, and Explore takes
     * the setting info passed to sort list generation; the other kinds need neither.
     */
    companion object {
        fun createFeeds(): ThreadsSortHelper = ThreadsSortHelper(PageKind.Feeds)
        fun createJoinedCircles(): ThreadsSortHelper = ThreadsSortHelper(PageKind.JoinedCircles)
        fun createDiscover(id: String?): ThreadsSortHelper =
            ThreadsSortHelper(PageKind.Discover, id)

        fun createAll(): ThreadsSortHelper = ThreadsSortHelper(PageKind.All)
        fun createNormal(id: String?): ThreadsSortHelper = ThreadsSortHelper(PageKind.Normal, id)
        fun createExplore(newGlobalSettingInfo: GlobalSettingInfo?): ThreadsSortHelper =
            ThreadsSortHelper(PageKind.Explore, globalSettingInfo = newGlobalSettingInfo)

        fun createTopicCenter(): ThreadsSortHelper = ThreadsSortHelper(PageKind.TopicCenter)
        fun createTopicDetail(): ThreadsSortHelper = ThreadsSortHelper(PageKind.TopicDetail)
    }

    /**
     * Assigned once in init and never replaced, so the popup adapter and markSortItems always work
     * on the same bean instances.
     */
    private val sortTypes: MutableList<ThreadsSortBean>
    private var selectedSortType: ThreadsSortBean? = null
    /**
     * Raised by selectSortType and lowered only by clearSortSelected, so it reports whether any
     * choice was made since the last clear.
     */
    private var sortSelected = false

    // Set when an item is picked in the popup, so the next dismiss skips dismissCallback
    private var skipDismissCallback = false

    /**
     * The list must be generated before loadSavedSortType runs, because the saved id is resolved
     * against it.
     */
    init {
        sortTypes = ArticleListSortUtils.generateSortList(pageKind, globalSettingInfo)
        loadSavedSortType()
    }

    /**
     * Normal and Discover keys append pageId, so each id keeps its own choice, e.g. pageId "42"
     * gives "key_circle_article_list_switch_normal_42"; a null pageId is templated as the text
     * "null".
     */
    private fun getPreferenceKey(): String {
        return when {
            pageKind == PageKind.All -> "key_circle_article_list_switch_all"
            pageKind == PageKind.Normal -> "key_circle_article_list_switch_normal_$pageId"
            pageKind == PageKind.JoinedCircles -> "key_article_list_switch_joined_circles"
            pageKind == PageKind.Feeds -> "key_article_list_switch_feeds"
            pageKind == PageKind.Discover -> "key_article_list_switch_discover_$pageId"
            pageKind == PageKind.TopicCenter -> "key_topic_center_list_sort_type"
            pageKind == PageKind.TopicDetail -> "key_topic_detail_sort_type"
            pageKind == PageKind.Explore -> "key_explore_sort_type"
            else -> "other"
        }
    }

    private fun loadSavedSortType() {
        // 0 is the fallback when nothing was stored; mapping the id (or an unknown one) to a bean
        // is left to getCurrentSortType.
        val savedId: Int = DataStore.getValue(getPreferenceKey(), 0)
        selectedSortType = ArticleListSortUtils.getCurrentSortType(
            pageKind, sortTypes, savedId
        )
    }

    /**
     * Sets isSelected on the bean whose sortId matches target and clears it on all others; a null
     * target clears every bean. With updateOriginal the isOriginalSelected marker moves the same
     * way, which records the popup's starting choice while later clicks only move the highlight.
     */
    private fun markSortItems(target: ThreadsSortBean?, updateOriginal: Boolean) {
        sortTypes.forEach {
            val isTarget = target != null && it.sortId == target.sortId
            it.isSelected = isTarget
            if (updateOriginal) {
                it.isOriginalSelected = isTarget
            }
        }
    }

    /**
     * Saves the selected sort type to DataStore.
     */
    private fun saveSortType(bean: ThreadsSortBean) {
        DataStore.putValue(getPreferenceKey(), bean.sortId)
    }

    fun getSelectedSortType(): ThreadsSortBean? = selectedSortType

    fun getSelectedSortId(defaultId: Int): Int = selectedSortType?.sortId ?: defaultId

    /**
     * Order matters: the listener, the save and onSelected all run before selectedSortType is
     * replaced, so onSelected still sees the old selection, while onFinished sees the new one.
     */
    fun selectSortType(
        selectSortType: ThreadsSortBean,
        listener: SortSelectionListener? = null,
        onSelected: (() -> Unit)? = null,
        onFinished: (() -> Unit)? = null
    ) {
        listener?.onSortTypeSelected(selectSortType)
        saveSortType(selectSortType)
        onSelected?.invoke()
        sortSelected = true
        selectedSortType = selectSortType
        onFinished?.invoke()
    }

    fun isSortSelected(): Boolean = sortSelected

    fun clearSortSelected() {
        sortSelected = false
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showSortDialog(
        view: View,
        currentSortType: ThreadsSortBean,
        showMask: Boolean = true,
        selectSortTypeCallback: (ThreadsSortBean) -> Unit,
        updateSortUi: () -> Unit,
        dismissCallback: () -> Unit
    ) {
        val context = view.context
        val windowBinding: PopupSortBinding = PopupSortBinding.inflate(LayoutInflater.from(context))
        val window = PopupWindow(context)
        windowBinding.vMask.visibility = if (showMask) View.VISIBLE else View.GONE
        windowBinding.vMask.setOnClickListener { window.dismiss() }
        windowBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Resets both markers to the current sort before the adapter receives the list, clearing
        // any highlight left from an earlier popup.
        markSortItems(currentSortType, updateOriginal = true)

        // onClick only moves the highlight; the select callback hands a different sort to the
        // caller, or just refreshes the UI when the same sort is confirmed, and closes the popup
        // in both cases.
        val adapter = SortTypeAdapter(
            context = context,
            onClick = {
                markSortItems(it, updateOriginal = false)
            },
            onSelectSortTypeCallback = { item ->
                skipDismissCallback = true
                if (currentSortType.sortId != item.sortId) {
                    // The chosen bean loses its original marker.
                    item.isOriginalSelected = false
                    selectSortTypeCallback(item)
                } else {
                    updateSortUi()
                }
                window.dismiss()
            }
        )

        adapter.submitData(sortTypes)
        windowBinding.recyclerView.adapter = adapter
        // A dismiss caused by a pick consumes and resets the flag. A dismiss from the mask or an
        // outside touch reaches dismissCallback instead.
        window.setOnDismissListener {
            if (skipDismissCallback) {
                skipDismissCallback = false
            } else {
                dismissCallback()
            }
        }

        window.contentView = windowBinding.root
        window.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a touch outside the window dismiss it, which takes
        // the dismissCallback path.
        window.isFocusable = true
        window.isTouchable = true
        window.isOutsideTouchable = true
        window.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        // Lets the full-width window extend past the screen edges instead of being pushed back
        // inside them.
        window.isClippingEnabled = false
        window.elevation = 0f
        window.exitTransition = null
        window.enterTransition = null
        window.animationStyle = R.style.CustomPopupWindowAnima
        // Anchored just below the given view.
        window.showAsDropDown(view)
    }
}
