package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.oplus.community.common.utils.ExtensionsKt;
import com.oplus.community.profile.R;

public class SettingsAboutBinding extends AboutBinding implements BindingClickListener.ClickCallback {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Created once in the constructor with fixed ids, which must match the cases in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener openSourceListener;

    @Nullable
    private final View.OnClickListener userAgreementListener;

    @Nullable
    private final View.OnClickListener reversePolicyListener;

    @Nullable
    private final View.OnClickListener deleteAccountListener;

    @Nullable
    private final View.OnClickListener termsListener;

    @Nullable
    private final View.OnClickListener appPermissionListener;
    /**
     * Bit 2 marks a handler change and bit 4 a full rebind; after construction it is guarded by
     * this object's lock.
     */
    private long dirtyFlags;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Values are the slot indexes into the mapped bindings array; 14 slots in total.
        sViewsWithIds.put(R.id.scroll_panel, 10);
        sViewsWithIds.put(R.id.experience_program, 11);
        sViewsWithIds.put(R.id.logout_current, 12);
        sViewsWithIds.put(R.id.secondary_entry, 13);
    }

    public SettingsAboutBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View root) {
        // Asks mapBindings for 14 slots, the size that the private constructor indexes into.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        PolicyCallbacks handler;
        // The handler is read at click time, so a null handler or an unknown id turns the click
        // into a no-op.
        switch (sourceId) {
            case 1:
                handler = this.handler;
                if (handler != null) {
                    handler.showUserAgreement();
                    return;
                }
                return;
            case 2:
                handler = this.handler;
                if (handler != null) {
                    handler.showTAndC();
                    return;
                }
                return;
            case 3:
                handler = this.handler;
                if (handler != null) {
                    handler.showOpenSource();
                    return;
                }
                return;
            case 4:
                handler = this.handler;
                if (handler != null) {
                    handler.showAppPermission();
                    return;
                }
                return;
            case 5:
                handler = this.handler;
                if (handler != null) {
                    handler.reversePolicy();
                    return;
                }
                return;
            case 6:
                handler = this.handler;
                if (handler != null) {
                    handler.deleteAccount(this.deleteAccountView);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setHandler(@Nullable PolicyCallbacks handler) {
        // The new handler takes effect at once for clicks; bit 2 and the rebind request only
        // record and schedule the change.
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(ProfileBR.handler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only bit 4 does work here. After construction, flags is 4, so text and listeners are
        // set. A later setHandler leaves flags at 2, and 2 & 4 is 0, so nothing is redone; clicks
        // read the handler directly anyway.
        if ((flags & 4) != 0) {
            TextViewBindingAdapter.setText(this.appNameView, ExtensionsKt.applicationName(getRoot().getContext()));
            this.appPermissionView.setOnClickListener(this.appPermissionListener);
            this.deleteAccountView.setOnClickListener(this.deleteAccountListener);
            this.openSourceView.setOnClickListener(this.openSourceListener);
            this.reversePolicyView.setOnClickListener(this.reversePolicyListener);
            this.termsView.setOnClickListener(this.termsListener);
            this.userAgreementView.setOnClickListener(this.userAgreementListener);
            TextViewBindingAdapter.setText(this.copyrightView, ExtensionsKt.copyrightStatement(getRoot().getContext(), 2026));
            TextView textView = this.versionNameView;
            TextViewBindingAdapter.setText(textView, textView.getResources().getString(R.string.application_version_name, ExtensionsKt.versionName(getRoot().getContext())));
        }
    }

    public void setFeatureListener(@Nullable Object featureListener) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.featureListener = featureListener;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bit 2 is replaced by the full-rebind bit.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the featureListener and handler ids; any other id is reported as
        // not handled.
        if (ProfileBR.featureListener == variableId) {
            setFeatureListener(variable);
            return true;
        }
        if (ProfileBR.handler != variableId) {
            return false;
        }
        setHandler((PolicyCallbacks) variable);
        return true;
    }

    private SettingsAboutBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 10 to 13 match the ids registered in sViewsWithIds; slot 0 becomes the root layout
        // below.
        super(component, root, 0, (TextView) bindings[1], (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[9], (CheckBox) bindings[11], (ScrollView) bindings[10], (TextView) bindings[2], (TextView) bindings[12], (View) bindings[13]);
        // Every bit is set here until invalidateAll below narrows it to 4.
        this.dirtyFlags = -1L;
        // Clearing the tags drops the binding markers that mapBindings used, once the views are
        // captured.
        this.appNameView.setTag(null);
        this.appPermissionView.setTag(null);
        this.deleteAccountView.setTag(null);
        this.openSourceView.setTag(null);
        this.reversePolicyView.setTag(null);
        this.termsView.setTag(null);
        this.userAgreementView.setTag(null);
        this.copyrightView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.versionNameView.setTag(null);
        setRootTag(root);
        this.openSourceListener = new BindingClickListener(this, 3);
        this.userAgreementListener = new BindingClickListener(this, 1);
        this.reversePolicyListener = new BindingClickListener(this, 5);
        this.deleteAccountListener = new BindingClickListener(this, 6);
        this.termsListener = new BindingClickListener(this, 2);
        this.appPermissionListener = new BindingClickListener(this, 4);
        // Sets bit 4 and requests a rebind, so the first executeBindings fills in the text and
        // attaches every listener.
        invalidateAll();
    }
}
