/*
 * Captures every argument of a Card call in public final fields and replays them on each invoke.
 * The two invoke parameters are appended after the stored arguments, p1 cast to
 * androidx.compose.runtime.e and p2 cast to Integer.
 */
package com.dalreren.perftest;
import kotlin.jvm.functions.Function0;

import androidx.compose.material3.CardElevation;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

public final class CardLambda implements Function2 {
    public final Function0 content;
    public final Modifier modifier;
    public final boolean enabled;
    public final Shape shape;
    public final CardColors colors;
    public final CardElevation elevation;
    public final BorderStrokeInfo border;
    public final InteractionEmitter interactionSource;
    public final Callback3 contentColor;
    /**
     * changed and changed2 are forwarded unmodified on every invoke.
     */
    public final int changed;
    public final int changed2;

    /**
     * border is stored and passed through on invoke like the other arguments.
     */
    public CardLambda(Function0 content, Modifier modifier, boolean enabled,
                      Shape shape, CardColors colors, CardElevation elevation,
                      BorderStrokeInfo border, InteractionEmitter interactionSource,
                      Callback3 contentColor, int changed, int changed2) {
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.interactionSource = interactionSource;
        this.contentColor = contentColor;
        this.changed = changed;
        this.changed2 = changed2;
    }

    /**
     * The casts throw ClassCastException for other types, while a null p2 passes through as a null
     * Integer; the result of Card is returned as is.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        return CardComposable.Card(
            content, modifier, enabled, shape, colors, elevation,
            border, interactionSource, contentColor, changed, changed2,
            (androidx.compose.runtime.e) p1, (Integer) p2);
    }
}
