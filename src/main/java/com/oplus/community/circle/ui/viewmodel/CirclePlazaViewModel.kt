/*
 * Loads a circle's info and its request count into read-only LiveData, posting UiState2 values
 * from IO coroutines in viewModelScope. saveCircleFollowingData records a circle id together with
 * the current time. It runs in AccountManager2.currentScope() rather than viewModelScope, so
 * clearing this ViewModel does not cancel it.
 */
package com.oplus.community.circle.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.CircleFollowingRepository
import com.dalreren.perftest.CircleRepository
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.UiState2
import com.oplus.community.common.entity.CircleInfoDTO
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.database.model.CircleFollowingBean
import kotlinx.coroutines.launch

class CirclePlazaViewModel(
    private val repository: CircleRepository,
    private val circleFollowingRepository: CircleFollowingRepository
) : ViewModel() {

    /**
     * Starts at -1, and nothing in this class reads it.
     */
    var selectedCircleId: Long? = -1L

    private val circleInfoLiveData = MutableLiveData<UiState2<CircleInfoDTO>>()
    /**
     * Callers get the read-only view, and only this class posts to it.
     */
    val circleInfo: LiveData<UiState2<CircleInfoDTO>> = circleInfoLiveData

    private val requestCountLiveData = MutableLiveData<UiState2<Int>>()
    val requestCount: LiveData<UiState2<Int>> = requestCountLiveData

    /**
     * 获取圈子信息
     */
    fun fetchCircleInfo(circleId: Long) {
        // Only the info fetch checks the network first. The request count fetch always calls the
        // repository.
        if (!NetworkStateManager.isAvailable()) {
            circleInfoLiveData.postValue(UiState2.NoNetwork)
            return
        }
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = repository.getCircleInfo(circleId)
            // postValue is used because this runs on an IO thread. Several posts made before the
            // main thread handles them deliver only the last one.
            circleInfoLiveData.postValue(result)
        }
    }

    /**
     * 获取申请数量
     */
    fun fetchRequestCount(circleId: Long) {
        viewModelScope.launch(DispatcherProvider.io()) {
            val result = repository.getCircleRequestCount(circleId)
            requestCountLiveData.postValue(result)
        }
    }

    /**
     * 保存圈子关注数据
     */
    fun saveCircleFollowingData(circleId: Long) {
        AccountManager2.currentScope().launch(DispatcherProvider.io()) {
            val existing = circleFollowingRepository.getCircleFollowingDataByCircleId(circleId)
            // Both branches build the same bean with the current time. The lookup only decides
            // between an insert and an update.
            if (existing == null) {
                val newBean = CircleFollowingBean(circleId, System.currentTimeMillis())
                circleFollowingRepository.insertCircleFollowingData(newBean)
            } else {
                val updated = CircleFollowingBean(circleId, System.currentTimeMillis())
                circleFollowingRepository.updateCircleFollowingData(updated)
            }
        }
    }
}
