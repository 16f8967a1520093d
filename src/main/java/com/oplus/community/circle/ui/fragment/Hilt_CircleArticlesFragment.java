/*
 * Adds dependency injection to a subclass of CircleMineListFragment. On attach it wraps the host
 * context once, then injects the concrete CircleArticlesFragment through the component it reaches
 * by casting itself to GeneratedComponentManagerHolder. getContext hands out that cached wrapper.
 * onGetLayoutInflater gives inflated views their own wrapper tied to this fragment.
 */
package com.oplus.community.circle.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CircleArticlesFragment extends CircleMineListFragment {
    private ContextWrapper componentContext;
    /**
     * This field is separate from any flag in the superclass. It lets inject() run its body once
     * per instance, even though both onAttach overloads, and possibly superclass code, call it.
     */
    private boolean injected = false;
    private boolean isHiltContext;

    @Override
    public Context getContext() {
        // Before the first attach the flag is still false, so a detached fragment returns null.
        // Once the flag is true, the cached wrapper is returned even after super.getContext() goes
        // null.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both fields are set only on the first call. Later attaches keep the first wrapper,
            // which onAttach(Activity) checks against the new activity.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        // Because inject() is overridden, a call to inject() on this object from superclass code
        // also runs this version, and the flag stops it from injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((CircleArticlesFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCircleArticlesFragment((CircleArticlesFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A repeated attach is allowed only to the same activity the cached wrapper was built
        // from. Otherwise checkState fails before any injection.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
