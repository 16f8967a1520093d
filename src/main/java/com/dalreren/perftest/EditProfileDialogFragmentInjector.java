/*
 * One-method contract for injecting into a given EditProfileDialogFragment instance.
 */
package com.dalreren.perftest;

import com.oplus.community.profile.ui.fragment.EditProfileDialogFragment;

public interface EditProfileDialogFragmentInjector {
    void injectEditProfileDialogFragment(EditProfileDialogFragment editProfileDialogFragment);
}
