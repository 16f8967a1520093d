/*
 * Loads the wallpaper event config from the repository into a LiveData of UI states, and reads and
 * writes the user's consent flag in DataStore. loadActivityData posts Loading and then whatever
 * state the repository returns; because postValue keeps only the latest pending value, a fast
 * result may replace Loading before observers see it. agree, revokeAgreement and isAgreed share
 * one preference key, default false.
 */
package com.oplus.community.wallpaper.ui.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.WallpaperRepository
import com.oplus.community.datastore.DataStore
import com.oplus.community.wallpaper.ui.entity.WallpaperEvent
import kotlinx.coroutines.launch

class WallpaperHomeViewModel(private val wallpaperRepository: WallpaperRepository) : ViewModel() {

    private val _events = MutableLiveData<UiState2<WallpaperEvent?>>()
    val events: LiveData<UiState2<WallpaperEvent?>> = _events

    fun loadActivityData() {
        viewModelScope.launch {
            _events.postValue(UiState2.Loading)

            val wallpaperEvent = wallpaperRepository.getWallpaperSampleConfig()

            _events.postValue(wallpaperEvent)
        }
    }

    fun agree() {
        DataStore.setValueWithCallback(
            "key_agreed_wallpaper_agreement",
            true
        )
    }

    fun revokeAgreement() {
        DataStore.setValueWithCallback(
            "key_agreed_wallpaper_agreement",
            false
        )
    }

    fun isAgreed(): Boolean {
        return DataStore.getPreference("key_agreed_wallpaper_agreement", false)
    }
}
