package com.dalreren.perftest

import android.app.UiModeManager
import android.content.res.Configuration
import android.content.res.Resources
import androidx.annotation.ColorInt

/**
 * A holder class for scrim background colours.
 *
 *
 * Use the functions [create], [createAlwaysLight], or [createAlwaysDark] to create
 * an instance of this class.
 */
class ScrimColors private constructor(
    @field:ColorInt private val lightScrim: Int,
    @field:ColorInt private val darkScrim: Int,
    val nightMode: Int,
    val detectDarkMode: Function1<Resources, Boolean>
) {
    fun scrimFor(isInDarkMode: Boolean): Int {
        return if (isInDarkMode) darkScrim else lightScrim
    }

    fun resolveScrim(isInDarkMode: Boolean): Int {
        // A nightMode of MODE_NIGHT_AUTO only comes from create, so custom-detected instances always
        // resolve to colour 0 here and callers must use scrimFor with their own dark-mode result.
        if (nightMode == UiModeManager.MODE_NIGHT_AUTO) {
            return 0
        }
        return scrimFor(isInDarkMode)
    }

    companion object {
        /**
         * Create a ScrimColor instance, providing custom light and dark background colours, and
         * a custom dark mode detection function.
         *
         * When using this method, all of the logic for determining whether or not to use dark
         * or light mode should be handled by the detectDarkMode Function, or by the default one
         * provided below.
         *
         * The default function only checks the current resources UI Mode.
         *
         * @param detectDarkMode A Function that takes the current Resources and returns whether or not dark
         * mode is enabled.
         */
        fun create(
            @ColorInt lightScrim: Int,
            @ColorInt darkScrim: Int,
            detectDarkMode: Function1<Resources, Boolean> = { resources -> isDarkUiMode(resources) }
        ): ScrimColors {
            // Night mode MODE_NIGHT_AUTO marks this instance as relying on detectDarkMode rather
            // than a fixed mode.
            return ScrimColors(
                lightScrim,
                darkScrim,
                UiModeManager.MODE_NIGHT_AUTO,
                detectDarkMode
            )
        }

        /**
         * Create a ScrimColors instance that always uses the provided colour, in both
         * light and dark modes.
         */
        fun createAlwaysDark(@ColorInt scrim: Int): ScrimColors {
            // Both colours are the same scrim, so either branch of scrimFor gives that colour;
            // night mode is fixed at MODE_NIGHT_YES and detection always reports dark.
            return ScrimColors(
                scrim,
                scrim,
                UiModeManager.MODE_NIGHT_YES,
                { isAlwaysDark() })
        }

        /**
         * Creates a ScrimColors instance with the provided light and dark colours whose
         * detection function never reports dark mode.
         */
        fun createAlwaysLight(
            @ColorInt lightScrim: Int,
            @ColorInt darkScrim: Int
        ): ScrimColors {
            // Night mode is fixed at MODE_NIGHT_NO and detection always reports light, so the dark
            // colour is returned only when a caller passes true to scrimFor directly.
            return ScrimColors(
                lightScrim,
                darkScrim,
                UiModeManager.MODE_NIGHT_NO,
                { isAlwaysLight() })
        }

        private fun isDarkUiMode(resources: Resources): Boolean {
            // Masks uiMode down to its night bits, e.g. a uiMode with NIGHT_YES plus a type flag
            // still compares equal to UI_MODE_NIGHT_YES.
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode == Configuration.UI_MODE_NIGHT_YES
        }

        private fun isAlwaysDark(): Boolean {
            return true
        }

        private fun isAlwaysLight(): Boolean {
            return false
        }
    }
}
