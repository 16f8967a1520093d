package com.dalreren.perftest;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * A helper that follows the lifecycle of the fragment or activity it is added to as an observer;
 * subclasses override the events they act on.
 */
public abstract class BaseFragmentHelper implements DefaultLifecycleObserver {
}
