package com.oplus.community.topic.ui.fragment

/**
 * Sealed class representing the different sections of the search interface.
 */
sealed class SearchTab {
    /** Represents the "History" section. */
    data object History : SearchTab()

    /** Represents the "Recommend" section. */
    data object Recommend : SearchTab()

    /** Represents the "Result" section. */
    data object Result : SearchTab()
}
