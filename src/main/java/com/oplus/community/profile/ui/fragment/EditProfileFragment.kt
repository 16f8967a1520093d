/*
 * Lets the user change avatar, nickname and signature: each change action opens an image picker or
 * a bottom-sheet edit dialog, passes the accepted value to EditProfileViewModel, and logs
 * analytics events. Results come back through four LiveData streams observed against the view
 * lifecycle. The avatar, nickname and signature streams share the same Success, Error, NoNetwork
 * and loading handling. A Success whose data is not enabled shows a confirmation toast and posts
 * event_update_profile on LiveDataBus. The name-check stream sets the nicknameUsed flag, which
 * checkInput consults before it accepts a dialog submission. onViewInflated must run before the
 * change actions, since it fills globalSettings for the length limits and creates mediaHelper for
 * picking and cropping.
 */
package com.oplus.community.profile.ui.fragment

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.ApprovalState
import com.dalreren.perftest.AccountManager2
import com.dalreren.perftest.AttachmentPresenter
import com.dalreren.perftest.UiState as CropConfig
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.EditProfileActions
import com.dalreren.perftest.FragmentEditProfileBinding
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.NetworkUtils
import com.dalreren.perftest.SoftInputBottomSheet as TopicSearchPanel
import com.dalreren.perftest.UiState2
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.common.utils.showErrorToast
import com.oplus.community.common.utils.showToast
import com.oplus.community.common.utils.showToastCached
import com.oplus.community.common.utils.showToastRes
import com.oplus.community.model.entity.LocalAttachmentInfo
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.community.profile.R
import com.oplus.community.profile.entity.EditProfileParams
import com.oplus.community.profile.ui.viewmodels.EditProfileViewModel
import com.oplus.community.resources.R as ResR
import com.oplus.microfiche.PickResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditProfileFragment : Hilt_EditProfileFragment<FragmentEditProfileBinding>(), EditProfileActions {
    private val viewModel: EditProfileViewModel by viewModels<EditProfileViewModel>()
    private var bottomSheet: TopicSearchPanel? = null
    private var globalSettings: GlobalSettings? = null
    private var mediaHelper: InsertMediaHelper? = null
    /**
     * Fetched once when the fragment is constructed; onViewInflated reads globalSettings from it.
     */
    private val settingsProvider: AttachmentPresenter = AccountManager2.getAppInfo()
    /**
     * True after the latest successful name check returned false; while it is true, checkInput
     * refuses every submission and shows the name-used toast instead.
     */
    private var nicknameUsed = false

    /** 布局 id */
    override fun getLayoutId(): Int = R.layout.fragment_edit_profile

    /**
     * 视图创建完成。
     *
     * @param savedInstanceState 保存状态。
     * @param binding 视图绑定。
     */
    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentEditProfileBinding) {
        binding.setActions(this)
        binding.setViewModel(viewModel)
        // Must be filled before changeNickname or changeSignature runs, since both pass it to the
        // NetworkUtils length-limit helpers.
        globalSettings = settingsProvider.getGlobalSettings()
        // Picker and crop calls go through mediaHelper?., so before this assignment they silently
        // do nothing.
        mediaHelper = InsertMediaHelper().apply {
            registerMedia(
                this@EditProfileFragment,
                hasRegisterCropImageByAlbumApp = true,
                // Idle is the square avatar crop (1:1, 640 x 640).
                cropImageType = CropConfig.Idle
            )
        }

        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next inflation.
        observeNicknameState()
        observeSignatureState()
        observeHeaderState()
        observeNicknameUsed()
    }

    override fun changeAvatar() {
        showAvatarPicker()
        logEvent("avatar")
    }

    override fun changeNickname() {
        val lenghLimit = NetworkUtils.nicknameLengthLimit(globalSettings)
        val nickname = viewModel.userInfo.value?.nicknameOrEmpty
        // The save action runs only after checkInput accepts the text; a rejected submission
        // leaves the sheet open and the view model untouched.
        showEditDialog(
            isUpdateName = true,
            limitSize = lenghLimit,
            title = getString(ResR.string.nova_dialog_edit_nick),
            text = nickname,
            action = { wi, it ->
                viewModel.setNicknameInput(it)
                wi?.dismiss()
                logSaveProfileInfo("save", "name")
            },
            cancel = {
                it?.dismiss()
                logCancelProfileInfo("cancel", "name")
            },
        )
        logEvent("name")
    }

    override fun changeSignature() {
        // Clearing the flag here means a name earlier reported taken does not block saving a
        // signature.
        nicknameUsed = false
        val lenghLimit = NetworkUtils.introduceLengthLimit(globalSettings)
        showEditDialog(
            isUpdateName = false,
            limitSize = lenghLimit,
            title = getString(ResR.string.nova_dialog_edit_sign),
            text = viewModel.userInfo.value?.signature,
            action = { wi, it ->
                viewModel.setSignatureInput(it)
                wi?.dismiss()
                logSaveProfileInfo("save", "bio")
            },
            cancel = {
                it?.dismiss()
                logCancelProfileInfo("cancel", "bio")
            },
        )
        logEvent("bio")
    }

    private fun showAvatarPicker() {
        // Gallery picks go through onAvatarPicked, which copies the file to cache first, while
        // camera captures are cropped straight from their originUri.
        mediaHelper?.showPickImageSingleDialog(
            handlePickMedias = {
                onAvatarPicked(it)
            },
            handleCaptureImage = {
                onLocalAttachmentPicked(it)
            }
        )
    }

    private fun showEditDialog(
        isUpdateName: Boolean,
        limitSize: Int,
        title: String,
        text: String?,
        action: (wi: TopicSearchPanel?, text: String) -> Unit,
        cancel: ((wi: TopicSearchPanel?) -> Unit)?,
    ) {
        // Only one edit sheet exists at a time: any previous sheet is dismissed before the field
        // is replaced by the new one.
        bottomSheet?.dismiss()
        val fragment = EditProfileDialogFragment.newInstance(
            EditProfileParams(
                isUpdateName = isUpdateName,
                limitSize = limitSize,
                title = title,
                text = text
            )
        )
        bottomSheet = TopicSearchPanel.create(true)
        bottomSheet?.setMainPanelFragment(fragment)
        bottomSheet?.show(childFragmentManager, "EditProfileFragment")
        // The callbacks read the bottomSheet field when they fire, so they dismiss whichever sheet
        // is current at that moment.
        fragment.setSubmitCallback { input ->
            checkInput(input, limitSize) {
                action.invoke(bottomSheet, it)
            }
        }
        fragment.setCancelCallback { cancel?.invoke(bottomSheet) }
        // Null text from the dialog is ignored and no name check is requested; a non-null text
        // starts a check whose result reaches handleNicknameUsed.
        fragment.setCheckNickNameCallback { text ->
            text?.let {
                viewModel.setNameCheckInput(it)
            }
        }
    }

    private fun checkInput(content: String?, limitSize: Int, block: ((String) -> Unit)?) {
        when {
            // Null or empty input always passes the length test; for example, with limitSize 20, a
            // 20-character text passes and a 21-character text goes to the else branch.
            content.isNullOrEmpty() || (content.length <= limitSize) -> {
                // nicknameUsed is set by the name-check observer and cleared when the signature
                // dialog opens, so a name reported taken blocks name saves until a later check
                // reports it free.
                if (nicknameUsed) {
                    getAvailableContext()?.let {
                        it.showToastRes(ResR.string.nova_community_nickname_used)
                    }
                } else {
                    // Blank input such as "   " is passed on as "", and so is null, so block never
                    // receives null or whitespace-only text.
                    block?.invoke(content?.takeIf {
                        it.isNotBlank()
                    } ?: "")
                }
            }

            else -> {
                getAvailableContext()?.let {
                    // The excess count picks the plural form and also fills its placeholder; with
                    // limitSize 20 and 23 characters, both arguments are 3.
                    it.showToastCached(
                        it.resources.getQuantityString(
                            ResR.plurals.nova_community_text_exceeded,
                            (content.length - limitSize), (content.length - limitSize),
                        ),
                        0
                    )
                }
            }
        }
    }

    private fun onLocalAttachmentPicked(info: LocalAttachmentInfo?) {
        // A null info or a missing originUri launches no crop and logs nothing.
        info?.originUri?.let {
            launchAvatarCrop(it)
        }
    }

    private fun observeHeaderState() {
        val provider = viewModel
        val observer = Observer { state: UiState2<ApprovalState> ->
            handleHeaderState(state)
        }
        provider.avatarResult.observe(viewLifecycleOwner, observer)
    }

    private fun handleHeaderState(result: UiState2<ApprovalState>) {
        // Any state other than Success, Error or NoNetwork is treated as in progress and shows the
        // loading indicator.
        when (result) {
            is UiState2.Success -> handleHeaderUpdate(result)
            is UiState2.Error -> handleError(result)
            is UiState2.NoNetwork -> showNoNetworkToast()
            else -> showLoading()
        }
    }

    private fun handleHeaderUpdate(result: UiState2.Success<ApprovalState>) {
        hideLoading()
        // When enabled is true, only the message carried in the result is shown and no update
        // event is posted.
        if (result.data.enabled) {
            getAvailableContext()?.let {
                showToast(it, result.data.message)
            }
        } else {
            getAvailableContext()?.let {
                showToast(it, getString(ResR.string.nova_toast_update_header))
            }

            // Posting Unit on event_update_profile notifies every observer of that bus key that
            // the profile changed.
            LiveDataBus.getLiveEvent("event_update_profile").post(Unit)
        }
    }

    private fun observeNicknameState() {
        val provider = viewModel
        val observer = Observer { state: UiState2<ApprovalState> ->
            handleNicknameState(state)
        }
        provider.nicknameResult.observe(viewLifecycleOwner, observer)
    }

    private fun handleNicknameState(result: UiState2<ApprovalState>) {
        when (result) {
            is UiState2.Success -> handleNicknameUpdate(result)
            is UiState2.Error -> handleError(result)
            is UiState2.NoNetwork -> showNoNetworkToast()
            else -> showLoading()
        }
    }

    /**
     * Uses the same rule as handleHeaderUpdate and differs only in the confirmation string.
     */
    private fun handleNicknameUpdate(result: UiState2.Success<ApprovalState>) {
        hideLoading()
        if (result.data.enabled) {
            getAvailableContext()?.let {
                showToast(it, result.data.message)
            }
        } else {
            getAvailableContext()?.let {
                showToast(it, getString(ResR.string.nova_toast_update_nick))
            }
            LiveDataBus.getLiveEvent("event_update_profile").post(Unit)
        }
    }

    private fun observeSignatureState() {
        val provider = viewModel
        val observer = Observer { state: UiState2<ApprovalState> ->
            handleSignatureState(state)
        }
        provider.signatureResult.observe(viewLifecycleOwner, observer)
    }

    private fun handleSignatureState(result: UiState2<ApprovalState>) {
        when (result) {
            is UiState2.Success -> handleSignatureUpdate(result)
            is UiState2.Error -> handleError(result)
            is UiState2.NoNetwork -> showNoNetworkToast()
            else -> showLoading()
        }
    }

    /**
     * Uses the same rule as handleHeaderUpdate and differs only in the confirmation string.
     */
    private fun handleSignatureUpdate(result: UiState2.Success<ApprovalState>) {
        hideLoading()
        if (result.data.enabled) {
            getAvailableContext()?.let {
                showToast(it, result.data.message)
            }
        } else {
            getAvailableContext()?.let {
                showToast(it, getString(ResR.string.nova_toast_update_sign))
            }
            LiveDataBus.getLiveEvent("event_update_profile").post(Unit)
        }
    }

    private fun observeNicknameUsed() {
        val provider = viewModel
        val observer = Observer { state: UiState2<Boolean> ->
            handleNicknameUsed(state)
        }
        provider.nameRepeatResult.observe(viewLifecycleOwner, observer)
    }

    private fun handleNicknameUsed(result: UiState2<Boolean>) {
        when (result) {
            is UiState2.Success -> {
                // A data value of false is the case that shows the name-used toast and sets
                // nicknameUsed.
                if (!result.data) {
                    getAvailableContext()?.let {
                        it.showToastRes(ResR.string.nova_community_nickname_used)
                    }
                }
                // Only Success updates the flag; error, loading or other states leave the previous
                // value in place.
                nicknameUsed = !result.data
            }

            else -> {}
        }
    }

    /**
     * Hides the loading indicator first, so the one shown by the in-progress branch does not stay
     * on screen after a failure.
     */
    private fun handleError(result: UiState2.Error) {
        hideLoading()
        getAvailableContext()?.showErrorToast(result.exception)
    }

    private fun onAvatarPicked(it: PickResult) {
        // The copy to a cache file runs on the background dispatcher, and the crop is launched
        // back on the main dispatcher. Only the first selected media is used.
        lifecycleScope.launch(context = DispatcherProvider.background()) {
            val convertUri = MediaUtils.copyUriToCacheFile(
                AccountManager2.getAppState().realApplication, it.medias[0].uri
            )
            withContext(DispatcherProvider.main()) {
                launchAvatarCrop(convertUri)
            }
        }
    }

    private fun logSaveProfileInfo(action: String, type: String) {
        Analytics.logEvent(
            "logEventSaveProfileInfo",
            "action".to(action),
            "type".to(type)
        )
    }

    private fun logCancelProfileInfo(action: String, type: String) {
        Analytics.logEvent(
            "logEventSaveProfileInfoCancel",
            "action".to(action),
            "type".to(type)
        )
    }

    /**
     * The crop result arrives in onAvatarCropped, where a null uri counts as a cancel.
     */
    private fun launchAvatarCrop(tempUri: Uri) {
        mediaHelper?.launchCropImageByAlbumApp(tempUri) { uri ->
            onAvatarCropped(uri)
        }
    }

    private fun onAvatarCropped(uri: Uri?) {
        if (uri != null) {
            // Only a non-null cropped uri reaches the view model, whose outcome then comes back
            // through avatarResult.
            viewModel.setAvatarInput(uri)
            logSaveProfileInfo("save", "avatar")
        } else {
            logCancelProfileInfo("cancel", "avatar")
        }
    }

    private fun showNoNetworkToast() {
        getAvailableContext()?.let {
            showToast(it, getString(ResR.string.no_network))
        }
    }

    private fun getAvailableContext(): FragmentActivity? {
        // Returns null once the fragment is not added, is detached or has no activity, so toasts
        // from late LiveData or coroutine results are dropped.
        if (!isAdded || isDetached || activity == null) {
            return null
        }
        return activity
    }

    /**
     * Records which edit option was opened; save and cancel outcomes are logged separately by
     * logSaveProfileInfo and logCancelProfileInfo.
     */
    private fun logEvent(action: String) {
        Analytics.logEvent("logEventEditProfileOption", "action".to(action))
    }

    companion object {
        const val MAX_LIMIT = 8
    }
}
