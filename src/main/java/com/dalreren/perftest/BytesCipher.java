/*
 * Contract for encrypting and decrypting byte arrays together with associated data, with any
 * failure reported as a GeneralSecurityException.
 */
package com.dalreren.perftest;

import java.security.GeneralSecurityException;

/**
 * byte数组加密的接口，带有关联数据的加密。
 */
public interface BytesCipher {
  byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;

  byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
}
