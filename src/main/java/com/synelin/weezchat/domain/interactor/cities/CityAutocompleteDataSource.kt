/*
 * Pages city suggestions for one fixed search query from the localization repository. The paging
 * library calls loadInitial for the first page and loadRange for later ones. Both go through
 * loadCities, which turns a start position and size into an offset and limit and converts each
 * result with toDto. The first page drives model.loading and later pages drive
 * model.loadMoreLoading. Every subscription is tracked under the shared tag. On error the handler
 * writes to model.error and the callback is never invoked.
 */
package com.synelin.weezchat.domain.interactor.cities

import androidx.paging.PositionalDataSource
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.converter.toDto
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.repository.LocalizationRepository
import io.reactivex.Single
import javax.inject.Named

class CityAutocompleteDataSource(
    private val query: String,
    private val repository: LocalizationRepository,
    private val model: CityAutocompleteModel,
    private val errorHandler: ErrorHandler,
    @Named("CityAutocomplete_pagination")
    private val rxHelper: RxHelper,
    @Named("CityAutocomplete_pagination")
    private val tag: String
) : PositionalDataSource<CityDto>() {

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<CityDto>
    ) {
        loadCities(params.requestedStartPosition, params.requestedLoadSize)
            .applyLoadingTransformer(model.loading)
            .subscribe(
                { callback.onResult(it, params.requestedStartPosition) },
                { errorHandler.handleError(it, model.error) }
            )
            .trackBy(tag, rxHelper)
    }

    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<CityDto>
    ) {
        loadCities(params.startPosition, params.loadSize)
            .applyLoadingTransformer(model.loadMoreLoading)
            .subscribe(
                { callback.onResult(it) },
                { errorHandler.handleError(it, model.error) }
            )
            .trackBy(tag, rxHelper)
    }

    /**
     * For example, startPosition 20 and loadSize 10 request getCities(20, 10, query).
     */
    private fun loadCities(offset: Int, limit: Int): Single<List<CityDto>> {
        return repository
            .getCities(offset, limit, query)
            .map { it.map { c -> c.toDto() } }
    }

}
