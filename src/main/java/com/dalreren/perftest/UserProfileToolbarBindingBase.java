// Written by hand in the form of the data-binding compiler's base binding classes.
package com.dalreren.perftest;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.garberex.appcompat.toolbar.COUIToolbar;
import com.oplus.community.common.entity.UserInfo;

/**
 * Base binding of user_id_activity: the signed-in user's id with a button that copies it. The
 * variables are the user (loginUser) and the string resource of the copied-toast label
 * (userIdText).
 */
public abstract class UserProfileToolbarBindingBase extends ViewDataBinding {

    @NonNull
    public final View background;

    @NonNull
    public final ImageButton copyButton;

    @NonNull
    public final COUIToolbar toolbar;

    @NonNull
    public final TextView userIdText;

    @Nullable
    protected UserInfo userInfo;

    protected int labelRes;

    protected UserProfileToolbarBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            View background, ImageButton copyButton, COUIToolbar toolbar, TextView userIdText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.copyButton = copyButton;
        this.toolbar = toolbar;
        this.userIdText = userIdText;
    }
}
