/*
 * Sends one vibration through VibratorSceneUtils when that library reports vibration as enabled
 * for the context. It returns true only when it vibrated; otherwise nothing is sent.
 */
package net.ixlalor.forums.ui.util

import android.content.Context
import android.os.Vibrator

import com.ixlalor.lib.util.VibratorSceneUtils

object ShakeHelper {

    @JvmStatic
    fun performShake(context: Context, vibrator: Vibrator): Boolean {
        if (VibratorSceneUtils.isVibrationEnabled(context)) {
            VibratorSceneUtils.vibrate(VibratorSceneUtils.getVibrationEffect(context, vibrator, 2), vibrator) // shake
            return true
        }
        return false
    }
}
