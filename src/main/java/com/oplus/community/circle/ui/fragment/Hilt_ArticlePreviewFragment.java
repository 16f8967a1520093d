/*
 * Hooks ArticlePreviewFragment into Hilt. On attach it wraps the host context and injects through
 * ArticlePreviewFragment_GeneratedInjector. It does not own a component manager; it uses the
 * component exposed by an ancestor. getContext() and the layout inflater return wrapped contexts,
 * and the two onAttach overloads share the same once-only set-up.
 */
package com.oplus.community.circle.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Extends ArticleFragment and reaches its component through the GeneratedComponentManagerHolder cast in
 * inject(). It keeps its own context wrapper and injected flag.
 */
public abstract class Hilt_ArticlePreviewFragment extends ArticleFragment {
    /**
     * A wrapper separate from any held by ancestors. It is set on first attach, or on getContext()
     * while a base context exists, and is never cleared.
     */
    private ContextWrapper componentContext;
    /**
     * Keeps this class's injection to a single pass across both onAttach overloads.
     */
    private boolean injected = false;
    /**
     * True when the get-context fix is disabled. In that case getContext() returns the wrapper
     * even after the base context becomes null.
     */
    private boolean isHiltContext;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext() because this class's getContext() calls back into this
            // method and would recurse while the wrapper is null.
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach the parent context is null, so this returns null unless
        // isHiltContext is true, in which case the earlier wrapper is returned.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Because this overrides the parent's inject(), any inject() call on this object, including
     * one made from ancestor code, runs this version instead.
     */
    @Override // com.oplus.community.circle.ui.fragment.ArticleFragment
    protected void inject() {
        if (this.injected) {
            return;
        }
        // The flag is set before injecting, so a re-entrant call returns at once.
        this.injected = true;
        ((ArticlePreviewFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectArticlePreviewFragment((ArticlePreviewFragment) UnsafeCasts.unsafeCast(this));
    }

    /**
     * The double cast reaches generatedComponent() through GeneratedComponentManagerHolder, so
     * this object must implement that interface by way of its ancestors, or the cast throws
     * ClassCastException.
     */
    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so the host context is set when the wrapper is built.
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the parent's inflater around a wrapper bound to this fragment, so inflated views
        // see that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check fails when a prior wrapper leads to a different activity. It passes on the
        // first attach, when the wrapper is null.
        Preconditions.checkArgument(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Whichever overload runs second finds both steps already done, so they have no effect.
        initializeComponentContext();
        inject();
    }
}
