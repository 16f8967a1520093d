/*
 * Declares the single method a component uses to inject
 * ManageMembersActivity.StaticMembersFragment; HiltManageStaticMembersFragment casts its component
 * to this.
 */
package com.oplus.community.circle;

import androidx.annotation.NonNull;

/**
 * Injects the members of {@link ManageMembersActivity.StaticMembersFragment}.
 */
public interface ManageStaticMembersInjector {
    void injectManageMembersActivity_StaticMembersFragment(@NonNull ManageMembersActivity.StaticMembersFragment staticMembersFragment);
}
