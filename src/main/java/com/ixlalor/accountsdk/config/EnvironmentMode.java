/*
 * Chooses the test or release environment; the builder defaults to TEST.
 */
package com.ixlalor.accountsdk.config;

public enum  EnvironmentMode {
    /**
     * 测试环境
     */
    TEST,
    /**
     * 生产环境
     */
    RELEASE
}
