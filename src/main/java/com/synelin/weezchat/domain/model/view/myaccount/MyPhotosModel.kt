/*
 * Holds photo screen state in replaying relays: the photo list, the active photo and the user's
 * gender stay empty until first set, while both loading flags start false.
 */
package com.synelin.weezchat.domain.model.view.myaccount

import com.jakewharton.rxrelay2.BehaviorRelay
import com.synelin.weezchat.core.ext.rx.anyObservable
import com.synelin.weezchat.domain.dto.common.AvatarDto
import com.synelin.weezchat.domain.dto.common.GenderDto

import kotlin.collections.listOf

class MyPhotosModel {
    val photos = BehaviorRelay.create<List<AvatarDto>>()!!
    val activePhoto = BehaviorRelay.create<AvatarDto>()!!
    val userGender: BehaviorRelay<GenderDto> = BehaviorRelay.create()

    val dataLoading = BehaviorRelay.createDefault(false)!!
    val photoUpdateLoading = BehaviorRelay.createDefault(false)!!
    /**
     * Derived from both flags.
     */
    val loading = anyObservable(listOf(dataLoading, photoUpdateLoading))!!
}
