/*
 * Starts a video download described by downloadInfo and suspends until it returns.
 */
package com.oplus.community.data.viewmodel

import android.content.Context
import com.dalreren.perftest.DownloadInfo
import com.oplus.community.data.download.VideoDownloadTask

/**
 * Provides download video file.
 *
 */
internal suspend fun downloadVideoFile(
    context: Context,
    downloadInfo: DownloadInfo,
    presenter: AppGlobalPresenter,
) {
    // A new VideoDownloadTask is made on each call and is given the presenter's globalRepository.
    VideoDownloadTask().download(
        context,
        downloadInfo,
        presenter.globalRepository
    )
}
