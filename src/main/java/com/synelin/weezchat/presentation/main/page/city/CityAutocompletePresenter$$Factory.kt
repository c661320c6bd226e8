/*
 * Builds CityAutocompletePresenter for Toothpick by fetching its model, interactor, router and
 * schedulers provider from the given scope and passing them to the constructor, one new presenter
 * per createInstance call.
 */
package com.synelin.weezchat.presentation.main.page.city

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteInteractor
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves factories by this generated class name.
class `CityAutocompletePresenter$$Factory` : Factory<CityAutocompletePresenter> {

    /**
     * Returns the scope unchanged, so all four lookups in createInstance use the caller's scope.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Both flags are false because the presenter class declares neither a scope annotation nor a
     * singleton-in-scope annotation.
     */
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): CityAutocompletePresenter {
        return CityAutocompletePresenter(
            model = getTargetScope(scope).getInstance(CityAutocompleteModel::class.java),
            interactor = getTargetScope(scope).getInstance(CityAutocompleteInteractor::class.java),
            globalRouter = getTargetScope(scope).getInstance(GlobalRouter::class.java),
            schedulersProvider = getTargetScope(scope).getInstance(SchedulersProvider::class.java)
        )
    }
}
