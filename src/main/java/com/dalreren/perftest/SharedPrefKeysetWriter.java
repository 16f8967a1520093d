/*
 * Writes a keyset into SharedPreferences as a string under keysetName. It uses the default
 * preferences when prefFileName is null and the named file otherwise. Both write overloads encode
 * the keyset's bytes with ByteEncoder and commit synchronously, and a failed commit becomes an
 * IOException.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.IOException;

public final class SharedPrefKeysetWriter implements KeysetOutput {
  private final SharedPreferences.Editor editor;

  private final String keysetName;

  public SharedPrefKeysetWriter(Context context, String keysetName, String prefFileName) {
    if (keysetName == null) {
      throw new IllegalArgumentException("keysetName cannot be null");
    }
    this.keysetName = keysetName;
    // Opens preferences from the application context rather than the given context.
    context = context.getApplicationContext();
    if (prefFileName == null) {
      this.editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
    } else {
      // Mode 0 is Context.MODE_PRIVATE.
      this.editor = context.getSharedPreferences(prefFileName, 0).edit();
    }
  }

  @Override
  public void write(com.google.crypto.tink.proto.b keyset) throws IOException {
    boolean success = editor.putString(keysetName, ByteEncoder.encode(keyset.toByteArray())).commit();
    if (!success) {
      throw new IOException("Failed to write to SharedPreferences");
    }
  }

  @Override
  public void write(KeysetMessage keyset) throws IOException {
    boolean success = editor.putString(keysetName, ByteEncoder.encode(keyset.toByteArray())).commit();
    if (!success) {
      throw new IOException("Failed to write to SharedPreferences");
    }
  }
}
