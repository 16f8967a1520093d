/*
 * Declares a factory that builds a non-null ComponentBuildResult from a Context and its build
 * options.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ComponentFactory2 {

    @NonNull
    ComponentBuildResult build(@NonNull Context activity,
                               @NonNull ComponentBuildResult.ComponentBuildOptions options);
}
