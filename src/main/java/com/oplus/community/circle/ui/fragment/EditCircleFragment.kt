/*
 * Edits a circle's cover image and introduction, starting from values passed in the fragment
 * arguments, and publishes them through a view model shared with the host activity. onCreate seeds
 * the edit state, hooks a property callback that enables the done item only when the form is
 * complete, and observes publish results; onViewInflated then binds the layout, the introduction
 * length limit and the cover picker. A picked image is copied to a cache file off the main thread,
 * cropped, and stored as the cover. Tapping done logs an event and requests a publish, and the
 * resulting state drives loading, error display or closing the activity.
 */
package com.oplus.community.circle.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.databinding.Observable
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dalreren.perftest.Analytics
import com.dalreren.perftest.AppEnvironment
import com.dalreren.perftest.AttachmentPresenter
import com.oplus.community.common.ui.architecture.BaseFragment as BindingFragmentBase
import com.dalreren.perftest.CoverHandler
import com.dalreren.perftest.CoverPicker
import com.dalreren.perftest.DispatcherProvider
import com.dalreren.perftest.FragmentEditCircleBinding
import com.dalreren.perftest.GlobalSettings
import com.dalreren.perftest.MediaPickerType
import com.dalreren.perftest.ObservableCircleInfo
import com.dalreren.perftest.UiState2 as UiState
import com.dalreren.perftest.bind as bindLimit
import com.oplus.community.bus.LiveDataBus
import com.oplus.community.circle.R
import com.oplus.community.circle.ui.viewmodel.EditCircleViewModel
import com.oplus.community.common.ui.helper.InsertMediaHelper
import com.oplus.community.common.utils.showRequestError
import com.oplus.community.model.entity.util.MediaUtils
import com.oplus.microfiche.PickResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fragment for editing circle details.
 */
class EditCircleFragment : BindingFragmentBase<FragmentEditCircleBinding>() , CoverHandler {

    /**
     * Scoped to the activity, so circleId, isEditable and publishResult are shared with the host
     * activity and any other fragment of it.
     */
    private val viewModel: EditCircleViewModel by activityViewModels()

    private val settingsProvider: AttachmentPresenter = AppEnvironment.getInstance().globalPresenter

    private var coverPicker: CoverPicker? = null
    /**
     * Stays null until onViewInflated; while null, bindIntro applies no length limit.
     */
    private var globalSettings: GlobalSettings? = null

    private val editState = ObservableCircleInfo()
    private var mediaHelper: InsertMediaHelper? = null
    /**
     * Null until the options menu is created, so property changes before that only update
     * editState.
     */
    private var doneMenuItem: MenuItem? = null

    /**
     * Runs whenever coverUri or introduction changes, re-checking completeness so clearing the
     * cover or editing the text toggles the done item.
     */
    private val propertyCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            doneMenuItem?.isEnabled = editState.isFormComplete()
        }
    }

    override fun getLayoutId(): Int = R.layout.edit_circle_fragment

    override fun onViewInflated(savedInstanceState: Bundle?, binding: FragmentEditCircleBinding) {
        initMediaHelper()
        globalSettings = settingsProvider.getGlobalSettings()
        setupBinding(binding)
        setupCoverPicker(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        initArguments()
        // Registered after initArguments, so the argument values set there do not fire the
        // callback.
        editState.coverUri.addOnPropertyChangedCallback(propertyCallback)
        editState.introduction.addOnPropertyChangedCallback(propertyCallback)
        // Observed with the fragment's own lifecycle rather than the view's, so results are
        // handled for as long as the fragment is created.
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
        doneMenuItem = menu.findItem(R.id.menu_done).apply {
            // Starts disabled; only the property callback enables it later.
            isEnabled = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_done -> {
            handlePublish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun pickCover() {
        // Closes the keyboard and opens the image picker; the view model is marked editable, so
        // publishing uploads the new cover first.
        coverPicker?.pick()
        viewModel.isEditable = true
    }

    override fun clearCover() {
        // Setting null fires the property callback, and handlePublish skips publishing while the
        // cover is null.
        editState.coverUri.set(null)
    }

    private fun initMediaHelper() {
        mediaHelper = InsertMediaHelper().apply {
            registerMedia(this@EditCircleFragment)
        }
    }

    private fun initArguments() {
        arguments?.getString("key_cover_uri")?.let {
            editState.coverUri.set(Uri.parse(it))
        }
        arguments?.getString("key_circle_description")?.let {
            editState.introduction.set(it)
        }
    }

    private fun observeViewModel() {
        viewModel.publishResult.observe(this) {
            handleState(it)
        }
    }

    private fun setupBinding(binding: FragmentEditCircleBinding) = binding.apply {
        info = editState
        circleId = viewModel.circleId
        // Read once at bind time; later changes to the name are not pushed to this binding field.
        circleName = editState.name.get()
        handler = this@EditCircleFragment
        bindIntro(this)
    }

    private fun bindIntro(binding: FragmentEditCircleBinding) {
        globalSettings?.let { settings ->
            binding.inputIntro.bindLimit(binding.introLimitTips, settings.circleIntroduceLimit)
        }
    }

    private fun setupCoverPicker(binding: FragmentEditCircleBinding) {
        coverPicker = CoverPicker(binding.root, requireActivity()).apply {
            // The picker hands control back here, which starts the single-image flow through
            // mediaHelper.
            setOnPickListener { launchImagePicker() }
        }
    }

    private fun launchImagePicker() =
        mediaHelper?.launchImagePickerForSingle { onImagePicked(it) }

    private fun onImagePicked(pickResult: PickResult) {
        // Tied to the view lifecycle, so the copy and crop are cancelled if the view is destroyed.
        // Only the first picked media is used.
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.background()) {
            val uri = MediaUtils.copyUriToCacheFile(AppEnvironment.getInstance().realApplication, pickResult.medias[0].uri)
            // The crop screen is launched back on the main dispatcher.
            withContext(DispatcherProvider.main()) {
                mediaHelper?.launchCropImageByAlbumApp(uri) {
                    setCoverFromUri(it)
                }
            }
        }
    }

    private fun setCoverFromUri(uri: Uri?) {
        // A null crop result leaves the current cover unchanged.
        uri?.let { editState.coverUri.set(it) }
    }

    private fun handlePublish() {
        // The event is logged on every done tap, even when the publish below is skipped.
        Analytics.logEvent(
            "logEventSaveCircleInfoModification",
            "circle_id" to viewModel.circleId,
            "circle_name" to editState.name.get(),
            "action" to "confirm"
        )

        (editState.coverUri.get() to editState.introduction.get()).let { (uri, desc) ->
            if (uri != null && desc != null) {
                // Runs only when both cover and introduction are non-null.
                viewModel.requestPublish(uri, desc)
            }
        }
    }

    private fun handleState(state: UiState<*>) = when (state) {
        is UiState.Success -> {
            hideLoading()
            // Posts on the bus so observers of this event can react to the edit before the
            // activity closes.
            LiveDataBus.getLiveEvent("event_edit_circle").post(Unit)
            requireActivity().finish()
        }
        is UiState.Error -> {
            hideLoading()
            // Any state that is neither Success nor Error shows the loading indicator.
            state.showRequestError()
        }
        else -> showLoading()
    }
}
