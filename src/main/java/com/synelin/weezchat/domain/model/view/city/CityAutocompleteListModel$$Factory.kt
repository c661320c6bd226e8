/*
 * Builds a CityAutocompleteListModel for Toothpick by taking a CityAutocompleteFactory and a
 * SchedulersProvider from the given scope and passing them to the constructor. The scope is used
 * as given, and the factory declares no scope annotation and no singleton binding.
 */
package com.synelin.weezchat.domain.model.view.city

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.cities.CityAutocompleteFactory
import toothpick.Factory
import toothpick.Scope

class `CityAutocompleteListModel$$Factory` : Factory<CityAutocompleteListModel> {

    override fun createInstance(scope: Scope?): CityAutocompleteListModel {
        // getTargetScope returns its argument unchanged, so a null scope fails here with a
        // NullPointerException before any lookup is made.
        val targetScope = getTargetScope(scope)!!
        val factory = targetScope.getInstance(CityAutocompleteFactory::class.java)
        val schedulers = targetScope.getInstance(SchedulersProvider::class.java)
        return CityAutocompleteListModel(factory, schedulers)
    }

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope?) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
