/*
 * Base for lifecycle callbacks tied to an Activity through an ActivityHost. getFor wraps the
 * activity and picks a host: the fragment-activity case is tested first, then a plain activity,
 * and anything else throws IllegalArgumentException. The lifecycle methods are empty main-thread
 * hooks for subclasses to override.
 */
package com.dalreren.perftest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class LifecycleSupport {
    @NonNull
    protected final ActivityHost host;

    protected LifecycleSupport(@NonNull ActivityHost host) {
        this.host = host;
    }

    @NonNull
    public static ActivityHost getFor(@NonNull Activity activity) {
        return getFromRetriever(new HostActivity(activity));
    }

    @NonNull
    protected static ActivityHost getFromRetriever(@NonNull HostActivity hostActivity) {
        if (hostActivity.isFragmentActivity()) {
            return SupportActivityHostFragment.obtain(hostActivity.asFragmentActivity());
        } else if (hostActivity.isPlainActivity()) {
            return ActivityHostFragment.obtain(hostActivity.asActivity());
        } else {
            throw new IllegalArgumentException("Can't get fragment for unexpected activity.");
        }
    }

    @NonNull
    public Activity getActivity() {
        Activity activity = this.host.getLifecycleActivity();
        // A null activity from the host is passed to ExceptionWrapper.checkNotNull rather than
        // returned.
        ExceptionWrapper.checkNotNull(activity);
        return activity;
    }

    @MainThread
    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @MainThread
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @MainThread
    public void onStart() {
    }

    @MainThread
    public void onStop() {
    }

    @MainThread
    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    @MainThread
    public void onDestroy() {
    }

    @MainThread
    public void dump(@NonNull String prefix, @Nullable FileDescriptor fd, @NonNull PrintWriter writer, @Nullable String[] args) {
    }

    @MainThread
    public void onResume() {
    }
}
