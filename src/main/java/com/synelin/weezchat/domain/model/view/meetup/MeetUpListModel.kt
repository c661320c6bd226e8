/*
 * Builds an observable paged list of user meet-ups from the injected MeetUpFactory, fetching on
 * the io scheduler and delivering on the ui scheduler.
 */
package com.synelin.weezchat.domain.model.view.meetup

import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import com.synelin.weezchat.data.android.scheduler.SchedulersProvider
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.domain.interactor.meetup.MeetUpFactory
import io.reactivex.Observable
import javax.inject.Inject

class MeetUpListModel @Inject constructor(
    private val factory: MeetUpFactory,
    private val schedulers: SchedulersProvider
) {

    fun data(): Observable<PagedList<UserMeetUpDto>> {
        // Pages hold 18 items and the first load asks for 18. The next page is requested within 9
        // items of the end, which is half a page. Placeholders are off. Each call to data builds a
        // new stream.
        return RxPagedListBuilder(factory, PagedList.Config
            .Builder()
            .setEnablePlaceholders(false)
            .setPageSize(18)
            .setPrefetchDistance(9)
            .setInitialLoadSizeHint(18)
            .build())
            .setFetchScheduler(schedulers.io())
            .setNotifyScheduler(schedulers.ui())
            .buildObservable()
    }
}
