package com.synelin.weezchat.domain.interactor.meetup

import androidx.paging.PositionalDataSource
import com.synelin.weezchat.core.ext.rx.applyLoadingTransformer
import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.converter.toMeetUpDto
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.repository.UserListRepository
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named

/**
 * PositionalDataSource supports requesting an arbitrary sized range from the dataset.
 *
 * Type : UserMeetUpDto
 */
class UserNearByDataSource @Inject constructor(
    @Named("UsersNearBy_pagination") private val tag: String,
    private val repository: UserListRepository,
    private val model: MeetUpModel,
    @Named("UsersNearBy_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) : PositionalDataSource<UserMeetUpDto>() {


    /**
     *use repository to fetch Users Near by
     */
    private fun loadUsers(offset: Int, pageSize: Int): Single<List<UserMeetUpDto>> =
        repository.getUsers(offset, pageSize)
            .map { it.map { it.toMeetUpDto() } }

    /**
     * Loads the range of users corresponding to the start position and load size
     * and returns it through the callback.
     * Errors are passed to the model's error relay.
     */
    override fun loadRange(
        params: LoadRangeParams,
        callback: LoadRangeCallback<UserMeetUpDto>
    ) {
        // startPosition is passed as the repository offset, so list positions map one to one onto
        // server offsets. The subscription is tracked under tag, so releasing that tag also
        // cancels a pending page.
        loadUsers(params.startPosition, params.loadSize)
            .applyLoadingTransformer(model.onScrollToEndLoading)
            .subscribe({
                callback.onResult(it)

            }, { error ->
                errorHandler.handleError(error, model.error)
            }).trackBy(tag, rxHelper)
    }

    /**
     * Loads the first users with the requested start position and load size
     * and returns them through the callback.
     * Errors are passed to the model's noDataError relay.
     */
    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<UserMeetUpDto>
    ) {
        // A failed first page goes to noDataError rather than error, so the screen can tell an
        // empty list from a failed scroll load; the callback is not called in that case.
        loadUsers(params.requestedStartPosition, params.requestedLoadSize)
            .applyLoadingTransformer(model.listLoading)
            .subscribe({
                // This two-argument form leaves the total count unknown, and the first item is
                // placed at the requested start position.
                callback.onResult(it, params.requestedStartPosition)
            }, { error ->
                errorHandler.handleError(error, model.noDataError)
            }).trackBy(tag, rxHelper)
    }

}
