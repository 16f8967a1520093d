package net.ixlalor.forums.ui.widget.style

/**
 * Marker span for an open "activity" tag
 */
internal class Activity
