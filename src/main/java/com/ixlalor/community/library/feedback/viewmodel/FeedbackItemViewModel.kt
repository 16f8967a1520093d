/*
 * Keeps the state of a feedback form as LiveData fields that a screen can observe, each created
 * lazily with its initial value on first access. The media list is exposed read-only through
 * mediaItems, while its mutable backing stays private, and log types sit in a private set that is
 * changed in place.
 */
package com.ixlalor.community.library.feedback.viewmodel

import com.ixlalor.community.library.feedback.entity.AppInfo
import com.ixlalor.community.library.media.MediaItem
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class FeedbackItemViewModel: ViewModel() {

    private var enabled = false

    val selectedApp: MutableLiveData<AppInfo> by lazy {
        MutableLiveData<AppInfo>().apply { value = null }
    }
    val selectedAddress: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply { value = "" }
    }
    val addressPrentId: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply { value = "" }
    }
    val logPath: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply { value = null }
    }
    /**
     * updateLogTypes mutates the set inside value rather than assigning a new one, so observers of
     * this LiveData receive no notification for those changes.
     */
    private val mLogTypes: MutableLiveData<MutableSet<String>> by lazy {
        MutableLiveData<MutableSet<String>>().apply {
            value = mutableSetOf()
        }
    }

    init {
        // Create the log type set up front
        mLogTypes
    }

    val photoPath: MutableLiveData<String> by lazy {
        MutableLiveData<String>().apply {
            value = null
        }
    }

    private val mFileList: MutableLiveData<MutableList<MediaItem>> by lazy {
        MutableLiveData<MutableList<MediaItem>>().apply {
            value = mutableListOf()
        }
    }

    /**
     * Refers to the same object as mFileList; the private setter and LiveData type stop outside
     * code from replacing or setting it.
     */
    var mediaItems: LiveData<MutableList<MediaItem>> = mFileList
        private set
    val message = MutableLiveData<String>()

    fun setSelectedAddress( address: String) {
        selectedAddress.value = address
    }

    fun setSelectedApp( appInfo: AppInfo) {
        selectedApp.value = appInfo
    }

    /**
     * With add true and ["a","b"] on {"a"}, the set becomes {"a","b"}, since duplicates are
     * ignored; with add false, only the listed entries that are present are removed.
     */
    fun updateLogTypes(add: Boolean, logTypes: List<String>){
        if (add) mLogTypes.value!!.addAll(logTypes) else mLogTypes.value!!.removeAll(logTypes)
    }

    fun isEnabled() = enabled

}
