/*
 * Declares four empty nested types, two interfaces and two static classes. Its static initializer
 * runs once when the class is loaded.
 */
package com.ixlalor.compat.app;

import java.util.HashMap;

public class ActivityManagerNative {
    static {
        new HashMap<>();
    }

    public interface ITaskStackListenerNative {
    }

    public static class TaskSnapshotNative {
    }

    public static class RecentTaskInfoNative {
    }

    public interface IProcessObserverNative {
    }

}
