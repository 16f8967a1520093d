package com.dalreren.perftest;

import java.security.GeneralSecurityException;

/**
 * Symmetric byte cipher; decrypt is expected to reverse encrypt for the same instance.
 */
public interface ByteCipher {
    /**
     * Encrypts {@code plaintext}, returns the encrypted data.
     *
     * @param plaintext the data to be encrypted
     * @return the encrypted data
     */
    byte[] encrypt(byte[] plaintext) throws GeneralSecurityException;

    /**
     * Used to decrypt {@code ciphertext}, returns the decrypted data.
     *
     * @param ciphertext the ciphertext data
     * @return the data decrypted from {@code ciphertext}
     */
    byte[] decrypt(byte[] ciphertext) throws GeneralSecurityException;
}
