/*
 * Turns app-level analytics callbacks into named events and user properties on
 * FirebaseAnalyticsManager, its only collaborator. User properties flow from setUserParameters
 * into updateUserParameters, which maps gender, age, photo flag and registration date to string
 * labels, drops any that came out null and hands the rest over in one call. Each event method
 * sends a fixed event name, some with a small parameter map built from its arguments. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.synelin.weezchat.data.analytics

import com.synelin.weezchat.domain.analytics.FirebaseRepository
import com.synelin.weezchat.domain.converter.DateTimeConverter
import com.synelin.weezchat.domain.dto.common.GenderDto
import com.synelin.weezchat.domain.dto.common.HobbyDto
import javax.inject.Inject
import org.joda.time.DateTime

class FirebaseApiRepository
@Inject
constructor(private val manager: FirebaseAnalyticsManager) : FirebaseRepository {

    override fun setUserParameters(gender: GenderDto, age: Int?, profilePic: Boolean, registrationDate: DateTime) {
        // A missing age becomes NO_AGE so it is still reported as "00-00", whereas a null age
        // passed straight to updateUserParameters leaves the age key out.
        updateUserParameters(gender, age ?: NO_AGE, profilePic, registrationDate)
    }

    override fun updateUserParameters(gender: GenderDto?, age: Int?, profilePic: Boolean?, registrationDate: DateTime?) {
        // Only MAN and WOMAN produce a label; null or any other gender yields null and the key is
        // dropped below.
        val genderParam = when (gender) {
            GenderDto.MAN -> "homme"
            GenderDto.WOMAN -> "femme"
            else -> null
        }
        // Ages 18 to 29 share one bucket, and any other age is floored to its decade: 34 gives 34
        // / 10 * 10 = 30 and max 39, so "30-39", while 15 gives "10-19".
        val ageParam = when {
            age == null -> null
            age == NO_AGE -> "00-00"
            age in AGE_RANGE_18_MIN..AGE_RANGE_18_MAX -> "18-29"
            else -> {
                val min = age / AGE_GROUP_STEP * AGE_GROUP_STEP
                val max = min + AGE_GROUP_STEP - 1
                "$min-$max"
            }
        }
        // This pair is always sent, because a null profilePic counts as no photo.
        val photoParam = "profile_picture" to if (profilePic == true) "photo" else "sans_photo"
        val regDateParam = "registration_date" to registrationDate?.let { DateTimeConverter.printDate(it) }
        // Null-valued entries are removed before the cast, so the manager only receives non-null
        // strings and an absent field is simply not sent.
        mapOf("gender" to genderParam, "age" to ageParam, photoParam, regDateParam)
            .filterValues { it != null }
            .let { manager.setUserParameters(it as Map<String, String>) }
    }

    override fun onLoginSuccess() {
        manager.trackEvent("login")
    }

    override fun onSignupSuccess() {
        manager.trackEvent("sign_up")
    }

    override fun onSignupGenderSelectionClick() {
        manager.trackEvent("subscription_1step_gender_choosen")
    }

    override fun onSignupFieldClick(field: FirebaseRepository.RegistrationField) {
        // The field's fieldName is spliced into the event name, so each registration field gets
        // its own event.
        manager.trackEvent("subscription_1step_clic_${field.fieldName}_box")
    }

    override fun onSignupFieldError(field: FirebaseRepository.RegistrationField) {
        manager.trackEvent("subscription_1step_incorrect_${field.fieldName}")
    }

    override fun onSignupSaveClick() {
        manager.trackEvent("subscription_1step_validate_registration")
    }

    override fun onPersonalizationPictureClick() {
        manager.trackEvent("clic_add_photo_popup_custo")
    }

    override fun onPersonalizationPictureCropSaveClick() {
        manager.trackEvent("validate_crop")
    }

    override fun onPersonalizationUsernameClick() {
        manager.trackEvent("clic_add_pseudo")
    }

    override fun onPersonalizationAttempt(
        launchCount: Int,
        photoFilled: Boolean,
        usernameFilled: Boolean,
        nameFormatError: Boolean,
        nameDuplicateError: Boolean
    ) {
        manager.trackEvent(
            "clic_save_modification", mapOf(
                "DisplayNumber" to launchCount.toString(),
                "Fields" to when {
                    // Fields reports which of photo and username were filled, e.g. photo only
                    // gives "photo" and neither gives "none".
                    photoFilled && usernameFilled -> "photopseudo"
                    photoFilled && !usernameFilled -> "photo"
                    !photoFilled && usernameFilled -> "pseudo"
                    else -> "none"
                },
                "Error" to when {
                    // A format error takes precedence when both error flags are true; with
                    // neither, Error maps to null.
                    nameFormatError -> "pseudoformat"
                    nameDuplicateError -> "pseudoused"
                    else -> null
                }
            )
        )
    }

    override fun onMeetupProfilePictureClick() {
        manager.trackEvent("checking_profil")
    }

    override fun onNewsClick() {
        manager.trackEvent("clic_news_section")
    }

    override fun onOtherUserPictureClick(isRealUser: Boolean, photoUrl: String?) {
        // The photo URL has a fixed CDN prefix removed so only its remaining path is sent; a null
        // URL drops the url_photo_user key, while type is always present.
        mapOf(
            "type" to if (isRealUser) "ru" else "fu",
            "url_photo_user" to photoUrl?.replaceFirst("https://cdn.example/storage/c1m/", "")
        )
            .filterValues { it != null }
            .let { manager.trackEvent("clic_preview_picture", it) }
    }

    override fun onMeetupChatClick() {
        // The three chat-open methods share one event name and differ only in the from parameter.
        manager.trackEvent("clic_open_tchat", mapOf("from" to "meetup"))
    }

    override fun onProfileChatClick() {
        manager.trackEvent("clic_open_tchat", mapOf("from" to "publicprofile"))
    }

    override fun onChatListChatClick() {
        manager.trackEvent("clic_open_tchat", mapOf("from" to "conversationlist"))
    }

    override fun onChatMessageSuccess() {
        manager.trackEvent("send_message")
    }

    override fun onChatDeleteConfirmClick() {
        manager.trackEvent("delete_conversation")
    }

    override fun onAccountProfileDisplayed() {
        manager.trackEvent("go_to_my_profile_section")
    }

    override fun onAccountPhotosDisplayed() {
        manager.trackEvent("go_to_photo_section")
    }

    override fun onAccountHobbiesDisplayed() {
        manager.trackEvent("go_to_hobbies_section")
    }

    override fun onMyProfileUsernameClick() {
        manager.trackEvent("clic_pseudo_box")
    }

    override fun onMyProfileDescriptionClick() {
        manager.trackEvent("clic_description_box")
    }

    override fun onMyProfileSave(nameFormatError: Boolean, nameDuplicateError: Boolean) {
        manager.trackEvent(
            "save_modification", mapOf(
                "Error" to when {
                    // Same precedence as in onPersonalizationAttempt: format error first, null
                    // when neither flag is set.
                    nameFormatError -> "pseudoformat"
                    nameDuplicateError -> "pseudoused"
                    else -> null
                }
            )
        )
    }

    override fun onMyProfileDeleteAttemptClick() {
        manager.trackEvent("delete_my_account")
    }

    override fun onMyProfileDeleteConfirmClick() {
        manager.trackEvent("delete_my_account_confirmation")
    }

    override fun onMyPhotoAddClick() {
        manager.trackEvent("add_photo_gallery")
    }

    override fun onMyPhotoCropSaveClick() {
        manager.trackEvent("save_picture")
    }

    override fun onMyPhotoCropCancelClick() {
        manager.trackEvent("cancel_crop")
    }

    override fun onMyPhotoDeleteConfirmClick() {
        manager.trackEvent("delete_picture")
    }

    override fun onMyHobbiesSaveClick(hobbies: Set<HobbyDto>) {
        // Each selected hobby becomes its own key, so an empty set sends the event with no
        // parameters; the when has no else branch, so adding a HobbyDto value fails to compile
        // until it is mapped here.
        val hobbiesParams = hobbies.associate {
            when (it) {
                HobbyDto.SPORT -> "hobby_sport" to "sport"
                HobbyDto.TRAVEL -> "hobby_travel" to "travel"
                HobbyDto.COOKING -> "hobby_cook" to "cook"
                HobbyDto.MUSIC -> "hobby_music" to "music"
                HobbyDto.CINEMA -> "hobby_cine" to "cine"
                HobbyDto.NATURE -> "hobby_nature" to "nature"
                HobbyDto.PARTY -> "hobby_party" to "party"
                HobbyDto.PAINTING -> "hobby_paint" to "paint"
                HobbyDto.GAMING -> "hobby_games" to "games"
                HobbyDto.TV -> "hobby_tv" to "tv"
                HobbyDto.BOOKS -> "hobby_read" to "read"
                HobbyDto.HI_TECH -> "hobby_hitech" to "hitech"
                HobbyDto.PHOTO -> "hobby_photo" to "photo"
                HobbyDto.SHOPPING -> "hobby_shoppinh" to "shopping"
                HobbyDto.THEATRE -> "hobby_theatre" to "theatre"
            }
        }
        manager.trackEvent("hobbies", hobbiesParams)
    }

    override fun onBillingWebviewOpened() {
        manager.trackEvent("billing_webview")
    }

    override fun onBillingPurchaseConfirmed() {
        manager.trackEvent("billing_confirm")
    }

    companion object {
        /**
         * NO_AGE is a sentinel for a known-missing age and must stay outside real ages so the age
         * bucketing can tell it apart.
         */
        const val NO_AGE = -1
        const val AGE_RANGE_18_MIN = 18
        const val AGE_RANGE_18_MAX = 29
        const val AGE_GROUP_STEP = 10
    }
}
