/*
 * Stand-in for the vendor class com.ixlalor.lib.util.VibratorSceneUtils (the vendor widget
 * library's haptic feedback per scene), built on the platform's Vibrator and VibrationEffect. Only
 * the members that the code calls.
 */
package com.ixlalor.lib.util;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.Settings;

public final class VibratorSceneUtils {

    /** The scene of a shake (the phone was shaken). */
    public static final int SCENE_SHAKE = 2;

    private VibratorSceneUtils() {
    }

    /** Whether the user has haptic feedback on (the system setting). */
    public static boolean isVibrationEnabled(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0;
    }

    /** The vibration of a scene: a heavy click for a shake, a plain click otherwise. */
    public static VibrationEffect getVibrationEffect(Context context, Vibrator vibrator, int scene) {
        return VibrationEffect.createPredefined(scene == SCENE_SHAKE
                ? VibrationEffect.EFFECT_HEAVY_CLICK : VibrationEffect.EFFECT_CLICK);
    }

    public static void vibrate(VibrationEffect effect, Vibrator vibrator) {
        if (vibrator != null && effect != null && vibrator.hasVibrator()) {
            vibrator.vibrate(effect);
        }
    }
}
