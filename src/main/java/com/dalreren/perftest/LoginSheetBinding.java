package com.dalreren.perftest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.oplus.community.resources.R;

/** The view binding of layout/login_sheet: the sheet that asks a signed-out user to sign in again. */
public final class LoginSheetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView loginMessage;
    @NonNull
    public final Button loginButton;

    private LoginSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView loginMessage, @NonNull Button loginButton) {
        this.rootView = rootView;
        this.loginMessage = loginMessage;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.login_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginSheetBinding bind(@NonNull View rootView) {
        return new LoginSheetBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.login_message), rootView.findViewById(R.id.login_button));
    }
}
