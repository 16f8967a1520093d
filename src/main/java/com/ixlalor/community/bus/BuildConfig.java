package com.ixlalor.community.bus;

public final class BuildConfig {
}
