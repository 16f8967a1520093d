/*
 * Declares one method that performs injection on a given ManageMembersActivity.
 */
package com.dalreren.perftest;

import com.oplus.community.circle.ManageMembersActivity;

public interface MembersActivityInjector {
    void injectManageMembersActivity(ManageMembersActivity manageMembersActivity);
}
