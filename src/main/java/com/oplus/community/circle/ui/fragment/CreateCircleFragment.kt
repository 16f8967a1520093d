/*
 * Runs the form for creating a circle. The layout edits the fields of one ObservableCircleInfo,
 * and every field change decides again whether the done menu item is enabled. When the name field
 * loses focus, a non-blank name goes to the view model, and its nameNotDuplicate result sets the
 * field's error state, which NameErrorStateListener turns into a fading error label. A cover goes
 * from CoverPicker to the image picker, is copied to a cache file off the main thread, then
 * cropped, and lands in formState.coverUri. Done submits through the view model, and the
 * createCircle observer shows loading, finishes the activity on success, or hands errors on.
 */
package com.oplus.community.circle.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.garberex.appcompat.edittext.COUIEditText
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.CoverHandler
import com.dalreren.perftest.CoverPicker
import com.dalreren.perftest.CreateCircleFragmentBinding
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.HiltBaseFragment
import com.dalreren.perftest.MediaPickerType
import com.dalreren.perftest.ObservableCircleInfo
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.bind as bindLimit
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.CreateCircleViewModel
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.common.utils.filterEmoji
import com.oplus.community.common.utils.handleError
import com.oplus.community.common.utils.showToast
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.community.resources.R as ResourcesR
import com.oplus.microfiche.PickResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A fragment that creates a circle.
 */
class CreateCircleFragment : HiltBaseFragment<CreateCircleFragmentBinding>(), CoverHandler {

    /**
     * View model scoped to this fragment; its two live data streams are observed from onCreate.
     */
    private val viewModel by viewModels<CreateCircleViewModel>()

    /**
     * Filled in onViewInflated and null before it; applyInputLimits binds nothing while it is
     * null, and validity checks receive whatever value is current.
     */
    private var textLimits: GlobalSettings? = null
    private var mediaHelper: InsertMediaHelper? = null
    private val appEnvironment = AppEnvironment.getInstance()

    /**
     * Created in setPermission; until then pickCover does nothing.
     */
    private var coverPicker: CoverPicker? = null
    /**
     * Set in onCreateOptionsMenu; the safe call lets field changes made before the menu exists
     * pass without touching it.
     */
    private var doneMenuItem: MenuItem? = null

    /**
     * The single holder of form data, shared with the layout through binding.circleInfo, so user
     * edits and clearCover both land here.
     */
    private val formState = ObservableCircleInfo()

    /**
     * One callback shared by all five watched fields: any change recomputes the done state, but
     * only an identity match on isPublic logs the visibility event.
     */
    private val propertyChangedCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            doneMenuItem?.isEnabled = formState.isSettingValid(textLimits)
            // Logs "without permission" when isPublic is true and "with permission" when it is
            // false.
            if (sender === formState.isPublic) {
                Analytics.logEvent(
                    "logEventChangeCircleAttribute",
                    Pair("circle_name", formState.name.get()),
                    Pair(
                        "action",
                        if (formState.isPublic.get()) "Anyone can join without permission" else "Anyone can join with permission",
                    ),
                )
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.create_circle_fragment

    override fun pickCover() {
        coverPicker?.pick()
    }

    /**
     * Setting null fires the shared callback, so the done state is checked again.
     */
    override fun clearCover() {
        formState.coverUri.set(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Observers use the fragment itself as lifecycle owner, so they are bound to the fragment
        // rather than its view.
        observeCreateResult()
        observeNameCheck()
        // Registered before the view exists, so later binding writes are all caught.
        with(formState) {
            coverUri.addOnPropertyChangedCallback(propertyChangedCallback)
            name.addOnPropertyChangedCallback(propertyChangedCallback)
            introduction.addOnPropertyChangedCallback(propertyChangedCallback)
            reasons.addOnPropertyChangedCallback(propertyChangedCallback)
            isPublic.addOnPropertyChangedCallback(propertyChangedCallback)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.menu_done)
        // Sets the initial state, because field changes may have fired before the item existed.
        doneMenuItem?.isEnabled = formState.isSettingValid(textLimits)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_done -> {
                // Logged before any check, so the event is recorded even when nothing is
                // submitted.
                Analytics.logEvent(
                    "logEventSaveCircleInfo",
                    Pair("circle_name", formState.name.get()),
                )
                mBinding?.let {
                    // A null from toCircleInfo submits nothing, yet the tap still counts as
                    // handled.
                    formState.toCircleInfo()?.let { circleInfo ->
                        if (it.inputName.isErrorState()) {
                            it.inputName.requestFocus()
                            requireActivity().showToast(ResourcesR.string.nova_community_circle_name_duplicate)
                        } else {
                            // The outcome comes back through the createCircle observer.
                            viewModel.setCircleInfo(circleInfo)
                        }
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewInflated(savedInstanceState: Bundle?, binding: CreateCircleFragmentBinding) {
        textLimits = appEnvironment.globalPresenter.getGlobalSettings()
        // setRawInputType changes only the content type integer, leaving the view's other text
        // state as it is.
        binding.inputIntro.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.circleInfo = formState
        binding.handler = this
        mediaHelper = InsertMediaHelper().apply {
            registerMedia(this@CreateCircleFragment, hasRegisterCropImageByAlbumApp = true)
        }
        // Turns error state changes on the name field into the animated label below it.
        binding.inputName.addOnErrorStateChangedListener(NameErrorStateListener(binding, this))
        binding.inputName.filterEmoji()
        // The duplicate check starts only when focus leaves the field, not on each keystroke.
        binding.inputName.setOnFocusChangeListener { view, hasFocus ->
            onNameFocusChanged(binding, view, hasFocus)
        }
        // Must come after textLimits is read above.
        applyInputLimits(binding)
        setPermission(binding)
    }

    private fun observeCreateResult() {
        viewModel.createCircle.observe(this) { handleCreateResult(it) }
    }

    /**
     * Success and Error both hide loading; any other state, such as one still in progress, shows
     * it.
     */
    private fun handleCreateResult(result: UiState<*>) {
        when (result) {
            is UiState.Success<*> -> {
                hideLoading()
                requireActivity().showToast(ResourcesR.string.nova_community_circle_wait_for_review)
                // finish only schedules the activity's end, so the log below still runs with the
                // current name.
                requireActivity().finish()
                Analytics.logEvent(
                    "logEventCreateCircleSubmitSuccess",
                    Pair("circle_name", formState.name.get()),
                )
            }

            is UiState.Error -> {
                hideLoading()
                result.handleError()
            }

            else -> {
                showLoading()
            }
        }
    }

    private fun observeNameCheck() {
        viewModel.nameNotDuplicate.observe(this) { handleNameCheck(it) }
    }

    private fun handleNameCheck(result: UiState<*>) {
        // Here, the value tells whether the name is allowed to be used.
        if (result is UiState.Success<*>) {
            // The data being true means the name is free, so the error state is its negation;
            // states other than Success leave the current error state as it is.
            mBinding?.inputName?.setErrorState(!(result.data as Boolean))
        }
    }

    private fun launchCoverPicker() {
        mediaHelper?.launchImagePickerForSingle {
            onCoverPicked(it)
        }
    }

    private fun onNameFocusChanged(binding: CreateCircleFragmentBinding, view: View, hasFocus: Boolean) {
        // A blank or empty name only fades the label out, with no request to the view model.
        if (!hasFocus) {
            val name = binding.inputName.text?.takeIf { !it.isBlank() }
            if (name == null) {
                animateHideError(binding)
            } else {
                viewModel.setName(name.toString())
            }
        }
    }

    /**
     * The label is made visible and filled at the start, so the 217 ms fade-in is seen.
     */
    private fun animateShowError(binding: CreateCircleFragmentBinding, message: String) {
        binding.errorName.animate()
            .alpha(1f)
            .setDuration(217L)
            .withStartAction {
                applyErrorMessage(binding, message)
            }
            .start()
    }

    private fun applyErrorMessage(binding: CreateCircleFragmentBinding, message: String) {
        binding.errorName.setVisibility(View.VISIBLE)
        binding.errorName.setText(message)
    }

    /**
     * The view is hidden and its text cleared only at the end, so the 283 ms fade-out plays first.
     */
    private fun animateHideError(binding: CreateCircleFragmentBinding) {
        binding.errorName.animate()
            .alpha(0f)
            .setDuration(283L)
            .withEndAction {
                applyHiddenError(binding)
            }
            .start()
    }

    private fun applyHiddenError(binding: CreateCircleFragmentBinding) {
        binding.errorName.setVisibility(View.GONE)
        binding.errorName.setText(null)
    }

    private fun applyInputLimits(binding: CreateCircleFragmentBinding) {
        // Each input is tied to its own tips view and limit; nothing is bound while the settings
        // are missing.
        textLimits?.let { limits ->
            binding.inputName.bindLimit(
                binding.nameLimitTips,
                limits.circleNameLimit,
            )
            binding.inputReason.bindLimit(
                binding.reasonLimitTips,
                limits.circleCreateReasonLimit,
            )
            binding.inputIntro.bindLimit(
                binding.introLimitTips,
                limits.circleIntroduceLimit,
            )
        }
    }

    private fun setPermission(binding: CreateCircleFragmentBinding) {
        // Pick requests from CoverPicker are routed to the single-image picker.
        coverPicker = CoverPicker(binding.root, requireActivity()).apply {
            setOnPickRequest { launchCoverPicker() }
        }
    }

    private fun onCoverPicked(pickResult: PickResult) {
        // Runs in the view lifecycle scope, so it stops if the view is destroyed mid-copy.
        viewLifecycleOwner.lifecycleScope.launch {
            val selectedUri = withContext(DispatcherProvider.io()) {
                MediaUtils.copyUriToCacheFile(
                    AppEnvironment.getInstance().realApplication,
                    pickResult.medias[0].uri,
                )
            }
            mediaHelper?.launchCropImageByAlbumApp(selectedUri) { coverUri ->
                coverUri?.let {
                    formState.coverUri.set(it)
                }
            }
        }
    }

    /**
     * The listener of the name error state when editing.
     *
     * @param binding The fragment binding
     */
    class NameErrorStateListener(
        private val binding: CreateCircleFragmentBinding,
        private val fragment: CreateCircleFragment,
    ) : COUIEditText.OnErrorStateChangedListener {

        override fun onErrorStateChanged(errorState: Boolean) {
            // While in error, focusing selects the whole name so it can be retyped at once.
            binding.inputName.setSelectAllOnFocus(errorState)
            if (errorState) {
                val message = fragment.getString(ResourcesR.string.nova_community_circle_name_duplicate)
                fragment.animateShowError(binding, message)
            } else {
                fragment.animateHideError(binding)
            }
        }

        /**
         * Nothing is done when the error animation ends.
         */
        override fun onErrorStateChangeAnimationEnd(errorState: Boolean) {
        }
    }
}
