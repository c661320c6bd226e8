package com.synelin.weezchat.domain.interactor.meetup

import com.synelin.weezchat.core.ext.rx.trackBy
import com.synelin.weezchat.core.rx.RxHelper
import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.handlers.ErrorHandler
import com.synelin.weezchat.domain.model.view.meetup.MeetUpListModel
import com.synelin.weezchat.domain.model.view.meetup.MeetUpModel
import javax.inject.Inject
import javax.inject.Named

/**
 * Acts as interactor between the listModel and the operations defined in the model
 */
class UsersNearByInteractor @Inject constructor(
    @Named("UsersNearBy_pagination") private val tag: String,
    private val model: MeetUpModel,
    private val listModel: MeetUpListModel,
    private val firebaseRepository: FirebaseRepository,
    @Named("UsersNearBy_pagination") private val rxHelper: RxHelper,
    private val errorHandler: ErrorHandler
) {


    /**
     * Subscribes to the data fetched from the listModel and updates the Model.
     * On error, updates the model's error rxRelay with the error,
     * to be subsequently taken care of by the displaying activity/fragment
     */
    fun data() {
        // Success and failure both clear the swipe-to-refresh flag, so the spinner stops either
        // way.
        listModel.data()
            .subscribe({
                model.data.accept(it)
                model.onSwipeToRefreshLoading.accept(false)

            }, { error ->
                errorHandler.handleError(error, model.error)
                model.onSwipeToRefreshLoading.accept(false)
            }).trackBy(tag, rxHelper)
    }

    /**
     * To unsubscribe from the fetching of new users
     */
    fun release() {
        // Disposes every subscription tracked in rxHelper under this tag, including page loads
        // made with the same tag and helper.
        rxHelper.unsubscribeBy(tag)
    }

    /**
     * Calls data() method following the release() to restore the elements
     */
    fun reload() {
        // Releasing first disposes the previous listModel subscription; otherwise two
        // subscriptions would push into model.data at once.
        release()
        data()
    }

    /**
     * Log an event on the opening of a user's profile from the user's list
     */
    fun onUserProfileOpen() {
        firebaseRepository.onMeetupProfilePictureClick()
    }

    /**
     * Log an event on the opening of the chat window from the user's list
     */
    fun onUserChatOpen() {
        firebaseRepository.onMeetupChatClick()
    }

}
