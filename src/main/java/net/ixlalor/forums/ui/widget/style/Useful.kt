package net.ixlalor.forums.ui.widget.style

/**
 * Marker span for an open "useful" tag
 */
internal class Useful
