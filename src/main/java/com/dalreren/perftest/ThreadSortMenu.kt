/*
 * Manages the sort order of one thread-list page. It loads the saved choice, persists new choices
 * and shows the choices in a drop-down popup. At construction, the page route picks the available
 * sort beans and a DataStore key, and the stored sort id picks the current bean. A choice made in
 * the popup goes to the caller's callback, which is expected to call selectSortType. That call
 * saves the id, updates selectedSortType and sets the changed flag until clearChanged.
 * suppressDismiss is shared between the item-click path and the dismiss listener, so
 * dismissCallback runs only when the popup closes without a choice.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.ui.R
import com.oplus.community.datastore.DataStore

class ThreadSortMenu private constructor(
    private val pageKinds: ScreenRoute,
    private val id: String? = null,
    private val globalSettingInfo: GlobalSettings? = null
) {
    /**
     * These bean objects are mutated in place by updateSelection, so the adapter shows their
     * isSelect and isExpandUp flags directly.
     */
    private val sortTypes: List<ThreadsSortBean> = SortTypeHelper.getSortBeansForPage(pageKinds, globalSettingInfo)
    private var selectedSortType: ThreadsSortBean? = null
    private var changed: Boolean = false
    /**
     * Set just before the popup is dismissed after a click, and consumed by onPopupDismissed.
     */
    private var suppressDismiss: Boolean = false

    /**
     * Runs after sortTypes is initialised, because property initialisers and init blocks run in
     * declaration order.
     */
    init {
        loadSelectedSort()
    }

    // Key under which the chosen sort type of this page is persisted
    private fun getSettingKey(): String = when (pageKinds) {
        ScreenRoute.CirclePlazaAll -> "key_circle_article_list_switch_all"
        // Pages with an id get one key per id, so each circle keeps its own choice.
        ScreenRoute.CirclePlazaNormal -> "key_circle_article_list_switch_normal_$id"
        ScreenRoute.CircleMine -> "key_article_list_switch_joined_circles"
        ScreenRoute.CircleLocal -> "key_article_list_switch_feeds"
        ScreenRoute.CircleNormal -> "key_article_list_switch_discover_$id"
        ScreenRoute.TopicCenter -> "key_topic_center_list_sort_type"
        ScreenRoute.TopicDetails -> "key_topic_detail_sort_type"
        ScreenRoute.Explore -> "key_explore_sort_type"
        else -> "other"
    }

    /**
     * A page with no stored value reads 0, and SortTypeHelper maps that to a bean.
     */
    private fun loadSelectedSort() {
        selectedSortType = SortTypeHelper.getCurrentSortBean(
            pageKinds,
            sortTypes,
            DataStore.getPreference<Int>(getSettingKey(), 0)
        )
    }

    /**
     * Marks only the bean whose sortType matches, and a null bean clears every mark. With
     * hasArrowUp false, each isExpandUp flag is left as it was.
     */
    private fun updateSelection(sortBean: ThreadsSortBean?, hasArrowUp: Boolean = true) {
        sortTypes.forEach {
            val selected = sortBean != null && it.sortType == sortBean.sortType
            it.isSelect = selected
            if (hasArrowUp) {
                it.isExpandUp = selected
            }
        }
    }

    fun getSelectedSortType(): ThreadsSortBean? = selectedSortType

    fun getSelectedSortIdOr(default: Int): Int =
        selectedSortType?.sortType ?: default

    /**
     * The order matters. loadThreadsListPre runs before selectedSortType changes, so it still sees
     * the old choice through getSelectedSortType, while loadThreadsList sees the new one. The id
     * is persisted before either hook runs.
     */
    fun selectSortType(
        selectSortType: ThreadsSortBean,
        sortUiModel: SortUiModel? = null,
        loadThreadsListPre: (() -> Unit)? = null,
        loadThreadsList: (() -> Unit)? = null
    ) {
        sortUiModel?.updateSortType(selectSortType)

        saveSortType(selectSortType)
        loadThreadsListPre?.invoke()
        changed = true
        selectedSortType = selectSortType

        loadThreadsList?.invoke()
    }

    private fun saveSortType(sortType: ThreadsSortBean) {
            DataStore.setValue(getSettingKey(), sortType.sortType)
    }

    fun isChanged(): Boolean = changed

    fun clearChanged() {
        changed = false
    }

    /**
     * Builds a new PopupWindow on each call and anchors it below view. Item clicks and dismissal
     * are routed to the companion helpers, each bound to this menu.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showSortPopup(
        view: View,
        currentSortType: ThreadsSortBean,
        isDisplayMask: Boolean = true,
        selectSortTypeCallback: (ThreadsSortBean) -> Unit,
        updateSortUi: () -> Unit,
        dismissCallback: () -> Unit
    ) {
        val context = view.context
        val popupWindow = PopupWindow(context)

        val binding = SortDialogBinding.inflate(LayoutInflater.from(context), null, false).also {
            // The content view acts as a mask: when it is shown, tapping it closes the popup.
            it.contentView.setVisibility(if (isDisplayMask) View.VISIBLE else View.GONE)
            it.contentView.setOnClickListener { v -> dismissWindow(popupWindow, v) }
            it.recyclerView.setLayoutManager(LinearLayoutManager(context))
        }

        // Highlights the current choice with its arrow turned up before the list is bound.
        updateSelection(currentSortType)

        val adapter = SortTypeAdapter(
            context,
            { selected -> highlightSortType(this, selected) },
            { selected -> onSortTypeChosen(this, currentSortType, selectSortTypeCallback, updateSortUi, popupWindow, selected) }
        ).also {
            it.submitItems(sortTypes)
        }

        binding.recyclerView.setAdapter(adapter)
        popupWindow.setOnDismissListener {
            onPopupDismissed(this, dismissCallback)
        }

        popupWindow.setContentView(binding.root)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and wraps
        // its content height.
        popupWindow.setWidth(-1)
        popupWindow.setHeight(-2)
        popupWindow.setFocusable(true)
        popupWindow.setTouchable(true)
        // Together with the background drawable set below, this lets touches outside the popup
        // dismiss it.
        popupWindow.setOutsideTouchable(true)
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.setClippingEnabled(false)
        popupWindow.setElevation(0f)
        popupWindow.setExitTransition( null)
        popupWindow.setEnterTransition( null)
        popupWindow.setAnimationStyle(R.style.CustomPopupWindowAnima)
        popupWindow.showAsDropDown(view)
    }

    /**
     * One factory per page route. Only the discover and normal-circle pages take an id, and only
     * explore takes global settings.
     */
    companion object {
        fun createFeeds() = ThreadSortMenu(ScreenRoute.CircleLocal)
        fun createJoinedCircles() = ThreadSortMenu(ScreenRoute.CircleMine)
        fun createDiscover(id: String?) = ThreadSortMenu(ScreenRoute.CircleNormal, id)
        fun createAll() = ThreadSortMenu(ScreenRoute.CirclePlazaAll)
        fun createNormal(id: String?) = ThreadSortMenu(ScreenRoute.CirclePlazaNormal, id)
        fun createExplore(newGlobalSettingInfo: GlobalSettings?) =
            ThreadSortMenu(ScreenRoute.Explore, null, newGlobalSettingInfo)

        fun createTopicCenter() =
            ThreadSortMenu(ScreenRoute.TopicCenter)

        fun createTopicDetail() =
            ThreadSortMenu(ScreenRoute.TopicDetails)

        private fun highlightSortType(menu: ThreadSortMenu, bean: ThreadsSortBean) {
            menu.updateSelection(bean, hasArrowUp = false)
        }

        /**
         * bean is the choice that was current when the popup opened. For example, opening on sort
         * 1 and choosing 2 clears the arrow on 2 and calls callback(2), while choosing 1 again
         * only calls simpleCallback.
         */
        private fun onSortTypeChosen(
            menu: ThreadSortMenu,
            bean: ThreadsSortBean,
            callback: (ThreadsSortBean) -> Unit,
            simpleCallback: () -> Unit,
            popupWindow: PopupWindow,
            selectSortType: ThreadsSortBean
        ) {
            menu.suppressDismiss = true
            if (bean.sortType != selectSortType.sortType) {
                selectSortType.isExpandUp = false
                callback(selectSortType)
            } else {
                simpleCallback()
            }
            popupWindow.dismiss()
        }

        /**
         * Resets the flag, so a later dismiss that was not caused by a click runs the callback
         * again.
         */
        private fun onPopupDismissed(menu: ThreadSortMenu, callback: () -> Unit) {
            if (menu.suppressDismiss) {
                menu.suppressDismiss = false
            } else {
                callback()
            }
        }

        private fun dismissWindow(popupWindow: PopupWindow, view: View) {
            popupWindow.dismiss()
        }
    }
}
