package com.dalreren.perftest

/**
 * The like request and its result, as the list view models and LikeUtils pass it: the same class
 * as [LikeDto], under the name some callers give it.
 */
typealias LikeResult = LikeDto
