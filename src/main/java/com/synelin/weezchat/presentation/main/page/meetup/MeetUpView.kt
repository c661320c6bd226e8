/*
 * Declares what the meet-up screen can be told to show: a paged list of users, a load-more
 * indicator, a first-load failure and an optional footer link. The strategy on each call decides
 * whether a view that attaches later is sent that call again.
 */
package com.synelin.weezchat.presentation.main.page.meetup

import androidx.paging.PagedList
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.presentation.common.mvp.view.BaseView
import com.synelin.weezchat.presentation.common.mvp.view.ui.LoadingView
import com.synelin.weezchat.presentation.common.mvp.view.ui.SwipeToRefreshView

interface MeetUpView : BaseView, LoadingView, SwipeToRefreshView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showUsers(list: PagedList<UserMeetUpDto>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoadMore(loading: Boolean)

    /**
     * This call runs once, so a rebuilt screen does not show the failure a second time.
     */
    @StateStrategyType(value=OneExecutionStateStrategy::class)
    fun showTheFirstLoadFailed()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showFooter(footerLink: String?)
}
