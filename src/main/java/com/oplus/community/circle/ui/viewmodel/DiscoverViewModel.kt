/*
 * Builds the discover screen's category list by first reading a local circle name from the first
 * article of a two-item article page, then loading all circle categories and, if a name was found,
 * putting a local-circle category in front before saving that list. Each refresh call restarts
 * this pipeline through switchMap, so nothing is produced until refresh has been called once, and
 * observers see Loading followed by the category result. A separate flow exposes stored categories
 * as state, starting at null and collecting only while subscribed.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FeatureSwitch
import com.dalreren.perftest.CircleArticleParams
import com.dalreren.perftest.LocalCircleRepository
import com.dalreren.perftest.Logger2
import com.dalreren.perftest.UiState2
import com.oplus.community.circle.entity.CircleCategory
import com.oplus.community.circle.repository.DiscoverRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class DiscoverViewModel(
    private val localCircleRepository: LocalCircleRepository,
    private val repository: DiscoverRepository
) : ViewModel() {

    val circleCategories = repository.getCircleCategories().stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    private val refreshSignal = MutableLiveData<Unit>()

    val circleCategoriesResult = refreshSignal.switchMap {
        //使用管道形式请求2个接口数据，拼合起来
        val data = liveData(DispatcherProvider.io()) {
            emit(UiState2.Loading)
            //第一步获取本地圈子名称，获取不到则为空
            var localCircleName: String? = ""
            try {
                if (FeatureSwitch.isLocalCircleEnabled()) {
                    val result = localCircleRepository.getLocalCircleArticleList(
                        CircleArticleParams(page = 1, limit = 2)
                    )
                    if (result is UiState2.Success && result.data.list.isNotEmpty()) {
                        //此处获取动态中的本地圈子信息
                        localCircleName = result.data.list.firstOrNull()?.getCircle()?.name
                    }
                }
            } catch (e: Exception) {
                // Failures in the local lookup are only logged, so the category load still runs
                // and the name stays empty.
                Logger2.d("DiscoverViewModel", "error", e)
            }
            //第二步获取全部的圈子分类信息
            val list = repository.loadCircleCategories()
            (list as? UiState2.Success)?.data?.toMutableList()?.let { mutableList ->
                //判断本地圈子名称非空，则在首位添加本地圈子分区
                if (!localCircleName.isNullOrEmpty()) {
                    // Index 0 keeps the local category first, e.g. categories [A, B] with name "X"
                    // become [X, A, B]; only the saved list gets it, since emit(list) sends the
                    // repository result as loaded.
                    mutableList.add(
                        0,
                        CircleCategory(
                            "key_local_circle_article_list", localCircleName
                        )
                    )
                }
                //持久化加入了本地圈子的分类信息
                repository.saveCircleCategories(mutableList)
            }
            //第三步发射分类列表请求结果
            emit(list)
        }
        data
    }

    fun refresh() {
        // Uses setValue, so this must run on the main thread; every call restarts the pipeline
        // even though the value is always Unit.
        refreshSignal.value = Unit
    }
}
