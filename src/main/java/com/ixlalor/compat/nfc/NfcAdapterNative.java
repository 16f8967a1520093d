package com.ixlalor.compat.nfc;

/**
 * class {@link NfcAdapter}
 */
public class NfcAdapterNative {
}
