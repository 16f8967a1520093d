/*
 * Stores and restores one persisted list sort choice per screen, then shows the popup where the
 * user picks a new one. A companion factory fixes the screen type, which picks the DataStore key
 * and the single true flag passed on to CircleSortUtils. loadCurrentSortBean decodes the stored
 * int into currentSortBean, and resolveSortType reads it back. Both popups build the same option
 * list and report a pick through callbacks. applySortBean then stores the pick, marks sortChanged
 * and replaces currentSortBean.
 */
package com.oplus.community.common.ui.helper

import adapter.CircleSortAdapter
import android.annotation.SuppressLint
import android.view.View
import com.oplus.community.common.datastore.DataStore
import com.oplus.community.common.entity.CircleSortBean
import com.oplus.community.common.ui.R
import com.oplus.community.common.ui.umviewholder.BaseUmViewHolder
import com.oplus.community.common.ui.umviewholder.TopicParser
import com.oplus.community.common.ui.utils.CircleSortUtils
import com.oplus.community.common.utils.getScreenWidth
import popup.PopupListWindow

class CircleSortHelper private constructor(
    private val circleType: Int,
    private val categoryId: String?,
    private val isCircleMy: Boolean,
    private val isCircleLocal: Boolean,
    private val isCircleNormal: Boolean,
    private val isCirclePlazaAllTab: Boolean,
    private val isCirclePlazaNormalTab: Boolean,
    private val isTopicCenterType: Boolean,
    private val isTopicDetailType: Boolean
) {

    /**
     * Set by loadCurrentSortBean and applySortBean; while null, resolveSortType falls back to its
     * argument or 2.
     */
    var currentSortBean: CircleSortBean? = null
    /**
     * Only ever set to true here, by applySortBean; nothing in this class clears it.
     */
    var sortChanged = false
    /**
     * Set by an item click and cleared by the next dismiss, which is how a click-driven dismiss is
     * told apart from a touch outside.
     */
    private var skipDismissCallback = false

    /**
     * Types 2 and 5 append categoryId, so each category keeps its own sort, e.g. "abc" gives
     * "key_article_list_switch_discover_abc". A null id becomes the text "null". The constructor
     * is private and every factory passes 1 to 7, so "other" isn't reached through them.
     */
    private fun getSortKey(): String = when (circleType) {
        1 -> "key_circle_article_list_switch_all"
        2 -> "key_circle_article_list_switch_normal_" + categoryId
        3 -> "key_article_list_switch_joined_circles"
        4 -> "key_article_list_switch_feeds"
        5 -> "key_article_list_switch_discover_" + categoryId
        6 -> "key_topic_center_list_sort_type"
        7 -> "key_topic_detail_sort_type"
        else -> "other"
    }

    fun loadCurrentSortBean(): CircleSortBean {
        // An unset key reads as 0. The one int packs field, order and flag, which the three
        // CircleSortBean decoders below pull apart.
        val value = DataStore.instance.getValue(getSortKey(), 0)
        val circleSortBean = CircleSortUtils.buildSortBean(
            CircleSortBean.sortFieldOf(value),
            CircleSortBean.sortOrderOf(value),
            CircleSortBean.sortFlagOf(value),
            isCircleMy,
            isCircleLocal,
            isCircleNormal,
            isCirclePlazaAllTab,
            isCirclePlazaNormalTab,
            isTopicCenterType,
            isTopicDetailType,
        )
        currentSortBean = circleSortBean
        return circleSortBean
    }

    /**
     * Fallback order is the loaded or applied bean, then the argument, then 2. For example, with
     * nothing loaded and no argument, the result is 2.
     */
    fun resolveSortType(integer: Int? = null): Int {
        return currentSortBean?.sortType ?: integer ?: 2
    }

    /**
     * Writes the same key loadCurrentSortBean reads, but leaves currentSortBean unchanged.
     */
    fun saveSortType(sortType: CircleSortBean) {
        DataStore.instance.putValue(getSortKey(), sortType.sortType)
    }

    /**
     * Same flow as showCircleSortPop; only the dismiss handler differs, and its body is the same.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun showCirclePlazaSortPop(
        view: View,
        shouldWidthMatchParent: Boolean,
        currentCircleSortBean: CircleSortBean,
        selectCallback: (bean: CircleSortBean) -> Unit,
        updateCircleSortExpand: () -> Unit,
        dismissCallback: () -> Unit
    ) {
        val context = view.context
        val dimensionPixelSize =
            context.resources.getDimensionPixelSize(R.dimen.nova_community_horizontal_margin)
        // Matches the screen width less a horizontal margin on each side, e.g. 1080 − 2 × 48 = 984
        // px. It is applied only when the popup should fill the width.
        val maxPopWindowWidth = getScreenWidth(context) - (dimensionPixelSize * 2)
        val circleSortWindow = PopupListWindow(context)

        circleSortWindow.setDismissOnTouchOutside(true)
        if (shouldWidthMatchParent) {
            circleSortWindow.setPopupWidth(maxPopWindowWidth)
        }
        val list = CircleSortUtils.buildSortList(
            currentCircleSortBean, isCircleMy, isCircleLocal, isCircleNormal,
            isCirclePlazaAllTab, isCirclePlazaNormalTab, isTopicCenterType, isTopicDetailType
        )

        // The flag is raised before the callbacks and dismiss run. Re-picking the current sort
        // only updates the expand state and doesn't trigger a reload.
        val adapter = CircleSortAdapter(context, list) { data ->
            skipDismissCallback = true
            if (currentCircleSortBean.sortType != data.sortType) {
                selectCallback.invoke(data)
            } else {
                updateCircleSortExpand.invoke()
            }
            circleSortWindow.dismiss()
        }
        circleSortWindow.setListAdapter(adapter)

        // A dismiss from touching outside reaches dismissCallback; one caused by a click is
        // swallowed.
        circleSortWindow.setOnDismissListener {
            handlePopupDismiss(dismissCallback)
        }
        circleSortWindow.showAtAnchor(view)
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun showCircleSortPop(
        view: View,
        shouldWidthMatchParent: Boolean,
        currentCircleSortBean: CircleSortBean,
        selectCallback: (bean: CircleSortBean) -> Unit,
        updateCircleSortExpand: () -> Unit,
        dismissCallback: () -> Unit
    ) {
        val context = view.context
        val dimensionPixelSize =
            context.resources.getDimensionPixelSize(R.dimen.nova_community_horizontal_margin)
        val maxPopWindowWidth = getScreenWidth(context) - (dimensionPixelSize * 2)
        val circleSortWindow = PopupListWindow(context)

        circleSortWindow.setDismissOnTouchOutside(true)
        if (shouldWidthMatchParent) {
            circleSortWindow.setPopupWidth(maxPopWindowWidth)
        }
        val list = CircleSortUtils.buildSortList(
            currentCircleSortBean, isCircleMy, isCircleLocal, isCircleNormal,
            isCirclePlazaAllTab, isCirclePlazaNormalTab, isTopicCenterType, isTopicDetailType
        )

        val adapter = CircleSortAdapter(context, list) { data ->
            skipDismissCallback = true
            if (currentCircleSortBean.sortType != data.sortType) {
                selectCallback.invoke(data)
            } else {
                updateCircleSortExpand.invoke()
            }
            circleSortWindow.dismiss()
        }
        circleSortWindow.setListAdapter(adapter)

        circleSortWindow.setOnDismissListener {
            handleSortPopDismiss(dismissCallback)
        }
        circleSortWindow.showAtAnchor(view)
    }

    private fun handlePopupDismiss(dismissCallback: () -> Unit) {
        // A dismiss caused by an item click skips the callback once.
        if (skipDismissCallback) {
            skipDismissCallback = false
        } else {
            dismissCallback.invoke()
        }
    }

    /**
     * Consumes the same shared skipDismissCallback flag as handlePopupDismiss.
     */
    private fun handleSortPopDismiss(dismissCallback: () -> Unit) {
        // A dismiss caused by an item click skips the callback once.
        if (skipDismissCallback) {
            skipDismissCallback = false
        } else {
            dismissCallback.invoke()
        }
    }

    /**
     * Order matters: it stores the bean and runs initEmpty, then resetItems, then sets sortChanged
     * and currentSortBean so resolveSortType sees the new choice, and only then runs the expand
     * callback.
     */
    fun applySortBean(circleSortBean: CircleSortBean, holder: BaseUmViewHolder<*>?,
                      initEmpty: (() -> Unit)? = null, resetItems: (() -> Unit)? = null,
                      updateCircleSortExpand: (()-> Unit)? = null) {
        saveSortBean(circleSortBean, holder, initEmpty)
        resetItems?.invoke()
        sortChanged = true
        currentSortBean = circleSortBean
        updateCircleSortExpand?.invoke()
    }

    /**
     * index must lie within data, or the lookup throws. Items that aren't TopicParser are left as
     * they are.
     */
    fun updateItemExpand(expand: Boolean, index: Int, data: List<BaseUmViewHolder<*>>) {
        data[index].let {
            if (it is TopicParser) {
                it.sortState.updateExpand(expand)
            }
        }
    }

    /**
     * The choice is stored only when holder is a TopicParser, yet initEmpty runs either way.
     */
    private fun saveSortBean(circleSortBean: CircleSortBean, holder: BaseUmViewHolder<*>?,
                             initEmpty: (() -> Unit)?) {
        if (holder is TopicParser) {
            holder.sortState.updateSortBean(circleSortBean)
            DataStore.instance.putValue(getSortKey(), circleSortBean.sortType)
        }
        initEmpty?.invoke()
    }

    companion object {

        /**
         * Each factory sets exactly one flag, matching its type: 3 my circles, 4 local, 2 plaza
         * normal tab, 1 plaza all tab, 5 discover (normal flag), 6 topic center, 7 topic detail.
         */
        fun createCircleMy() = CircleSortHelper(3, null, true, false, false, false, false, false, false)

        fun createCircleLocal() = CircleSortHelper(4, null, false, true, false, false, false, false, false)

        fun createPlazaNormal(categoryId: String?) = CircleSortHelper(2, categoryId, false, false, false, false, true, false, false)

        fun createPlazaAllTab() = CircleSortHelper(1, null, false, false, false, true, false, false, false)

        fun createDiscover(categoryId: String?) = CircleSortHelper(5, categoryId, false, false, true, false, false, false, false)

        fun createTopicCenter() = CircleSortHelper(6, null, false, false, false, false, false, true, false)

        fun createTopicDetail() = CircleSortHelper(7, null, false, false, false, false, false, false, true)
    }
}
