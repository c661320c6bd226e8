/*
 * Drives the personalization screen. When the first view attaches, the presenter binds the model's
 * avatar, submit-enabled, loading, success and error streams to view commands, and tells the view
 * which fields to show. User actions such as username and avatar edits, submit, photo request,
 * username input and close go straight to the interactor. The Rx work started here is handed to
 * unsubscribeOnDestroy.
 */
package com.synelin.weezchat.presentation.main.page.meetup.personalization

import android.graphics.Bitmap
import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.core.ext.rx.applyDefaultApiSchedulers
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.meetup.PersonalizationInteractor
import com.synelin.weezchat.domain.model.view.meetup.PersonalizationModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject

@InjectViewState
class PersonalizationPresenter @Inject constructor(
    private val model: PersonalizationModel,
    private val interactor: PersonalizationInteractor,
    schedulersProvider: SchedulersProvider,
    globalRouter: GlobalRouter
) : BasePresenter<PersonalizationView>(globalRouter, schedulersProvider) {
    override fun onFirstViewAttach() {
        // orNull turns an empty avatar into null, so the view receives null when no avatar is set.
        subscribeHere(model.avatar) { viewState.showFilledPhoto(it.orNull()) }
        subscribeHere(model.submitEnabled) { viewState.enableSubmitButton(it) }
        subscribeHere(model.submitLoading) { viewState.showLoading(it) }
        // Any emission of submitSuccess navigates back, and the emitted value is ignored.
        subscribeHere(model.submitSuccess) { back() }
        // Each error value becomes the dialog description, and the other showSimpleDialog
        // arguments keep their defaults.
        subscribeHere(model.error) { viewState.showSimpleDialog(it) }

        // Sent only on the first attach. AddToEndSingleStrategy keeps it queued, so views that
        // attach later get it replayed.
        viewState.showFields(model.showAvatarField, model.showUsernameField)
    }

    /**
     * Runs on every attach, not just the first. showFilledUsername uses OneExecutionStateStrategy
     * and is dropped once applied, so the current username is pushed again each time a view
     * attaches. super.attachView comes first, so the view is already attached and gets the command
     * at once.
     */
    override fun attachView(view: PersonalizationView?) {
        super.attachView(view)

        // A blank username is passed to the view as null
        viewState.showFilledUsername(model.username.value?.takeIf { !it.isBlank() })
    }

    fun updateUsername(username: String) {
        interactor.updateUsername(username)
    }

    fun updateAvatar(bitmap: Bitmap) {
        interactor.updateAvatar(bitmap)
    }

    fun submit() {
        interactor.submit().unsubscribeOnDestroy()
    }

    /**
     * Runs the completable on the schedulers set by applyDefaultApiSchedulers and wraps the Kotlin
     * lambdas in Rx Action and Consumer. It passes the Disposable to unsubscribeOnDestroy before
     * returning it.
     */
    fun executeLoading(
        completable: Completable,
        onSuccess: () -> Unit,
        onError: (Throwable) -> Unit
    ): Disposable {
        return completable
            .applyDefaultApiSchedulers(schedulersProvider)
            .subscribe(Action(onSuccess), Consumer(onError))
            .unsubscribeOnDestroy()
    }

    fun onPhotoRequest() {
        interactor.onPhotoRequest()
    }

    fun onUsernameInput() {
        interactor.onUsernameInput()
    }

    fun onCloseClicked() {
        interactor.onCloseClicked()
    }
}
