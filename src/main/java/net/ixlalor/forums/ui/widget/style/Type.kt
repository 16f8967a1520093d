package net.ixlalor.forums.ui.widget.style

/**
 * Kind of evaluate link in a post
 */
enum class Type {TYPE_USEFUL, TYPE_USELESS, TYPE_RETRY }
