package com.dalreren.perftest

/** The upload repository, under the name the repository and its users give it. */
typealias ImageRepository = CommunityUploadService
