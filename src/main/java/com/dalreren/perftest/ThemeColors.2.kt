/*
 * Holds twelve theme colors and a light/dark flag, each in its own Compose snapshot state.
 * Composables that read a value through its getter are recorded as readers of that state. Because
 * each state uses structural equality, writing a value equal to the current one is not a change
 * and recomposes nothing. The constructor arguments only seed these states; the getters expose
 * them read-only.
 */
package com.dalreren.perftest

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.graphics.Color

class ThemeColors(
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    isLight: Boolean
) {
    /**
     * Each delegated var is backed by a MutableState. Reading the getter inside composition
     * subscribes the caller to changes of this one color only.
     */
    private var _primary by mutableStateOf(primary, structuralEqualityPolicy())
    private var _primaryVariant by mutableStateOf(primaryVariant, structuralEqualityPolicy())
    private var _secondary by mutableStateOf(secondary, structuralEqualityPolicy())
    private var _secondaryVariant by mutableStateOf(secondaryVariant, structuralEqualityPolicy())
    private var _background by mutableStateOf(background, structuralEqualityPolicy())
    private var _surface by mutableStateOf(surface, structuralEqualityPolicy())
    private var _error by mutableStateOf(error, structuralEqualityPolicy())
    private var _onPrimary by mutableStateOf(onPrimary, structuralEqualityPolicy())
    private var _onSecondary by mutableStateOf(onSecondary, structuralEqualityPolicy())
    private var _onBackground by mutableStateOf(onBackground, structuralEqualityPolicy())
    private var _onSurface by mutableStateOf(onSurface, structuralEqualityPolicy())
    private var _onError by mutableStateOf(onError, structuralEqualityPolicy())
    private var _isLight by mutableStateOf(isLight, structuralEqualityPolicy())

    fun getPrimary() = _primary
    fun getPrimaryVariant() = _primaryVariant
    fun getSecondary() = _secondary
    fun getSecondaryVariant() = _secondaryVariant
    fun getBackground() = _background
    fun getSurface() = _surface
    fun getError() = _error
    fun getOnPrimary() = _onPrimary
    fun getOnSecondary() = _onSecondary
    fun getOnBackground() = _onBackground
    fun getOnSurface() = _onSurface
    fun getOnError() = _onError
    fun isLight() = _isLight


    /**
     * Reads every value through its getter, so the text reflects the current snapshot state. It is
     * labelled "Colors".
     */
    override fun toString(): String {
        return "Colors(" +
            "primary=${getPrimary()}, " +
            "primaryVariant=${getPrimaryVariant()}, " +
            "secondary=${getSecondary()}, " +
            "secondaryVariant=${getSecondaryVariant()}, " +
            "background=${getBackground()}, " +
            "surface=${getSurface()}, " +
            "error=${getError()}, " +
            "onPrimary=${getOnPrimary()}, " +
            "onSecondary=${getOnSecondary()}, " +
            "onBackground=${getOnBackground()}, " +
            "onSurface=${getOnSurface()}, " +
            "onError=${getOnError()}, " +
            "isLight=${isLight()}" +
            ")"
    }
}
