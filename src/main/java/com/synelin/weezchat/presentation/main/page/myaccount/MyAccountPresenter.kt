/*
 * Drives the My Account screen. On first attach it routes the account model's error, page and
 * refresh streams to the view and the interactor, then starts a profile load. Logout and page-open
 * events go straight to their interactors. The presenter keeps no state of its own beyond its
 * injected collaborators.
 */
package com.synelin.weezchat.presentation.main.page.myaccount

import com.arellomobile.mvp.InjectViewState
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.interactor.LogoutInteractor
import com.synelin.weezchat.domain.interactor.account.MyAccountInteractor
import com.synelin.weezchat.domain.model.view.myaccount.MyAccountModel
import com.synelin.weezchat.domain.navigation.router.GlobalRouter
import com.synelin.weezchat.presentation.common.mvp.BasePresenter
import javax.inject.Inject

@InjectViewState
class MyAccountPresenter @Inject constructor(private val accountModel: MyAccountModel,
                                             private val interactor: MyAccountInteractor,
                                             private val logoutInteractor: LogoutInteractor,
                                             globalRouter: GlobalRouter,
                                             schedulersProvider: SchedulersProvider)
    : BasePresenter<MyAccountView>(globalRouter, schedulersProvider) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        subscribeHere(accountModel.error) { viewState.showSimpleDialog(it) }
        subscribeHere(accountModel.pageRequest) { viewState.openPage(it) }
        // Every refresh request starts another profile load, and the subscription of each load is
        // held until the presenter is destroyed.
        subscribeHere(accountModel.refreshRequest) { unsubscribeOnDestroy(interactor.loadProfile()) }
        unsubscribeOnDestroy(interactor.loadProfile())
    }

    fun logout(){
        logoutInteractor.requestLogout()
    }

    /**
     * Positions other than the three page constants are ignored; for example, the photo page
     * position calls only onMyPhotosOpen.
     */
    fun onPageOpened(pageNum: Int) {
        when (pageNum) {
            MyAccountFragment.PROFILE_PAGE_POS -> interactor.onMyProfileOpen()
            MyAccountFragment.PHOTO_PAGE_POS -> interactor.onMyPhotosOpen()
            MyAccountFragment.HOBBIES_PAGE_POS -> interactor.onMyHobbiesOpen()
        }
    }
}
