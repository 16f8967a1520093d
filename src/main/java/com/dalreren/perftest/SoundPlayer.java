/*
 * Process-wide sound helper built around one SoundPool on the system stream with up to 10 streams.
 * It caches the sound id loaded for each resource id. It plays a sound only while the system
 * sound-effects setting is on.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.provider.Settings;

import java.util.HashMap;

public class SoundPlayer {
    private SoundPool soundPool;
    private HashMap<Integer, Integer> loadedSoundIds = new HashMap<>();

    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * building two pools.
     */
    private static SoundPlayer instance;

    private SoundPlayer() {
        initSoundPool();
    }

    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private void initSoundPool() {
        SoundPool.Builder builder = new SoundPool.Builder();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setFlags(128)
                .setLegacyStreamType(AudioManager.STREAM_SYSTEM)
                .build();
        builder.setMaxStreams(10);
        builder.setAudioAttributes(audioAttributes);

        soundPool = builder.build();
    }

    //判断是否开启操作音
    private boolean isSoundEffectsEnabled(Context context) {
        // A missing setting reads as 0, which counts as off.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.SOUND_EFFECTS_ENABLED, 0) != 0;
    }

    public int loadSound(Context context, int resId) {
        // Repeat loads of a resource return the cached id, so loading the same resId twice calls
        // SoundPool.load once.
        if (loadedSoundIds.containsKey(resId)) {
            return loadedSoundIds.get(resId);
        }

        int soundId = soundPool.load(context, resId, 0);
        loadedSoundIds.put(resId, soundId);
        return soundId;
    }

    public void playSound(Context context, int soundId, float leftVolume, float rightVolume, int priority, int loop, float rate) {
        // The setting is checked on every play, so a change takes effect on the next call; loading
        // is not gated by it.
        if (isSoundEffectsEnabled(context)) {
            soundPool.play(soundId, leftVolume, rightVolume, priority, loop, rate);
        }
    }

}
