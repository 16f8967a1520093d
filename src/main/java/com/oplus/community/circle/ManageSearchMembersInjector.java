/*
 * Declares the single method a component uses to inject
 * ManageMembersActivity.SearchMembersFragment; HiltManageSearchMembersFragment casts its component
 * to this.
 */
package com.oplus.community.circle;

import androidx.annotation.NonNull;

/**
 * Injects the members of {@link ManageMembersActivity.SearchMembersFragment}.
 */
public interface ManageSearchMembersInjector {
    void injectManageMembersActivity_SearchMembersFragment(@NonNull ManageMembersActivity.SearchMembersFragment searchMembersFragment);
}
