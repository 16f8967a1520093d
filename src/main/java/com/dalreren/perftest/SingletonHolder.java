package com.dalreren.perftest;

public class SingletonHolder {
    public static MirrorField instance;

    // Binds this class to android.util.Singleton.
    static {
        MirrorClass.bind(SingletonHolder.class, "android.util.Singleton");
    }
}
