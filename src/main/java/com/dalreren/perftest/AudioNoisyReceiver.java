package com.dalreren.perftest;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Looper;

/**
 * Listens for the broadcast that audio is about to become noisy and notifies a listener.
 */
@Stable
public final class AudioNoisyReceiver {

  public interface AudioBecomingNoisyListener {
    void onAudioBecomingNoisy();
  }

  private final Context appContext;
  private final PostHandler handler;
  private final NoisyReceiver receiver;

  private boolean receiverEnabled;

  /**
   * @param context A {@link Context} to register the receiver.
   */
  public AudioNoisyReceiver(Context context, Looper appLooper, Looper mainLooper, AudioBecomingNoisyListener listener, HandlerFactory handlerFactory) {
    // Keeping the application context means the registration does not hold on to an activity or
    // other short-lived context.
    this.appContext = context.getApplicationContext();
    // Registering and unregistering both run on the app looper, in the order the changes were
    // requested.
    this.handler = handlerFactory.createHandler(appLooper, null);
    // Broadcasts reach the listener through a handler on the main looper, so the callback always
    // runs on that thread.
    this.receiver = new NoisyReceiver(handlerFactory.createHandler(mainLooper, null), listener);
  }

  /**
   * Sets whether to notify the listener when the audio is about to become noisy.
   *
   * @param enabled Whether the listener should be notified.
   */
  @SuppressLint("UnprotectedReceiver")
  public void setNoisyReceiverEnabled(boolean enabled) {
    // Setting the same value twice does nothing, so the receiver is never registered twice or
    // unregistered while it is not registered.
    if (enabled == receiverEnabled) {
      return;
    }
    // The flag changes right away even though the actual registration is posted for later;
    // dispatchNoisy reads this flag.
    receiverEnabled = enabled;
    if (enabled) {
      handler.post(() -> appContext.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)));
    } else {
      handler.post(() -> appContext.unregisterReceiver(receiver));
    }
  }

  private final class NoisyReceiver extends BroadcastReceiver {

    private final PostHandler handler;
    private final AudioBecomingNoisyListener listener;

    private NoisyReceiver(PostHandler handler, AudioBecomingNoisyListener listener) {
      this.handler = handler;
      this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      // Broadcasts with any other action are ignored.
      if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
        handler.post(this::dispatchNoisy);
      }
    }

    private void dispatchNoisy() {
      // This check runs again at dispatch time, so a broadcast already queued before the receiver
      // was disabled is dropped.
      if (receiverEnabled) {
        listener.onAudioBecomingNoisy();
      }
    }
  }
}
