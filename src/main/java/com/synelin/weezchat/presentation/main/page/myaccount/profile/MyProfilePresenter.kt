/*
 * Drives the my-profile screen by sending user actions to MyProfileInteractor, LogoutInteractor
 * and the routers, and by pushing MyProfileModel's streams to the view. Loading, submit success,
 * avatar data and account deletion are subscribed once, on the first attach, while the updated
 * profile data is shown again on every attach. A successful account deletion ends in the same
 * logout request the view can trigger directly. Every view call goes through viewState, so its
 * strategy decides whether a view that attaches later still receives it.
 */
package com.synelin.weezchat.presentation.main.page.myaccount.profile

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.common.CityDto
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import com.synelin.weezchat.domain.interactor.account.MyProfileInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.model.view.myaccount.MyProfileModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.domain.navigation.router.MainRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import com.synelin.weezchat.presentation.main.page.city.CityAutocompleteFragment
import com.synelin.weezchat.presentation.main.page.myaccount.MyAccountFragment
import javax.inject.Inject

@InjectViewState
class MyProfilePresenter @Inject constructor(
    private val model: MyProfileModel,
    private val myAccountModel: MyAccountModel,
    private val interactor: MyProfileInteractor,
    private val logoutInteractor: LogoutInteractor,
    private val mainRouter: MainRouter,
    schedulersProvider: SchedulersProvider,
    globalRouter: GlobalRouter
    ) : BasePresenter<MyProfileView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeHere(model.loading) {
            viewState.showLoading(it)
        }
        subscribeHere(model.submitChangesSuccess) {
            viewState.showSubmitChangesSuccess()
        }
        subscribeHere(model.data) {
            viewState.updateAvatar(it)
        }
        // Deletion success reuses logout(), so the session is closed through the same path as a
        // manual logout.
        subscribeHere(model.deleteAccountSuccess) {
            logout()
        }
    }

    override fun attachView(view: MyProfileView?) {
        super.attachView(view)
        // firstElement takes a single value, so each attach shows the current updated data once
        // rather than keeping the subscription open, and this repeats on every reattach.
        subscribeHere(model.updatedData.firstElement()) {
            viewState.showProfileData(it)
        }
    }

    /**
     * When isEmpty is true the city search opens with an empty query; otherwise the query is the
     * last updated city's name, or empty when there is no data or no city.
     */
    fun openSearch(isEmpty: Boolean) {
        mainRouter.openCityAutocomplete(
            CityAutocompleteFragment.ScreenType.MY_PROFILE,
            if (isEmpty) "" else model.lastUpdatedData()?.city?.name ?: ""
        )
    }

    /**
     * Every parameter defaults to null so callers name only the fields they change, and all six go
     * to the interactor as they are.
     */
    fun updateParameters(
        username: String? = null,
        about: String? = null,
        age: Int? = null,
        city: CityDto? = null,
        email: String? = null,
        password: String? = null
    ) {
        interactor.updateParameters(username, about, age, city, email, password)
    }

    fun openPhotos() {
        // Page index of the photos page in my account
        myAccountModel.pageRequest.accept(MyAccountFragment.PHOTO_PAGE_POS)
    }

    fun logout() {
        logoutInteractor.requestLogout()
    }

    fun submitChanges() {
        interactor.submitProfileChanges()
    }

    fun onUsernameClick() {
        interactor.onUsernameClick()
    }

    fun onDescriptionClick() {
        interactor.onDescriptionClick()
    }

    fun onDeleteAccountButtonClicked() {
        // The delete request is reported first, then the phone and mail returned by the interactor
        // fill the confirmation dialog.
        interactor.onProfileDeleteRequest()
        val (phone, mail) = interactor.getDeleteAccountInfo()
        viewState.showDeleteAccountDialog(
            phoneNumber = phone,
            email = mail
        )
    }

    fun deleteAccount(password: String) {
        // The subscription is tied to the presenter's lifetime and is disposed when the presenter
        // is destroyed.
        unsubscribeOnDestroy(interactor.deleteAccount(password))
    }

    fun openUnsubscribeLink() {
        mainRouter.openWebviewScreen(interactor.getUnsubscribeUrl())
    }
}
