/*
 * A class with no members or state.
 */
package com.ixlalor.community.library.feedback.entity

class UploadVideoHelper
