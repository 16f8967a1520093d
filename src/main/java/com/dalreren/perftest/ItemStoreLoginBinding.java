/*
 * Binds a store login card: a LoginButtonState view model fills the icon, title and button, and a
 * button click passes the model's login action to a StoreLoginView. Each setter ORs in a dirty bit
 * (loginView 1, viewModel 2) and requests a rebind, while invalidateAll sets the flags to 4.
 * executeBindings takes and clears the bits under the lock and updates only what they call for.
 * The click listener is a ClickListenerFactory2 with id 1 whose callback lands in
 * _internalCallbackOnClick.
 */
package com.dalreren.perftest;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.ixlalor.store.base.home.component.storelogin.StoreLoginView;
import com.ixlalor.store.font.OnePlusFont;

public class ItemStoreLoginBinding
extends StoreLoginBinding
implements ClickListenerFactory2.ClickCallback2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final AppCompatImageView icon;
    @NonNull
    private final AppCompatTextView title;
    /**
     * Starts at -1 with every bit set; invalidateAll in the constructor replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemStoreLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root layout 0, icon 1, title 2 and login button 3, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemStoreLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        , (MaterialButton) bindings[3]
        );
        this.loginButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (AppCompatTextView) bindings[2];
        this.title.setTag(null);

        setRootTag(root);
        // Built once here, but attached to the button only during a full rebind.
        clickListener = new ClickListenerFactory2(this, 1);

        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        StoreLoginView riLoginView = this.loginView;
        LoginButtonState w3dVar = this.viewModel;
        // A click that arrives before both the login view and the model are set is dropped.
        if (riLoginView ==null || w3dVar == null) {
            return;
        }
        riLoginView.invokeClickCallback(w3dVar.getLoginAction());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginButtonState viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 marks a view model change; executeBindings picks it up through mask 6.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLoginView(@Nullable StoreLoginView loginView) {
        this.loginView = loginView;
        synchronized (this) {
            // executeBindings tests only bits 2 and 4, so this bit updates no view; loginView is
            // read when the button is clicked.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(BR2.loginView);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter that runs during
            // binding sets fresh bits for the next pass instead of losing them.
            l = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LoginButtonState vloginBtnViewModel = this.viewModel;
        Integer backgroundColor = null;
        String titleStyle = null;
        String iconUrl = null;
        String buttonText = null;
        String titleText = null;
        String buttonStyle = null;
        // Mask 6 covers a model change (2) or a full invalidation (4). Example: after setViewModel
        // alone l is 2, and 2 & 6 = 2, so the model's values are read.
        if ((l & 6L) != 0L && vloginBtnViewModel != null) {
            backgroundColor = vloginBtnViewModel.getButtonBackgroundColor();
            titleStyle = vloginBtnViewModel.getTitleTextStyle();
            iconUrl = vloginBtnViewModel.getIconUrl();
            buttonText = vloginBtnViewModel.getButtonText();
            titleText = vloginBtnViewModel.getTitleText();
            buttonStyle = vloginBtnViewModel.getButtonTextStyle();
        }
        // With a null model this block still runs and passes null values to every adapter.
        if ((l & 6L) != 0L) {
            ComponentsBindingAdaptersKt.setTextStyle(this.loginButton, buttonStyle);
            TextViewBindingAdapter.setText(this.loginButton, buttonText);
            ViewVisibilityAdapter.bindBackgroundColor(this.loginButton, backgroundColor);
            ImageBindingAdaptersKt.bindUrlToImageView(this.icon, iconUrl, null, null, null);
            ComponentsBindingAdaptersKt.setTextStyle(this.title, titleStyle);
            TextViewBindingAdapter.setText(this.title, titleText);
        }
        // The font and click listener never change, so they are applied only when bit 4 is set.
        // Example: after setViewModel alone l is 2, and the method returns here.
        if ((l & 4L) == 0L) return;
        FontBindingAdapter.setFont(this.loginButton, OnePlusFont.SANS_TEXT_MEDIUM_500);
        this.loginButton.setOnClickListener(this.clickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 唤醒binding，刷新UI
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it in, dropping pending bits 1 and 2. Bit 4 passes mask
            // 6, so the model values are still refreshed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Unrecognised ids return false, telling the caller this variable is not part of the
        // layout.
        if (BR2.loginView == variableId) {
            setLoginView((StoreLoginView) value);
            return true;
        }
        else if (BR2.viewModel == variableId) {
            setViewModel((LoginButtonState) value);
            return true;
        }
        else {
            return false;
        }
    }
}
