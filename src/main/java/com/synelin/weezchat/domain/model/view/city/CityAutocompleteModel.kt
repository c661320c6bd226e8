/*
 * Holds the reactive state of a city autocomplete screen. Behavior relays keep the latest
 * suggestions and loading flags for late subscribers, while error messages go through a publish
 * relay, which delivers each message only to current subscribers.
 */
package com.synelin.weezchat.domain.model.view.city

import androidx.paging.PagedList
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.domain.dto.common.CityDto

class CityAutocompleteModel {

    val suggestions: BehaviorRelay<PagedList<CityDto>> = BehaviorRelay.create()

    val loadMoreLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val loading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val refreshing: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val error: PublishRelay<String> = PublishRelay.create()
}
