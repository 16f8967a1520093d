/*
 * Two environments an SDK config can select; the builder defaults to TEST.
 */
package com.ixlalor.membership.sdk.config;

public enum  MEnvironment {
    TEST,
    RELEASE
}
