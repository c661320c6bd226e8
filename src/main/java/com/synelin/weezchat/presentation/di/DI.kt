/*
 * Sets up the Toothpick injector once and exposes a chain of nested scopes under the app scope.
 * The scope names follow the id of the last activity reported as initialised. Only initialize
 * installs AppModule, so it must run before any getter needs those bindings.
 */
package com.synelin.weezchat.presentation.di

import com.synelin.weezchat.WeezchatApplication
import com.synelin.weezchat.data.android.lifecycle.ActivityScopePublisher
import com.synelin.weezchat.presentation.di.module.AppModule
import com.synelin.weezchat.data.android.lifecycle.model.ScopeLifecycle
import java.util.concurrent.atomic.AtomicBoolean
import toothpick.Scope
import toothpick.Toothpick
import toothpick.configuration.Configuration
import toothpick.registries.FactoryRegistryLocator
import toothpick.registries.MemberInjectorRegistryLocator

object DI {

    private const val APP_SCOPE = "APP"
    private val initialized = AtomicBoolean(false)

    private var currentActivity = ""

    fun initialize(app: WeezchatApplication) {
        // compareAndSet lets only the first call run the setup, so later or concurrent calls never
        // install modules or subscribe twice.
        if (initialized.compareAndSet(false, true)) {
            // With reflection disabled, Toothpick finds factories and member injectors through the
            // generated registries set on the next two lines.
            Toothpick.setConfiguration(Configuration.forProduction().disableReflection())
            FactoryRegistryLocator.setRootRegistry(com.synelin.weezchat.FactoryRegistry())
            MemberInjectorRegistryLocator.setRootRegistry(com.synelin.weezchat.MemberInjectorRegistry())

            appScope.installModules(AppModule(app))
            appScope.getInstance(ActivityScopePublisher::class.java)
                .observeScopeLifecycle()
                .subscribe { (lifecycle, descriptor) ->
                    // Scope names are keyed by the most recently initialised activity
                    if (lifecycle == ScopeLifecycle.INIT) {
                        currentActivity = descriptor.id
                    }
                }
        }
    }

    val appScope: Scope get() = Toothpick.openScope(APP_SCOPE)

    private val mainScopeName: String get() = "MAIN :: $currentActivity"

    /**
     * With activity id "a1", this opens APP and then "MAIN :: a1" as its child. The session and
     * account scopes extend the same chain one level each, for example "SESSION::a1".
     */
    val mainScope: Scope get() = Toothpick.openScopes(APP_SCOPE, mainScopeName)

    private val sessionScopeName: String get() = "SESSION::$currentActivity"

    val sessionScope: Scope get() = Toothpick.openScopes(APP_SCOPE, mainScopeName, sessionScopeName)

    private val myAccountScopeName: String get() = "MYACCOUNT :: $currentActivity"

    val myAccountScope: Scope get() = Toothpick.openScopes(APP_SCOPE, mainScopeName, sessionScopeName, myAccountScopeName)
}
