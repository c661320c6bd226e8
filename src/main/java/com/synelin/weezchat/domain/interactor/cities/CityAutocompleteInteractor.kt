package com.synelin.weezchat.domain.interactor.cities

import com.jakewharton.rxrelay2.PublishRelay
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteListModel
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * Interactor that handles search requests for Autocomplete field
 */
class CityAutocompleteInteractor @Inject constructor(
    private val model: CityAutocompleteModel,
    private val listModel: CityAutocompleteListModel,
    private val errorHandler: ErrorHandler,
    private val resultReceiver: CityResultReceiver,
    @Named("CityAutocomplete_pagination") private val rxHelper: RxHelper,
    @Named("CityAutocomplete_pagination") private val tag: String
) {

    companion object {
        /**
         * Debounce window in milliseconds. A query reaches the search only after 300 ms pass with
         * no newer input, so typing "p", "pa", "par" quickly runs one search for "par".
         */
        const val CITY_SEARCH_DELAY = 300L
    }

    // Subject to capture user input
    val requestSubject: PublishRelay<String> = PublishRelay.create<String>()

    // Debounced user result
    val debounceObservable: Observable<String> = requestSubject
        .debounce(
            CITY_SEARCH_DELAY,
            TimeUnit.MILLISECONDS
        )

    /**
     * Send data to the search pipeline
     */
    fun searchCity(query: String) {
        requestSubject.accept(query)
    }

    /**
     * Start search
     */
    fun subscribeToSearch() {
        // switchMap drops a search still in flight when a newer query arrives, so late results for
        // an older query never replace newer suggestions.
        debounceObservable
            .switchMap { listModel.search(it) }
            .subscribe(
                {
                    model.suggestions.accept(it)
                    model.refreshing.accept(false)
                },
                {
                    errorHandler.handleError(it, model.error)
                    // An error ends this chain, so it resubscribes to keep later queries
                    // searchable. The new chain is tracked under the same tag.
                    subscribeToSearch()
                }
            )
            .trackBy(tag, rxHelper)
    }

    fun release() {
        // Disposes every subscription tracked under this tag, including the search chain.
        rxHelper.unsubscribeBy(tag)
    }

    /**
     * Search with new query
     */
    fun reload(query: String) {
        // Replaces the running search subscription with a new one before the new query is pushed.
        release()
        subscribeToSearch()
        searchCity(query)
    }

    /**
     * Passes the city selected by the user to the result receiver
     */
    fun selectCity(cityDto: CityDto) {
        resultReceiver.receiveCityResult(cityDto)
    }

    /**
     * Receives the city selected by the user
     */
    interface CityResultReceiver {
        fun receiveCityResult(cityDto: CityDto)
    }
}
