/*
 * Drives the people-filter screen. On first attach it forwards the model's upload-loading,
 * download-loading, error and city streams to the view state, calls back() on any success
 * emission, and then starts loading through the interactor. Each view attach also pushes the first
 * value of the model's data. Parameter edits and submit go to the interactor, and results come
 * back through the model streams.
 */
package com.synelin.weezchat.presentation.main.page.meetup.filters

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.meetup.PeopleFilterInteractor
import com.synelin.weezchat.domain.model.view.meetup.PeopleFilterModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@InjectViewState
class PeopleFilterPresenter @Inject constructor(
    private val model: PeopleFilterModel,
    private val interactor: PeopleFilterInteractor,
    private val mainRouter: MainRouter,
    globalRouter: GlobalRouter,
    schedulersProvider: SchedulersProvider
) : BasePresenter<PeopleFilterView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeHere(model.uploadLoading) { viewState.showLoading(it) }
        // The stream is debounced by SHOW_DELAY, so a value reaches the view only after 300 ms
        // with no newer one. For example, true then false within 200 ms shows only false.
        subscribeHere(model.downloadLoading.debounce(SHOW_DELAY, TimeUnit.MILLISECONDS)) {
            viewState.showDownloadLoading(
                it
            )
        }
        subscribeHere(model.error) { viewState.showSimpleDialog(it) }
        subscribeHere(model.city) { viewState.showCity(it) }
        subscribeHere(model.success) { back() }

        // loadData is called after the subscriptions above, so emissions caused by loading already
        // have subscribers.
        unsubscribeOnDestroy(interactor.loadData())
    }

    override fun attachView(view: PeopleFilterView?) {
        super.attachView(view)
        // showData is one-shot in the view state, so a view attached later never receives it from
        // the queue; taking the first value of model.data on every attach sends the data again.
        subscribeHere(model.data.firstElement()) { viewState.showData(it) }
    }

    fun openSearch(isQueryEmpty: Boolean) {
        // An empty query sends ""; otherwise the current city name is sent, or "" when data, its
        // city or the name is missing.
        mainRouter.openCityAutocomplete(
            CityAutocompleteFragment.ScreenType.FILTER_PARAMETERS,
            if (isQueryEmpty) "" else model.data.value?.city?.name
                ?: ""
        )
    }

    fun updateParameters(
        maleActive: Boolean? = null,
        femaleActive: Boolean? = null,
        photoActive: Boolean? = null,
        noPhotoActive: Boolean? = null,
        distance: Int? = null,
        ageMin: Int? = null,
        ageMax: Int? = null
    ) {
        interactor.updateParameters(
            maleActive,
            femaleActive,
            photoActive,
            noPhotoActive,
            distance,
            ageMin,
            ageMax
        )
    }

    fun submit() {
        unsubscribeOnDestroy(interactor.submit())
    }

    companion object {
        const val SHOW_DELAY = 300L
    }
}
