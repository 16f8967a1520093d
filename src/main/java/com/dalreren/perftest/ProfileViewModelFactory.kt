/*
 * Returns a new ProfileRepository on each call, whatever ProfileService class is passed.
 */
package com.dalreren.perftest

import com.oplus.community.profile.repository.ProfileService

internal fun ServiceFactory.createViewModel(cls: Class<out `ProfileService`>): com.dalreren.perftest.ProfileRepository {
    return ProfileRepository()
}
