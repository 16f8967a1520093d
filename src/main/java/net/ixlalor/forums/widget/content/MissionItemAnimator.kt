package net.ixlalor.forums.widget.content

import androidx.recyclerview.widget.DefaultItemAnimator

/** The mission list's item animator: the default one, with the durations its list sets. */
class MissionItemAnimator : DefaultItemAnimator()
