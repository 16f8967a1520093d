package net.ixlalor.forums.ui.widget.style

/**
 * Marker span for an open "retry" tag
 */
internal class Retry
