package com.synelin.weezchat.presentation.common.ext

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.synelin.weezchat.R
import com.synelin.weezchat.domain.dto.common.GenderDto

/**
 * Handles the required [RequestOptions]
 * of [RequestBuilder] instance in order to
 * create rounded corners on the image which
 * is about to be rendered by glide.
 *
 * @param context [Context] used to access
 * required dimension configurations.
 *
 * @return [RequestBuilder<Drawable>] used
 * as a builder for [Drawable].
 */
fun RequestBuilder<Drawable>.avatarRoundCorners(context: Context): RequestBuilder<Drawable> =
    apply(
        RequestOptions().transforms(
            CenterCrop(),
            RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.avatar_photo_corner_radius))
        )
    )

/**
 * Handles the required [RequestOptions]
 * of [RequestBuilder] instance in order to
 * create a circle crop on the image which
 * is about to be rendered by glide.
 *
 * @return [RequestBuilder<Drawable>] used
 * as a builder for [Drawable].
 */
fun RequestBuilder<Drawable>.avatarCircle() =
    apply(
        RequestOptions().transforms(
            FitCenter(),
            CircleCrop()
        )
    )

/**
 * Applies the required [RequestOptions]
 * to set a [Drawable] as the placeholder
 * image of [RequestBuilder] instance
 * chosen according to the user's [GenderDto].
 * Nothing is applied if the gender is unknown.
 *
 * @param context [Context] used to access
 * required [Drawable] resources.
 *
 * @param gender The gender property of the
 * user.
 *
 * @return [RequestBuilder<Drawable>] used
 * as a builder for [Drawable].
 */
fun RequestBuilder<Drawable>.genderPlaceholder(
    context: Context,
    gender: GenderDto?,
    @DrawableRes idMale: Int = R.drawable.ic_avatar_male,
    @DrawableRes idFemale: Int = R.drawable.ic_avatar_female
): RequestBuilder<Drawable> {
    // A null gender returns the builder unchanged, so a placeholder set on it earlier stays in
    // effect.
    return gender?.let {
        // This is Glide's apply taking RequestOptions, not Kotlin's scope function. The
        // placeholder is merged into the options already on the builder, and the drawable is
        // resolved right away.
        apply(
            RequestOptions().placeholder(
                ContextCompat.getDrawable(
                    context, when (gender) {
                        // This when has no else branch, so it must cover every GenderDto value. A
                        // new value will not compile until it is mapped to a drawable here.
                        GenderDto.MAN -> idMale
                        GenderDto.WOMAN -> idFemale
                    }
                )
            )
        )
    } ?: this
}

/**
 * Handles the required [RequestOptions]
 * of [RequestBuilder] instance in order to
 * create rounded corners on the images which
 * are about to be used in chat screens.
 *
 * @param context [Context] used to access
 * required dimension configurations.
 *
 * @return [RequestBuilder<Drawable>] used
 * as a builder for [Drawable].
 */
fun RequestBuilder<Drawable>.chatImageRoundCorners(context: Context): RequestBuilder<Drawable> =
    apply(
        RequestOptions().transforms(
            RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.chat_image_radius))
        )
    )
