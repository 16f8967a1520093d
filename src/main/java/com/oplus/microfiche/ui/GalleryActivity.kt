package com.oplus.microfiche.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.commit
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.dalreren.perftest.EventObserver
import com.oplus.microfiche.R
import com.oplus.microfiche.ui.gallery.GalleryFragment
import com.oplus.microfiche.ui.gallery.GalleryViewModel
import com.oplus.microfiche.ui.preview.PreviewFragment

/**
 * The media picker: hosts GalleryFragment over the GalleryViewModel that the picker's fragments
 * share, built from the SelectionSpec in the launching intent (Microfiche.GalleryContract), and
 * hands the picked medias back as its result. A tapped media opens PreviewFragment.
 */
class GalleryActivity : Hilt_GalleryActivity() {

    private val viewModel: GalleryViewModel by viewModels {
        viewModelFactory { initializer { GalleryViewModel(applicationContext, createSavedStateHandle()) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)
        viewModel.resultEvent.observe(this, EventObserver { result ->
            setResult(RESULT_OK, result.writeToIntent(Intent()))
            finish()
        })
        viewModel.closeEvent.observe(this, EventObserver { finish() })
        // Each albums list that the query gives (again on each change of the medias) picks the
        // current album, whose medias the grid shows.
        viewModel.albums.observe(this) { viewModel.updateCurrentAlbum(it) }
        // A tapped media opens the preview over the grid; back returns to the grid (GalleryFragment's
        // exit and reenter transitions slide it out and in).
        viewModel.mediaClick.observe(this, EventObserver { event ->
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                replace(R.id.fragment_container, PreviewFragment.newInstance(event.media, event.mediaType))
                addToBackStack(null)
            }
        })
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(R.id.fragment_container, GalleryFragment()) }
        }
    }
}
