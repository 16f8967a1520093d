/*
 * Declares a string encrypt/decrypt contract kept intact by @Keep. The flag overloads ignore their
 * flags and the sub-version defaults to 0, so implementers need only provide the two
 * single-argument methods.
 */
package com.platform.usercenter.account.sdk.open.security;

import androidx.annotation.Keep;

@Keep
public interface DataSafe {

    default int getSubVersion() {
        return 0;
    }

    String encrypt(String data);

    default String encrypt(String data, int flags) {
        return encrypt(data);
    }

    String decrypt(String encrypt);

    default String decrypt(String encrypt, int flags) {
        return decrypt(encrypt);
    }
}
