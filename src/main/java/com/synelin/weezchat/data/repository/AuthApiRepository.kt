/*
 * Implements the auth repository over AuthApi. Login and registration send the stored API key and
 * country, save the returned auth id and user id into Storage, then publish true on
 * authStateModel.loggedIn. Password recovery picks SMS or email from the stored country
 * configuration. Logout clears the user and publishes false. isLogged reads Storage directly, so
 * it reflects saved auth data rather than the relay.
 */
package com.synelin.weezchat.data.repository

import com.synelin.weezchat.core.ext.isValidEmail
import com.synelin.weezchat.core.ext.rx.applyResponseParser
import com.synelin.weezchat.core.ext.rx.applyResponseParserCompletable
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.data.network.api.AuthApi
import com.synelin.weezchat.data.storage.Storage
import com.synelin.weezchat.domain.converter.toApi
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.RegistrationType
import com.synelin.weezchat.domain.model.view.authorization.AuthStateModel
import com.synelin.weezchat.domain.repository.AuthRepository
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class AuthApiRepository @Inject constructor(
    private val api: AuthApi,
    private val storage: Storage,
    private val authStateModel: AuthStateModel,
    private val schedulers: SchedulersProvider
) : AuthRepository {

    /**
     * The API call and its apiKey and country arguments are evaluated when login is invoked, on
     * the caller's thread; only subscription moves to io. Storage is written before loggedIn
     * fires, so listeners already see the saved ids.
     */
    override fun login(login: String, password: String) =

        api.login(storage.apiKey(), storage.country(), login, password)
            .applyResponseParser()
            .doOnSuccess { response ->
                saveAuthorizationData(response.userAuthId, response.user.id)
                authStateModel.loggedIn.accept(true)
            }
            .subscribeOn(schedulers.io())
            .ignoreElement()

    override fun register(email: String?, phone: String?, password: String, gender: GenderDto, token: String) =
        api.registerUser(
            storage.apiKey(),
            storage.country(),
            email,
            phone,
            password,
            gender.toApi(),
            token
        )
            .applyResponseParser()
            .doOnSuccess { response ->
                saveAuthorizationData(response.userAuthId, response.user.id)
                authStateModel.loggedIn.accept(true)
            }
            .subscribeOn(schedulers.io())
            .ignoreElement()

    override fun recoverPassword(sendTo: String) =
        Single.just(storage.countryConfiguration.read().get().registrationType)
            .flatMapCompletable { registrationType ->
            when (registrationType) {
                RegistrationType.PHONE -> callRecoveryBySmsApi(sendTo)
                RegistrationType.EMAIL -> callRecoveryByEmailApi(sendTo)
                else -> {
                    if (sendTo.isValidEmail()) {
                        callRecoveryByEmailApi(sendTo)
                    } else {
                        callRecoveryBySmsApi(sendTo)
                    }
                }
            }
        }.subscribeOn(schedulers.io())

    /**
     * This waits until subscription and runs on the subscriber's thread. The user is reset before
     * false is published.
     */
    override fun logout(): Completable = Completable.fromAction { 
        storage.resetUser()
        authStateModel.loggedIn.accept(false) 
    }

    private fun callRecoveryByEmailApi(email: String) =
        api.sendPasswordRecoveryByEmail(storage.apiKey(), storage.country(), email).applyResponseParserCompletable()

    private fun callRecoveryBySmsApi(phone: String) =
        api.sendPasswordRecoveryBySms(storage.apiKey(), storage.country(), phone).applyResponseParserCompletable()

    private fun saveAuthorizationData(userAuthId: String, userId: Long) {
        storage.userAuthPreference.save(userAuthId)
        storage.userIdPreference.save(userId)
    }

    /**
     * Recomputed on every read: true whenever the stored user auth differs from its default.
     */
    override val isLogged: Boolean get() {
        return storage.isUserAuthDefault().not()
    }
}
