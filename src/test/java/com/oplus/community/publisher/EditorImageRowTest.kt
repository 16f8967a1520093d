package com.oplus.community.publisher

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.dalreren.perftest.AttachmentImageItemBinding
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.ItemUiModelFactory
import com.dalreren.perftest.PublisherItemsAdapter
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.AttachmentUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The editor's picture row, bound by AttachmentImageItemBinding: a picture whose upload paused before
 * anything came back offers to upload it again, and once the upload goes on, the progress the adapter
 * hands the row ("uploadAttachment") takes the button's place.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class EditorImageRowTest {

    @Test
    fun aPausedPictureOffersToUploadAgainThenShowsItsProgress() {
        val attachment = AttachmentUiModel.fromUri(Uri.parse("file:///pictures/pier.png")).apply { markUploadPaused() }
        val rows = mutableListOf<BaseArticleItem>(ItemUiModelFactory.create(AttachmentItem.create(attachment)))
        val adapter = PublisherItemsAdapter().apply {
            setup(1, "", null, null, null, { rows }, { throw AssertionError("no owner needed") })
        }
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Community_DayNight))

        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0))
        adapter.onBindViewHolder(row, 0)
        val binding = row.dataBinding as AttachmentImageItemBinding
        assertEquals(View.VISIBLE, binding.iconPrimary.visibility)
        assertEquals(View.GONE, binding.progressIndicator.visibility)
        assertEquals(View.VISIBLE, binding.divider.visibility)

        attachment.markUploading()
        attachment.uploadProgressForAttachment = 0.42
        adapter.onBindViewHolder(row, 0, mutableListOf("uploadAttachment"))
        assertEquals(View.GONE, binding.iconPrimary.visibility)
        assertEquals(View.VISIBLE, binding.progressIndicator.visibility)
        assertEquals(42, binding.progressIndicator.progress)
    }
}
