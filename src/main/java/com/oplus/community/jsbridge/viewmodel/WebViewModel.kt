package com.oplus.community.jsbridge.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The web browser page's state that outlives a configuration change: the night-mode flag the page was drawn
 * with (-1 until the page has read it), so the page can tell whether the ui mode changed.
 */
class WebViewModel : ViewModel() {
    var currentUiModeFlag: Int = -1
}
