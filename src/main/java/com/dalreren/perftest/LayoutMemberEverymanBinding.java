// Written by hand in the form of the data-binding compiler's binding classes.
package com.dalreren.perftest;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/layout_member_everyman, a circle member who is not an administrator: the same
 * views and variables (member, following) as layout_member_manager, whose binding shows the
 * avatar and the name and hides the identity title for such a member.
 */
public class LayoutMemberEverymanBinding extends LayoutMemberManagerBinding {

    public LayoutMemberEverymanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
