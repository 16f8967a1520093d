package com.dalreren.perftest

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.material.MaterialTheme as Material2Theme
import androidx.compose.material3.MaterialTheme as Material3Theme

/**
 * The theme of the program's Compose pages (the reward pages, which also name it RewardTheme and
 * NovaAppTheme): light or dark after the system, for the Material and Material 3 widgets they mix.
 */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    Material2Theme(colors = if (darkTheme) darkColors() else lightColors()) {
        Material3Theme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
    }
}
