/*
 * Turns a search query into an observable stream of paged city results. The query is stored on the
 * shared CityAutocompleteFactory, which then acts as the data source factory for an Rx paged list.
 */
package com.synelin.weezchat.domain.model.view.city

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteFactory
import io.reactivex.Observable
import javax.inject.Inject

class CityAutocompleteListModel @Inject constructor(
    private val factory: CityAutocompleteFactory,
    private val schedulers: SchedulersProvider
) {

    fun search(query: String): Observable<PagedList<CityDto>> {
        // The factory is shared state, so the query must be set before the builder uses it, and a
        // later search call replaces it.
        factory.query = query
        // Pages hold 20 items and the first load asks for 20. The next page is requested once
        // within 3 items of the end. Placeholders are off, so the list size is only what has
        // loaded. Fetching runs on the io scheduler and updates arrive on the ui scheduler.
        return RxPagedListBuilder(factory, PagedList.Config
            .Builder()
            .setPageSize(20)
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(3)
            .setEnablePlaceholders(false)
            .build())
            .setFetchScheduler(schedulers.io())
            .setNotifyScheduler(schedulers.ui())
            .buildObservable()
    }
}
