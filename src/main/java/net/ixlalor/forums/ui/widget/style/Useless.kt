package net.ixlalor.forums.ui.widget.style

/**
 * Marker span for an open "useless" tag
 */
internal class Useless
