package com.ixlalor.community.library.net.service

/**
 * The Retrofit service of the feedback-log upload server (base URL NetConfig.feedbackUploadLogUrl).
 */
interface FeedbackLogUploadService
