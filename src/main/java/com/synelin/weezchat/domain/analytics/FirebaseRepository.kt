/*
 * Contract for reporting screen displays, clicks and outcomes as analytics events, plus user-level
 * parameters. Every method returns Unit, so callers fire and forget. The error flags default to
 * false, so a successful path can leave them out. setUserParameters requires a full non-null set
 * of values. updateUserParameters takes nullable fields that default to null, so a caller can name
 * only the values it has.
 */
package com.synelin.weezchat.domain.analytics

import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.HobbyDto
import org.joda.time.DateTime

interface FirebaseRepository {

    fun onAccountProfileDisplayed()

    fun onAccountPhotosDisplayed()

    fun onAccountHobbiesDisplayed()

    fun onChatDeleteConfirmClick()

    fun onChatListChatClick()

    fun onMyProfileDescriptionClick()

    fun onMyProfileUsernameClick()

    fun onMyProfileDeleteAttemptClick()

    fun onMyProfileDeleteConfirmClick()

    fun onMyProfileSave(
        nameFormatError: Boolean = false,
        nameDuplicateError: Boolean = false
    )

    fun onMyPhotoAddClick()

    fun onMyPhotoCropCancelClick()

    fun onMyPhotoCropSaveClick()

    fun onMyPhotoDeleteConfirmClick()

    fun onMyHobbiesSaveClick(hobbies: Set<HobbyDto>)

    fun onOtherUserPictureClick(
        isRealUser: Boolean,
        photoUrl: String?
    )

    fun onProfileChatClick()

    fun onChatMessageSuccess()

    fun onNewsClick()

    fun onLoginSuccess()

    fun onSignupSuccess()

    fun onPersonalizationUsernameClick()

    fun onPersonalizationPictureClick()

    fun onPersonalizationPictureCropSaveClick()

    /**
     * Only the launch count and the two filled flags are required; the two error flags default to
     * false for an attempt that passed validation.
     */
    fun onPersonalizationAttempt(
        launchCount: Int,
        photoFilled: Boolean,
        usernameFilled: Boolean,
        nameFormatError: Boolean = false,
        nameDuplicateError: Boolean = false
    )

    fun onSignupFieldClick(field: RegistrationField)

    fun onSignupGenderSelectionClick()

    fun onSignupSaveClick()

    fun onSignupFieldError(field: RegistrationField)

    fun onMeetupChatClick()

    fun onMeetupProfilePictureClick()

    fun onBillingWebviewOpened()

    fun onBillingPurchaseConfirmed()

    fun setUserParameters(
        gender: GenderDto,
        age: Int?,
        profilePic: Boolean,
        registrationDate: DateTime
    )

    fun updateUserParameters(
        gender: GenderDto? = null,
        age: Int? = null,
        profilePic: Boolean? = null,
        registrationDate: DateTime? = null
    )

    /**
     * Each constant carries a lowercase fieldName, e.g. PASSWORD holds "password", for callers
     * that need the field as text.
     */
    enum class RegistrationField(val fieldName: String) {
        EMAIL("email"),
        PASSWORD("password"),
        PHONE("phone")
    }
}
