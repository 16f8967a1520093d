/*
 * Turns profile edits into streams of UI state. Each setter posts a value into a private input
 * LiveData, and switchMap maps each new value to a fresh liveData coroutine on the IO dispatcher.
 * That coroutine checks the network, may emit Loading, then emits the result of an image or
 * profile call. A result only runs while something observes its public LiveData. userInfo mirrors
 * the stored user record from the DAO flow.
 */
package com.oplus.community.profile.ui.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.ImageRepository
import com.dalreren.perftest.UiState2
import com.dalreren.perftest.UserApi2
import com.dalreren.perftest.AccountManager2
import com.oplus.community.common.entity.UserInfo
import com.oplus.community.common.utils.NetworkStateManager
import com.oplus.community.database.dao.UserDao

class EditProfileViewModel(
    private val profileRepository: UserApi2,
    private val imageRepository: ImageRepository,
    private val userDao: UserDao
) : ViewModel() {
    private val nicknameInput = MutableLiveData<String>()
    private val signatureInput = MutableLiveData<String>()
    private val avatarInput = MutableLiveData<Uri>()
    private val nameCheckInput = MutableLiveData<String>()

    val userInfo = userDao.getUserInfoFlow().asLiveData()

    /**
     * Each new input replaces the previous inner liveData, so a result from an earlier request no
     * longer reaches observers.
     */
    val nicknameResult = nicknameInput.switchMap { name ->
        changeNickname(name)
    }
    val signatureResult = signatureInput.switchMap { signature ->
        changeSignature(signature)
    }

    val avatarResult = avatarInput.switchMap { uri ->
        changeAvatar(uri)
    }

    val nameRepeatResult = nameCheckInput.switchMap { name ->
        checkNameRepeat(name)
    }

    /**
     * postValue may be called from any thread; values posted before the main thread runs are
     * merged, so only the last one is delivered.
     */
    fun setNicknameInput(name: String) {
        nicknameInput.postValue(name)
    }

    fun setSignatureInput(signature: String) {
        signatureInput.postValue(signature)
    }

    fun setAvatarInput(uri: Uri) {
        avatarInput.postValue(uri)
    }

    fun setNameCheckInput(name: String) {
        nameCheckInput.postValue(name)
    }

    /**
     * Uploads the image first, then sends the returned file name together with the logged-in
     * user's current nickname and signature.
     */
    private fun changeAvatar(imageUri: Uri?) = liveData(DispatcherProvider.io) {
        if (!NetworkStateManager.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }
        emit(UiState2.Loading)
        val imageResult = imageRepository.uploadImageForAvatar(imageUri!!)
        // Stops on any non-Success result or a Success with null data: an Error is passed through
        // as it is, and anything else becomes a new Error wrapping a bare Exception.
        if (imageResult !is UiState2.Success || imageResult.data == null) {
            emit(imageResult as? UiState2.Error ?: UiState2.Error(Exception()))
            return@liveData
        }
        emit(
            profileRepository.changeNameSignatureAvatar(
                avatar = imageResult.data.fileName,
                nickname = AccountManager2.instance.loginUser?.nicknameOrEmpty,
                signature = AccountManager2.instance.loginUser?.signature
            )
        )
    }

    private fun changeNickname(name: String?) = liveData(DispatcherProvider.io) {
        if (!NetworkStateManager.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }
        emit(UiState2.Loading)
        // Only the nickname is passed, so the other parameters take the repository's default
        // values.
        emit(profileRepository.changeNameSignatureAvatar(nickname = name))
    }

    private fun changeSignature(signature: String?) = liveData(DispatcherProvider.io) {
        if (!NetworkStateManager.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }
        emit(UiState2.Loading)
        emit(profileRepository.changeNameSignatureAvatar(signature = signature))
    }

    /**
     * Unlike the other calls, this emits no Loading state, so observers see only NoNetwork or the
     * check result.
     */
    private fun checkNameRepeat(name: String?) = liveData(DispatcherProvider.io) {
        if (!NetworkStateManager.isAvailable) {
            emit(UiState2.NoNetwork)
            return@liveData
        }
        emit(profileRepository.checkNameIsRepeat(nickname = name!!))
    }
}
