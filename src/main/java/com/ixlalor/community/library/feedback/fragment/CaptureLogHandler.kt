/*
 * Declares a start callback and a stop callback for a capture.
 */
package com.ixlalor.community.library.feedback.fragment

interface CaptureLogHandler {
    fun onCaptureStart()
    fun onCaptureStop()
}
