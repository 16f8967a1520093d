/*
 * Declares an abstract base that reports whether it is initialized and finds views by resource ID.
 * It also offers a deprecated helper that creates a fragment by class name and arguments through
 * Fragment.instantiate.
 */
package com.dalreren.perftest;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class FragmentFactoryBase {

    public abstract boolean isInitialized();

    @Deprecated
    @NonNull
    public Fragment instantiateFragment(@NonNull Context context, @NonNull String className,
                                        @Nullable Bundle args) {
        return Fragment.instantiate(context, className, args);
    }

    @Nullable
    public abstract View findViewById(@IdRes int id);
}
