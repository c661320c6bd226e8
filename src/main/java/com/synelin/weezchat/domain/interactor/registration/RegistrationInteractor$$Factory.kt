/*
 * Builds a RegistrationInteractor for Toothpick by fetching each constructor dependency from the
 * scope it is given, passing them in the constructor's parameter order. The three InputValidator
 * bindings share one type and are told apart only by name strings, which must match the @Named
 * qualifiers on the constructor. With no scope annotation and no singleton flag, the interactor is
 * not tied to a particular scope.
 */
package com.synelin.weezchat.domain.interactor.registration

import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.interactor.auth.AuthCipher
import com.synelin.weezchat.domain.model.view.authorization.registration.RegistrationModel
import com.synelin.weezchat.domain.repository.AuthRepository
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.NotificationRepository
import com.synelin.weezchat.domain.validation.InputValidator
import toothpick.Factory
import toothpick.Scope

// Toothpick resolves this factory by its class name
class `RegistrationInteractor$$Factory` : Factory<RegistrationInteractor> {

    /**
     * No scope annotation is reported, which is why getTargetScope below can hand back the
     * caller's scope unchanged.
     */
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Dependencies resolve from whatever scope the injection was requested in.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    /**
     * Arguments are positional and three share the InputValidator type, so swapping the name
     * strings (say "phone_validator" into the email slot) still compiles but wires the wrong
     * validator.
     */
    override fun createInstance(scope: Scope): RegistrationInteractor {
        val targetScope = getTargetScope(scope)
        return RegistrationInteractor(
            targetScope.getInstance(AuthRepository::class.java),
            targetScope.getInstance(ConfigurationRepository::class.java),
            targetScope.getInstance(AuthCipher::class.java),
            targetScope.getInstance(RegistrationModel::class.java),
            targetScope.getInstance(SchedulersProvider::class.java),
            targetScope.getInstance(ErrorHandler::class.java),
            targetScope.getInstance(AdjustRepository::class.java),
            targetScope.getInstance(FirebaseRepository::class.java),
            targetScope.getInstance(NotificationRepository::class.java),
            targetScope.getInstance(
                InputValidator::class.java,
                "email_validator"
            ),
            targetScope.getInstance(
                InputValidator::class.java,
                "phone_validator"
            ),
            targetScope.getInstance(
                InputValidator::class.java,
                "password_validator"
            )
        )
    }

    /**
     * False means the result is not kept as a singleton in the scope.
     */
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
