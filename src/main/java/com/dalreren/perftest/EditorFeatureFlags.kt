package com.dalreren.perftest

/**
 * Switches of the rich editor. isLegacyTouchEnabled hands touches straight to the text view (no
 * span click handling); isSoftInputHidden tells the editor the soft keyboard is not showing, so a
 * collapsed caret is left where it is.
 */
class EditorFeatureFlags private constructor() {
    @Volatile
    var isLegacyTouchEnabled = false

    @Volatile
    var isSoftInputHidden = false

    companion object {
        val instance: EditorFeatureFlags by lazy { EditorFeatureFlags() }
    }
}
