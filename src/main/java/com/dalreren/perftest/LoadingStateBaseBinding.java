package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.oplus.community.common.ui.R;

/**
 * Base binding of layout/layout_state_layout, the state views of StateLayout: the empty text, the
 * failed layout (error or no-network text and retry), the loading view and the sign-in prompt.
 * Which of them shows follows the loginState variable (StateLayout's state).
 */
public abstract class LoadingStateBaseBinding extends ViewDataBinding {

    /** @id/empty_view, shown in state 1 (nothing to show). */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout failedLayout;

    /** The failure text of state 0 (the load failed). */
    @NonNull
    public final TextView defaultStateText;

    @NonNull
    public final CircularProgressIndicator loadingAnimView;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final TextView noLoginView;

    /** @id/no_network_view, shown in state 5 (no network). */
    @NonNull
    public final TextView alternateStateText;

    @NonNull
    public final TextView retryView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvGoLogin;

    @NonNull
    public final LinearLayout unLoginLayout;

    protected int loginState;

    /**
     * Argument order must match the generated subclass's call, since several parameters share the
     * TextView type and a swap would still compile.
     */
    protected LoadingStateBaseBinding(Object bindingComponent, View root, int localFieldCount
            , TextView statusText
            , LinearLayout failedLayout
            , TextView defaultStateText
            , CircularProgressIndicator loadingAnimView
            , LinearLayout loadingView
            , TextView noLoginView
            , TextView alternateStateText
            , TextView retryView
            , TextView textView
            , TextView tvGoLogin
            , LinearLayout unLoginLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.statusText = statusText;
        this.failedLayout = failedLayout;
        this.defaultStateText = defaultStateText;
        this.loadingAnimView = loadingAnimView;
        this.loadingView = loadingView;
        this.noLoginView = noLoginView;
        this.alternateStateText = alternateStateText;
        this.retryView = retryView;
        this.textView = textView;
        this.tvGoLogin = tvGoLogin;
        this.unLoginLayout = unLoginLayout;
    }

    public abstract void setLoginState(int loginState);

    public int getLoginState() {
        return loginState;
    }

    @NonNull
    public static LoadingStateBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingStateBaseBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LoadingStateBaseBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.layout_state_layout, root, attachToRoot, component);
    }
}
