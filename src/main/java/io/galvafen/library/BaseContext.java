package io.galvafen.library;

import android.content.Context;

/**
 * The application context that the library's helpers use; set by Config.init.
 */
public class BaseContext {
    public static Context appContext;
}
