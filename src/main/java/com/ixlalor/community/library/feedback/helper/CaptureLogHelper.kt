/*
 * Declares a helper class with no members or behaviour.
 */
package com.ixlalor.community.library.feedback.helper

class CaptureLogHelper
