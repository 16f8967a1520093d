package com.oplus.epona;

public final class BuildConfig {
    static {
        Boolean.parseBoolean("true");
    }
}
