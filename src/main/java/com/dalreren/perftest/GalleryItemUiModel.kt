/*
 * Pairs an attachment with an observable showLarger flag that data-bound views can observe.
 */
package com.dalreren.perftest

import androidx.databinding.ObservableBoolean
import com.oplus.community.model.entity.AttachmentInfoDTO

data class GalleryItemUiModel(
    val image: AttachmentInfoDTO,
    val showLarger: ObservableBoolean,
)
