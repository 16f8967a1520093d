/*
 * Turns profile edits into observable request results: each change method posts into its own
 * private input, and the matching result LiveData reacts through switchMap by running a liveData
 * block on the IO dispatcher. Every block checks the network first and emits NoNetwork if it is
 * down; otherwise it calls a repository and emits its Resource.
 */
package com.ixlalor.community.profile.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import ef.AppConfig
import jf.CommentDao
import jh.ErrorInfo
import kotlinx.coroutines.Dispatchers
import lf.ArticleAuthor2
import mh.ProfileRepository
import sf.Resource
import yf.ImageRepository
import zg.NetworkUtils

class EditProfileViewModel(
    private val profileRepository: ProfileRepository,
    private val imageRepository: ImageRepository,
    userDao: CommentDao
) : ViewModel() {
    /**
     * Inputs are written only by the change methods below; each new value restarts the matching
     * result pipeline, and that block runs only while its result is observed.
     */
    private val nicknameInput: MutableLiveData<String> = MutableLiveData()
    private val signatureInput: MutableLiveData<String> = MutableLiveData()
    private val avatarInput: MutableLiveData<Uri> = MutableLiveData()
    private val nameRepeatInput: MutableLiveData<String> = MutableLiveData()
    val profile: LiveData<ArticleAuthor2> =
        userDao.getCurrentUser().asLiveData()
    val nicknameResult: LiveData<Resource<ErrorInfo>> =
            nicknameInput.switchMap { input -> liveData(Dispatchers.IO) {
                    if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                        emit(Resource.NoNetwork)
                        return@liveData
                    }
                    emit(Resource.Loading)
                    emit(profileRepository.updateProfile(nickname = input))
                }
            }
    val signatureResult: LiveData<Resource<ErrorInfo>> =
        signatureInput.switchMap { input -> liveData(Dispatchers.IO) {
            if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                emit(Resource.NoNetwork)
                return@liveData
            }
            emit(Resource.Loading)
            emit(profileRepository.updateProfile(signature = input))
            }
        }
    /**
     * Uploads first, then sends the returned image URL together with the current nickname and
     * signature, so the profile update keeps those values unchanged.
     */
    val avatarResult: LiveData<Resource<ErrorInfo>> =
        avatarInput.switchMap { input ->
            liveData(Dispatchers.IO) {
                if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                    emit(Resource.NoNetwork)
                    return@liveData
                }
                emit(Resource.Loading)
                val result = imageRepository.uploadImage(input)
                val image = (result as? Resource.Success)?.data
                if (image == null) {
                    // A non-Success upload result is passed on if it is a Failure; any other case,
                    // such as Success with null data, becomes a Failure with an empty Exception.
                    emit(result as? Resource.Failure ?: Resource.Failure(Exception()))
                    return@liveData
                }
                emit(profileRepository.updateProfile(avatar = image.url, nickname = AppConfig.appContext.currentUser?.nickname, signature = AppConfig.appContext.currentUser?.signature))
            }
        }
    /**
     * Unlike the other results, this one emits no Loading before the check.
     */
    val nameRepeatResult: LiveData<Resource<Boolean>> = nameRepeatInput.switchMap{ name ->
        liveData(Dispatchers.IO) {
            if (!NetworkUtils.isNetworkAvailable(AppConfig.appContext)) {
                emit(Resource.NoNetwork)
                return@liveData
            }
            emit(profileRepository.checkNameRepeat(name))
        }
    }

    /**
     * postValue works from any thread; if several calls arrive before the main thread handles
     * them, only the last value is delivered.
     */
    fun changeNickname(name: String) {
        nicknameInput.postValue(name)
    }
    fun changeSignature(signature: String) {
        signatureInput.postValue(signature)
    }
    fun changeAvatar(uri: Uri) {
        avatarInput.postValue(uri)
    }
    fun checkNameRepeat(name: String) {
        nameRepeatInput.postValue(name)
    }
}
