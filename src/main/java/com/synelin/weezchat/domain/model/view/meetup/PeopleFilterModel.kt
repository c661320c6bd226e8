/*
 * Holds the state of a people filter. data keeps the current SearchDto, city is a view of its
 * city, and loading is derived from the download and upload flags. As a city result receiver, it
 * merges a chosen city into the current filter and publishes the result only when it differs.
 */
package com.synelin.weezchat.domain.model.view.meetup

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.core.ext.rx.anyObservable
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.dto.common.SearchDto
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor
import io.reactivex.Observable

class PeopleFilterModel : CityAutocompleteInteractor.CityResultReceiver {

    val success: PublishRelay<Unit> = PublishRelay.create()

    val data: BehaviorRelay<SearchDto> = BehaviorRelay.create()

    // An empty placeholder city stands in for a missing one, so the stream never carries null
    val city: Observable<CityDto> = data.map { it.city ?: CityDto(-1, "", null) }

    val downloadLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val uploadLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val loading: Observable<Boolean> = listOf(downloadLoading, uploadLoading).anyObservable()

    val error: PublishRelay<String> = PublishRelay.create()

    override fun receiveCityResult(cityDto: CityDto) {
        // data.value is null until a first SearchDto has been accepted, so data must be seeded
        // before any city result arrives.
        val new = data.value.copy(city = cityDto)
        // This comparison stops a repeated pick of the same city from emitting again, so
        // subscribers of data and city get no duplicate.
        if (new != data.value) {
            data.accept(new)
        }
    }
}
