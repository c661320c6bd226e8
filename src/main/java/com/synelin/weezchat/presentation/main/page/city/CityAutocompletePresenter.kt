/*
 * Drives the city autocomplete screen. On first attach it binds the model's suggestion, loading,
 * load-more, refresh and error streams to the view state and starts the interactor's search
 * pipeline. After that it forwards queries, pull-to-refresh and city selection to the interactor,
 * and releases the interactor when the presenter is destroyed.
 */
package com.synelin.weezchat.presentation.main.page.city

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class CityAutocompletePresenter @Inject constructor(
    private val model: CityAutocompleteModel,
    private val interactor: CityAutocompleteInteractor,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<CityAutocompleteView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        subscribeHere(model.suggestions) { viewState.showSuggestions(it) }

        subscribeHere(model.loading) { viewState.showLoading(it) }
        subscribeHere(model.loadMoreLoading) { viewState.showLoadMore(it) }
        subscribeHere(model.refreshing) { viewState.showRefreshing(it) }

        subscribeHere(model.error) { viewState.showToast(it) }

        // Called once per presenter, after the five bindings above are in place.
        interactor.subscribeToSearch()
    }

    override fun attachView(view: CityAutocompleteView?) {
        super.attachView(view)

        // Runs on every attach, and the one-execution strategy delivers the keyboard request to
        // the view that just attached.
        viewState.showEditTextKeyboard()
    }

    fun search(query: String) {
        interactor.searchCity(query)
    }

    override fun onDestroy() {
        super.onDestroy()

        interactor.release()
    }

    fun onSwipeToRefresh(query: String) {
        interactor.reload(query)
    }

    fun onCitySelected(cityDto: CityDto) {
        // The selection reaches the interactor before back() is called.
        interactor.selectCity(cityDto)

        back()
    }
}
