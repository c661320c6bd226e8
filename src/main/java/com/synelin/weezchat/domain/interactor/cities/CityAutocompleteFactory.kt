/*
 * Supplies paging data sources for city autocomplete, handing each one the shared repository,
 * model, error handler, RxHelper and tag.
 */
package com.synelin.weezchat.domain.interactor.cities

import androidx.paging.DataSource
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.repository.LocalizationRepository
import javax.inject.Inject
import javax.inject.Named

class CityAutocompleteFactory @Inject constructor(
    private val repository: LocalizationRepository,
    private val model: CityAutocompleteModel,
    private val errorHandler: ErrorHandler,
    @Named("CityAutocomplete_pagination")
    private val rxHelper: RxHelper,
    @Named("CityAutocomplete_pagination")
    private val tag: String
) : DataSource.Factory<Int, CityDto>() {

    /**
     * Read only inside create, so each data source keeps the query that was current when it was
     * created; setting a new query affects only sources created afterwards.
     */
    var query = ""

    override fun create(): DataSource<Int, CityDto> {
        return CityAutocompleteDataSource(query, repository, model, errorHandler, rxHelper, tag)
    }

}
