/*
 * Builds the application-wide bindings: the application object under three types, navigation
 * routers, schedulers, JSON mapping, the app HTTP client, storage, error handling, named input
 * validators, configuration, analytics and notifications. Interfaces are mapped to concrete
 * classes, mostly as one instance per scope, while some come from provider classes or from objects
 * created in this module. Named bindings let several objects of one type coexist, and each
 * injection site picks one by its name.
 */
package com.synelin.weezchat.presentation.di.module

import android.app.Application
import android.content.Context

import com.fasterxml.jackson.databind.ObjectMapper
import com.synelin.weezchat.WeezchatApplication
import com.synelin.weezchat.data.analytics.AdjustAnalyticsManager
import com.synelin.weezchat.data.analytics.AdjustApiRepository
import com.synelin.weezchat.data.analytics.FirebaseAnalyticsManager
import com.synelin.weezchat.data.analytics.FirebaseApiRepository
import com.synelin.weezchat.data.android.lifecycle.ActivityScopePublisher
import com.synelin.weezchat.data.android.scheduler.AppSchedulers
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.android.system.ResourceManager
import com.synelin.weezchat.data.network.api.ConfigApi
import com.synelin.weezchat.data.network.api.UserProfileApi
import com.synelin.weezchat.data.repository.ConfigApiRepository
import com.synelin.weezchat.data.repository.NotificationApiRepository
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.analytics.AdjustRepository
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.common.EmojiWrapper
import com.synelin.weezchat.domain.handlers.BaseErrorHandler
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.navigation.Routers
import com.synelin.weezchat.domain.navigation.Screens
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.domain.repository.ConfigurationRepository
import com.synelin.weezchat.domain.repository.NotificationRepository
import com.synelin.weezchat.domain.validation.InputValidator
import com.synelin.weezchat.presentation.di.provider.JacksonProvider
import com.synelin.weezchat.presentation.di.provider.api.ConfigApiProvider
import com.synelin.weezchat.presentation.di.provider.api.UserProfileApiProvider
import com.synelin.weezchat.presentation.di.provider.okhttpclient.OkHttpClientAppProvider
import com.synelin.weezchat.presentation.di.provider.validation.EmailValidatorProvider
import com.synelin.weezchat.presentation.di.provider.validation.LoginValidatorProvider
import com.synelin.weezchat.presentation.di.provider.validation.PasswordValidatorProvider
import com.synelin.weezchat.presentation.di.provider.validation.PhoneValidatorProvider

import okhttp3.OkHttpClient

import toothpick.config.Module

/**
 * The application instance passed in is bound directly, so any class in the scope can receive it
 * as Context, Application or WeezchatApplication and get the same object.
 */
class AppModule(app: WeezchatApplication) : Module() {

    /**
     * Created once with the module. Both routers come from this single Routers, which holds one
     * Screens, so the bound global and main routers stay the same objects for the scope's
     * lifetime.
     */
    private val routers = Routers(Screens())

    init {
        bind(Context::class.java).toInstance(app)
        bind(Application::class.java).toInstance(app)
        bind(WeezchatApplication::class.java).toInstance(app)
        bind(ResourceManager::class.java).singletonInScope()
        bind(EmojiWrapper::class.java).singletonInScope()

        // Routers
        bind(GlobalRouter::class.java).toInstance(routers.global)
        bind(MainRouter::class.java).toInstance(routers.main)

        // Schedulers
        bind(SchedulersProvider::class.java).to(AppSchedulers::class.java).singletonInScope()

        // Common
        bind(ActivityScopePublisher::class.java).singletonInScope()
        // The JacksonProvider object is constructed here, when the module is built, and Toothpick
        // asks it for the ObjectMapper. Whether the mapper is reused is left to that provider,
        // because the binding is not marked singletonInScope.
        bind(ObjectMapper::class.java).toProviderInstance(JacksonProvider())

        // Networking
        bind(OkHttpClient::class.java).withName("app_client")
            .toProvider(OkHttpClientAppProvider::class.java)

        // Storage
        bind(Storage::class.java).singletonInScope()

        // Error handling
        bind(ErrorHandler::class.java).to(BaseErrorHandler::class.java).singletonInScope()

        // Input validators
        bind(InputValidator::class.java).withName("email_validator")
            .toProvider(EmailValidatorProvider::class.java)
        // The email, login, password and phone validators share the InputValidator type and differ
        // only by name. An injection must carry the matching name, since no unnamed InputValidator
        // is bound in this module.
        bind(InputValidator::class.java).withName("login_validator")
            .toProvider(LoginValidatorProvider::class.java)
        bind(InputValidator::class.java).withName("password_validator")
            .toProvider(PasswordValidatorProvider::class.java)
        bind(InputValidator::class.java).withName("phone_validator")
            .toProvider(PhoneValidatorProvider::class.java)

        // Config API and data source
        bind(ConfigApi::class.java).toProvider(ConfigApiProvider::class.java)
        // Mapped to ConfigApiRepository with one instance per scope, so every consumer of
        // ConfigurationRepository in the scope shares one repository object.
        bind(ConfigurationRepository::class.java).to(ConfigApiRepository::class.java)
            .singletonInScope()

        // Adjust
        bind(AdjustAnalyticsManager::class.java).singletonInScope()
        // The Adjust and Firebase managers and repositories are each marked singletonInScope,
        // which gives one object of each per scope.
        bind(AdjustRepository::class.java).to(AdjustApiRepository::class.java)
            .singletonInScope()
        // Firebase
        bind(FirebaseAnalyticsManager::class.java).singletonInScope()
        bind(FirebaseRepository::class.java).to(FirebaseApiRepository::class.java)
            .singletonInScope()
        // notification
        bind(NotificationRepository::class.java).to(NotificationApiRepository::class.java)
            .singletonInScope()
        // UserProfileApi is also bound in the account and meet-up modules. A scope that installs
        // one of those finds its own binding there before it reaches this one.
        bind(UserProfileApi::class.java).toProvider(UserProfileApiProvider::class.java)
            .singletonInScope()
    }

}
