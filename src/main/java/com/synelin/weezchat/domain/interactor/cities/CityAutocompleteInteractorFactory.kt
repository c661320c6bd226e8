/*
 * Builds a CityAutocompleteInteractor for Toothpick by fetching each of its six constructor
 * dependencies from the given scope and passing them positionally in constructor order. The model,
 * list model, error handler and result receiver are resolved by class alone. The RxHelper and the
 * String tag are resolved under the name "CityAutocomplete_pagination", matching the constructor's
 * @Named qualifiers.
 */
package com.synelin.weezchat.domain.interactor.cities

import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteListModel
import com.synelin.weezchat.domain.model.view.city.CityAutocompleteModel
import toothpick.Factory
import toothpick.Scope

class `CityAutocompleteInteractor$$Factory` : Factory<CityAutocompleteInteractor> {

    override fun createInstance(scope: Scope): CityAutocompleteInteractor? {
        val targetScope = getTargetScope(scope)
        
        val p0 = targetScope.getInstance(CityAutocompleteModel::class.java)
        val p1 = targetScope.getInstance(CityAutocompleteListModel::class.java)
        val p2 = targetScope.getInstance(ErrorHandler::class.java)
        val p3 = targetScope.getInstance(CityAutocompleteInteractor.CityResultReceiver::class.java)
        // Both named lookups share one name but ask for different classes, so they resolve to two
        // separate bindings.
        val p4 = targetScope.getInstance(RxHelper::class.java, "CityAutocomplete_pagination")
        val p5 = targetScope.getInstance(String::class.java, "CityAutocomplete_pagination")
        
        return CityAutocompleteInteractor(p0, p1, p2, p3, p4, p5)
    }
    
    /**
     * The caller's scope is used unchanged, and both flags below are false, so the interactor is
     * not bound to a scope as a singleton.
     */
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
