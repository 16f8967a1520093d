/*
 * Calls loadVideo when canLoad is true, else cueVideo, passing the same id and start seconds.
 */
package com.dalreren.perftest

//设置视频id
fun bjf.loadOrCueVideo(
    canLoad: Boolean,
    videoId: String,
    startSeconds: Float
) {
    if (canLoad) {
        loadVideo(videoId, startSeconds);
    } else {
        cueVideo(videoId, startSeconds);
    }
}
