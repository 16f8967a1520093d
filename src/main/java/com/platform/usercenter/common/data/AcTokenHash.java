package com.platform.usercenter.common.data;

/**
 * The hash of the account's id token that the account app last published, kept to tell when the
 * signed-in account changes.
 */
public class AcTokenHash {
    public int hash;

    public AcTokenHash(int hash) {
        this.hash = hash;
    }
}
