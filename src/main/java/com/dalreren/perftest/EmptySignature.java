/*
 * Singleton Key whose updateDiskCacheKey writes no bytes, so it adds nothing to a digest.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * 一种没有唯一标识符的密钥。
 */
public final class EmptySignature implements Key {
  private static final EmptySignature INSTANCE = new EmptySignature();

  /**
   * Private, so the instance from getInstance is the only one.
   */
  private EmptySignature() {
  }

  @NonNull
  public static EmptySignature getInstance() {
    return INSTANCE;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public String toString() {
    return "EmptySignature";
  }
}
