/*
 * Builds a ForgotPasswordInteractor for Toothpick by fetching its six dependencies from the given
 * scope and passing them positionally in constructor order. Only the InputValidator is looked up
 * by name, "email_validator", matching the constructor's @Named qualifier; the other five are
 * resolved by class alone.
 */
package com.synelin.weezchat.domain.interactor.forgotpassword

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.authorization.ForgotPasswordModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.validation.InputValidator
import toothpick.Factory
import toothpick.Scope

class `ForgotPasswordInteractor$$Factory` : Factory<ForgotPasswordInteractor> {

    override fun createInstance(scope: Scope): ForgotPasswordInteractor? {
        val targetScope = getTargetScope(scope)
        
        val p0 = targetScope.getInstance(AuthRepository::class.java)
        val p1 = targetScope.getInstance(SchedulersProvider::class.java)
        val p2 = targetScope.getInstance(ResourceManager::class.java)
        val p3 = targetScope.getInstance(ForgotPasswordModel::class.java)
        // This name must match the name the email validator is bound under, or the lookup will not
        // reach that binding.
        val p4 = targetScope.getInstance(InputValidator::class.java, "email_validator")
        val p5 = targetScope.getInstance(ErrorHandler::class.java)
        
        return ForgotPasswordInteractor(p0, p1, p2, p3, p4, p5)
    }
    
    /**
     * Resolves in the caller's own scope. Both flags below are false, so the interactor is not
     * kept as a scoped singleton.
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
