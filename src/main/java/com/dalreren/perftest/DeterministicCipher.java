/*
 * Declares encryption and decryption of byte arrays bound to associated data; failures surface as
 * GeneralSecurityException.
 */
package com.dalreren.perftest;

import java.security.GeneralSecurityException;

public interface DeterministicCipher {
    byte[] encryptDeterministically(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;
    byte[] decryptDeterministically(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
