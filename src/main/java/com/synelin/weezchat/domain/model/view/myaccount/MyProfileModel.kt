/*
 * Keeps the loaded account and pending edits in separate relays and exposes their merge as
 * updatedData. City autocomplete results enter the edits through receiveCityResult; three flags
 * track loading, submitting and deleting, with success relays for the last two.
 */
package com.synelin.weezchat.domain.model.view.myaccount

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.core.ext.rx.anyObservable
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.user.AccountDto
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor

import io.reactivex.rxkotlin.Observables

import kotlin.Unit
import kotlin.collections.listOf

class MyProfileModel : CityAutocompleteInteractor.CityResultReceiver {
    val data = BehaviorRelay.create<AccountDto>()!!
    val changes = BehaviorRelay.createDefault(AccountDto.EditDto())!!

    override fun receiveCityResult(cityDto: CityDto) {
        val updatedChanges = changes.value.copy(city = cityDto)
        // Copies compare by value, so re-picking the same city emits nothing.
        if (updatedChanges != changes.value) {
            changes.accept(updatedChanges)
        }
    }

    /**
     * Null before data is set; otherwise applies the current edits immediately.
     */
    fun lastUpdatedData() = data.value?.update(changes.value)
    /**
     * Silent until data is set, then reapplies edits whenever either relay emits.
     */
    val updatedData = Observables.combineLatest(
        data,
        changes,
        { data: AccountDto, changes: AccountDto.EditDto ->
            data.update(changes)
        }
    )!!

    val userLoading = BehaviorRelay.createDefault(false)!!
    val submitChangesLoading = BehaviorRelay.createDefault(false)!!
    val deleteAccountLoading = BehaviorRelay.createDefault(false)!!
    val loading = anyObservable(listOf(userLoading, submitChangesLoading, deleteAccountLoading))!!

    val submitChangesSuccess = PublishRelay.create<Unit>()!!
    val deleteAccountSuccess = PublishRelay.create<Unit>()!!
}
