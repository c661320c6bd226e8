/*
 * Gives the Android Paging library a DataSource.Factory of UserMeetUpDto items keyed by Int. Each
 * call to create builds a new UserNearByDataSource from the same five injected objects, so every
 * source a pager asks for shares one repository, model, RxHelper and ErrorHandler.
 */
package com.synelin.weezchat.domain.interactor.meetup

import androidx.paging.DataSource
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.dto.user.UserMeetUpDto
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import com.synelin.weezchat.domain.repository.UserListRepository
import javax.inject.Inject
import javax.inject.Named

class MeetUpFactory @Inject constructor(
    @Named("UsersNearBy_pagination") private val tag: String,
    private val repository: UserListRepository,
    private val model: MeetUpModel,
    @Named("UsersNearBy_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) : DataSource.Factory<Int, UserMeetUpDto>() {

    override fun create(): DataSource<Int, UserMeetUpDto> {
        return UserNearByDataSource(
            tag, repository, model, rxHelper, errorHandler
        )
    }
}
