/*
 * Builds a UserViewModel from the given user API and rejects any other requested class.
 */
package com.dalreren.perftest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.oplus.community.account.viewmodel.UserViewModel

class UserViewModelFactory(private val userRepository: CommunityUserApi): ViewModelProvider.Factory{

    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and those requests
        // receive a UserViewModel.
        if (!modelClass.isAssignableFrom(UserViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
        return UserViewModel(userRepository) as T
    }
}
