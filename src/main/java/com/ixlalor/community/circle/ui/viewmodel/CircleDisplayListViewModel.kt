/*
 * Loads the circle groups from `homeRepository` each time `refresh()` is called, checking for a
 * network first and emitting `NoNetwork` without a request when there is none. On success it
 * rebuilds `groups` on the main thread, flattens every group's items into one list, and puts a
 * selected leading group named `displayName` in front that holds that whole list. `displayName`
 * has to be set before `refresh()`, because it is read while the leading group is built.
 * `getItemsAt` then reads from the rebuilt `groups` by position.
 */
package com.ixlalor.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import ef.AppConfig
import lf.ArticleAuthor
import qe.CircleGroup
import sf.Resource
import ue.HomeRepository
import zg.NetworkUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CircleDisplayListViewModel(
    private val homeRepository: HomeRepository
) : ViewModel() {

    var pageIndex = 0
    var displayName: String = ""
    val groups = mutableListOf<CircleGroup>()
    private val includedSections = mutableListOf<ArticleAuthor>()
    private val actionTrigger = MutableLiveData<Unit>()

    val circleDisplayResultLiveData: LiveData<Resource<List<ArticleAuthor>>> =
        actionTrigger.switchMap {
            liveData(Dispatchers.IO) {
                val isNetWorkAvailable = NetworkUtil.isNetworkAvailable(AppConfig.instance)
                if (!isNetWorkAvailable) {
                    emit(Resource.NoNetwork)
                    return@liveData
                }
                val circleDisplayListResult = homeRepository.getCircleDisplayList()
                if (circleDisplayListResult is Resource.Success) {
                    val allItems = mutableListOf<ArticleAuthor>()
                    // `groups` and `includedSections` are changed on the main thread here, not on
                    // the IO thread that runs the rest of this block.
                    withContext(Dispatchers.Main) {
                        groups.clear()
                        circleDisplayListResult.data.forEach { item ->
                            groups.add(item)
                            // A null or empty items list adds nothing to the flattened list, but
                            // its group is still kept in `groups`.
                            item.items?.let {
                                if (it.isNotEmpty()) {
                                    allItems.addAll(it)
                                }
                            }
                        }
                        includedSections.clear()
                        // `includedSections` is one list object that is reused, so each reload
                        // also replaces the items of any leading group built on an earlier load.
                        includedSections.addAll(allItems)
                        // The leading group collects the items of every other group
                        groups.add(0, CircleGroup(name = displayName, items = includedSections, selected = true))
                    }
                    emit(Resource.Success(allItems))
                } else {
                    emit(Resource.Failure(Exception("getCircleDisplayListResult error")))
                }
            }
        }

    /**
     * Returns null for an out-of-range position, not an exception; e.g. with 3 groups loaded
     * `groups` has 4 entries, so pos 0 gives all items and pos 4 gives null.
     */
    fun getItemsAt(pos: Int): List<ArticleAuthor>? {
        return if (pos < 0 || pos >= groups.size) {
            null
        } else {
            groups[pos].items
        }
    }

    /**
     * Each call sets the trigger, so `switchMap` starts a fresh load block.
     */
    fun refresh() {
        actionTrigger.value = Unit
    }

}
