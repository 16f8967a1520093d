/*
 * Only the Empty instance itself counts as ignored; an equal copy does not.
 */
package com.ixlalor.community.library.feedback.entity

internal val Address.isIgnored get() = this === Address.Empty
