// Written in the form of the data-binding compiler's base binding classes (the base of SettingsAboutBinding).
package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the about_fragment layout: the app's name and version, the agreement links, the
 * policy withdrawal and account deactivation entries and the user experience program switch.
 */
public abstract class AboutBinding extends ViewDataBinding {
    @NonNull
    public final TextView appNameView;
    @NonNull
    public final TextView appPermissionView;
    @NonNull
    public final TextView copyrightView;
    @NonNull
    public final TextView deleteAccountView;
    @NonNull
    public final TextView reversePolicyView;
    @NonNull
    public final TextView openSourceView;
    @NonNull
    public final TextView termsView;
    @NonNull
    public final TextView userAgreementView;
    @NonNull
    public final CheckBox experienceProgram;
    @NonNull
    public final ScrollView scrollPanel;
    @NonNull
    public final TextView versionNameView;
    @NonNull
    public final TextView logoutCurrent;
    @NonNull
    public final View secondaryEntry;

    @Bindable
    protected PolicyCallbacks handler;

    @Bindable
    protected Object featureListener;

    protected AboutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView appNameView,
            TextView appPermissionView, TextView copyrightView, TextView deleteAccountView, TextView reversePolicyView,
            TextView openSourceView, TextView termsView, TextView userAgreementView, CheckBox experienceProgram,
            ScrollView scrollPanel, TextView versionNameView, TextView logoutCurrent, View secondaryEntry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appNameView = appNameView;
        this.appPermissionView = appPermissionView;
        this.copyrightView = copyrightView;
        this.deleteAccountView = deleteAccountView;
        this.reversePolicyView = reversePolicyView;
        this.openSourceView = openSourceView;
        this.termsView = termsView;
        this.userAgreementView = userAgreementView;
        this.experienceProgram = experienceProgram;
        this.scrollPanel = scrollPanel;
        this.versionNameView = versionNameView;
        this.logoutCurrent = logoutCurrent;
        this.secondaryEntry = secondaryEntry;
    }

    public abstract void setHandler(@Nullable PolicyCallbacks handler);

    @Nullable
    public PolicyCallbacks getHandler() {
        return handler;
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<AboutBinding>inflateInternal(inflater, com.oplus.community.profile.R.layout.about_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutBinding bind(@NonNull View view) {
        return (AboutBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.oplus.community.profile.R.layout.about_fragment);
    }
}
