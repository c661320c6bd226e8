/*
 * Holds the state of the personalization form. The username and avatar relays start empty, and
 * submitEnabled is recomputed whenever either one changes. The show flags decide which fields
 * count toward enabling submit. Submit progress, success and errors are exposed as relays.
 */
package com.synelin.weezchat.domain.model.view.meetup

import android.graphics.Bitmap
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.noveogroup.preferences.guava.Optional
import com.synelin.weezchat.domain.dto.user.UserDto
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class PersonalizationModel {

    val userData: BehaviorRelay<UserDto> = BehaviorRelay.create()

    val username: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    val avatar: BehaviorRelay<Optional<Bitmap>> = BehaviorRelay.createDefault(Optional.absent())

    /**
     * Submit is enabled when a non-blank name is given and its field is shown, or when an avatar
     * is present and its field is shown. For example, a name made only of spaces with the avatar
     * field hidden gives false. The flags are read only when a value is emitted, so changing a
     * flag alone does not emit.
     */
    val submitEnabled: Observable<Boolean> = Observable.combineLatest(
        username,
        avatar,
        BiFunction { nickname: String, image: Optional<Bitmap> ->
            (nickname.isNotBlank() && showUsernameField)
                    || (image.isPresent && showAvatarField)
        }
    )

    val submitLoading: BehaviorRelay<Boolean> = BehaviorRelay.create()

    val submitSuccess: PublishRelay<Unit> = PublishRelay.create()

    val error: PublishRelay<String> = PublishRelay.create()

    var showUsernameField: Boolean = true

    var showAvatarField: Boolean = true

    var launchCount: Int = 0
}
