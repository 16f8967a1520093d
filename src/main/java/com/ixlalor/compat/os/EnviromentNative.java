package com.ixlalor.compat.os;

/**
 * class {@link Environment}
 */
public class EnviromentNative {

    /**
     * This nested type declares no members and runs no version check when it is loaded.
     */
    public static class UserEnvironmentNative {
    }

}
