/*
 * Holds hobby screen state; hobbies and the loading flags replay their latest value to new
 * subscribers, while success is delivered only live.
 */
package com.synelin.weezchat.domain.model.view.myaccount

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.core.ext.rx.anyObservable
import com.synelin.weezchat.domain.dto.common.HobbyDto

import kotlin.Unit
import kotlin.collections.listOf

class MyHobbiesModel {
    val hobbies = BehaviorRelay.create<Set<HobbyDto>>()!!

    val dataLoading = BehaviorRelay.createDefault(false)!!
    val updateLoading = BehaviorRelay.createDefault(false)!!
    /**
     * Combines both flag relays, which start false before any load runs.
     */
    val loading = anyObservable(listOf(dataLoading, updateLoading))!!

    val success = PublishRelay.create<Unit>()!!
}
