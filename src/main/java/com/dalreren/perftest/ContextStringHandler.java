/*
 * Forwards each context and string pair it receives to ContextStrings.handle.
 */
package com.dalreren.perftest;

import android.content.Context;

public class ContextStringHandler extends ContextStringReceiver {

  @Override
  public void accept(Context context, String str) {
    ContextStrings.handle(context, str);
  }

}
