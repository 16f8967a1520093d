/*
 * Routes IntentSender launches to a wrapped Activity, so code written against IntentSenderStarter
 * can start a sender for a result from that Activity.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

final class ActivityIntentSenderLauncher implements IntentSenderStarter {

  final Activity activity;

  ActivityIntentSenderLauncher(Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void startIntentSenderForResult(IntentSender intentSender, int preferredAccountIndex, Intent requestIntent, int flagsMask, int flagsValues, int extraFlags, Bundle optionsBundle) throws IntentSender.SendIntentException {
    // Every argument passes through unchanged, and a SendIntentException from the Activity reaches
    // the caller.
    activity.startIntentSenderForResult(intentSender, preferredAccountIndex, requestIntent, flagsMask, flagsValues, extraFlags, optionsBundle);
  }
}
