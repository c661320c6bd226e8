/*
 * Holds the reactive state of the meet-up list screen. Behavior relays keep the latest paged data,
 * footer link and loading flags, so a new subscriber gets the current value at once. Publish
 * relays carry one-shot events such as refresh and personalization requests and error messages.
 * The combined loading stream is derived from the list and profile flags.
 */
package com.synelin.weezchat.domain.model.view.meetup

import androidx.paging.PagedList
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.core.ext.rx.anyObservable
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import io.reactivex.Observable
import javax.inject.Inject

class MeetUpModel @Inject constructor() {

    val data: BehaviorRelay<PagedList<UserMeetUpDto>> = BehaviorRelay.create()

    val dataCallback: BehaviorRelay<Unit> = BehaviorRelay.create()

    val onSwipeToRefreshLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val listLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val profileLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    /**
     * This stream is read-only and is derived from listLoading and profileLoading through
     * anyObservable. To change it, push values into those two relays.
     */
    val loading: Observable<Boolean> = listOf(listLoading, profileLoading).anyObservable()

    val footerLink: BehaviorRelay<Optional<String>> = BehaviorRelay.create()

    val onScrollToEndLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val personalizationScreenRequest: PublishRelay<Unit> = PublishRelay.create()

    val refreshRequest: PublishRelay<Unit> = PublishRelay.create()

    val error: PublishRelay<String> = PublishRelay.create()

    val noDataError: PublishRelay<String> = PublishRelay.create()
}
