package com.oplus.community.publisher

import android.net.Uri
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import com.dalreren.perftest.AttachmentImageItemBinding
import com.dalreren.perftest.AttachmentItem
import com.dalreren.perftest.BaseArticleItem
import com.dalreren.perftest.BaseDraftItem
import com.dalreren.perftest.ItemUiModelFactory
import com.dalreren.perftest.LiSymbolViewBinding
import com.dalreren.perftest.PublisherItemsAdapter
import com.dalreren.perftest.ThreadLeadingItem
import com.oplus.community.foundation.EnvironmentTestApp
import com.oplus.community.model.entity.AttachmentUiModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The editor's rows on their layouts' bindings. The picture row (AttachmentImageItemBinding): a picture
 * whose upload paused before anything came back offers to upload it again, and once the upload goes on,
 * the progress the adapter hands the row ("uploadAttachment") takes the button's place. The divider row
 * (LiSymbolViewBinding) shows the list symbol only when the divider stands in a list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = EnvironmentTestApp::class)
class EditorRowBindingsTest {

    private fun adapterOf(rows: MutableList<BaseArticleItem>) = PublisherItemsAdapter().apply {
        setup(1, "", null, null, null, { rows }, { throw AssertionError("no owner needed") })
    }

    private val parent get() = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Community_DayNight))

    @Test
    fun aPausedPictureOffersToUploadAgainThenShowsItsProgress() {
        val attachment = AttachmentUiModel.fromUri(Uri.parse("file:///pictures/pier.png")).apply { markUploadPaused() }
        val rows = mutableListOf<BaseArticleItem>(ItemUiModelFactory.create(AttachmentItem.create(attachment)))
        val adapter = adapterOf(rows)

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

    @Test
    fun aDividerShowsTheListSymbolOnlyInsideAList() {
        val rows = mutableListOf(
            ItemUiModelFactory.create(ThreadLeadingItem.create(listOf(BaseDraftItem.LiInfo(1, true, 2, true)))),
            ItemUiModelFactory.create(ThreadLeadingItem.create()),
        )
        val adapter = adapterOf(rows)

        val symbols = (0..1).map { position ->
            val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
            adapter.onBindViewHolder(row, position)
            (row.dataBinding as LiSymbolViewBinding).symbolView.visibility
        }
        assertEquals(listOf(View.VISIBLE, View.GONE), symbols)
    }
}
