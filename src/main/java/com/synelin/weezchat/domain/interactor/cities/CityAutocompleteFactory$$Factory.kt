/*
 * Builds a CityAutocompleteFactory from the given Toothpick scope. The repository, model and error
 * handler resolve by type, while both the RxHelper and the String tag resolve under the
 * "CityAutocomplete_pagination" name to match the constructor's @Named qualifiers. Lookups happen
 * in the caller's scope. Neither flag asks Toothpick to keep the result as a singleton or bind it
 * to a scope, so each call yields a new factory.
 */
package com.synelin.weezchat.domain.interactor.cities

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import com.synelin.weezchat.domain.repository.LocalizationRepository
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `CityAutocompleteFactory$$Factory` : Factory<CityAutocompleteFactory> {
  override fun createInstance(scope: Scope): CityAutocompleteFactory {
    val targetScope = getTargetScope(scope)
    val repository = targetScope.getInstance(LocalizationRepository::class.java)
    val model = targetScope.getInstance(CityAutocompleteModel::class.java)
    val errorHandler = targetScope.getInstance(ErrorHandler::class.java)
    val rxHelper = targetScope.getInstance(RxHelper::class.java, "CityAutocomplete_pagination")
    val tag = targetScope.getInstance(String::class.java, "CityAutocomplete_pagination")
    return CityAutocompleteFactory(repository, model, errorHandler, rxHelper, tag)
  }

  override fun getTargetScope(scope: Scope): Scope {
    return scope
  }

  override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
    return false
  }

  override fun hasScopeAnnotation(): Boolean {
    return false
  }
}
