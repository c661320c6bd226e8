/*
 * Holds user profile view state as Rx relays; the behavior relays replay their latest value to
 * each new subscriber, while message and error reach only current subscribers.
 */
package com.synelin.weezchat.domain.model.view.userProfile

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.domain.dto.user.UserDto

import javax.inject.Inject

class UserProfileModel @Inject constructor() {
    val data = BehaviorRelay.create<UserDto>()
    val blockStatus = BehaviorRelay.create<Boolean>()
    val loading = BehaviorRelay.create<Boolean>()
    val blockUserLoading = BehaviorRelay.create<Boolean>()
    val message = PublishRelay.create<String>()
    val error = PublishRelay.create<String>()
}
