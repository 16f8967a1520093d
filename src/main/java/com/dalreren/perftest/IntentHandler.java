/*
 * Receives a list of intents together with an IntentTarget to act on.
 */
package com.dalreren.perftest;

import android.content.Intent;

import java.util.List;

public interface IntentHandler {
  void handleIntents(List<Intent> intents, IntentTarget mediaItems);
}
